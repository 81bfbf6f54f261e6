/* Stand-in for the engine's particle initializers and modifiers (stubs/): each keeps the values it is given. */
package org.anddev.andengine.entity.particle.modifier;

public abstract class BaseParticleSetting {
	private final float[] mValues;

	protected BaseParticleSetting(final float... pValues) {
		mValues = pValues;
	}
}
