/* Stand-in for the engine's particle system (stubs/): keeps what it is given; no renderer, so no particles. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.BaseParticleSetting;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Keeps Entity's empty update, so unlike the engine's particle system it never spawns, moves or
 * expires particles; the settings are only stored.
 */
public class ParticleSystem extends Entity {
	private final RectangleParticleEmitter mEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final ArrayList<BaseParticleSetting> mInitializers = new ArrayList<BaseParticleSetting>();
	private final ArrayList<BaseParticleSetting> mModifiers = new ArrayList<BaseParticleSetting>();
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public ParticleSystem(final RectangleParticleEmitter pEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		mEmitter = pEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final BaseParticleSetting pInitializer) {
		mInitializers.add(pInitializer);
	}

	public void addParticleModifier(final BaseParticleSetting pModifier) {
		mModifiers.add(pModifier);
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
