/* Stand-in for the engine's particle setting ExpireModifier (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier extends BaseParticleSetting {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
		super(pMinLifeTime, pMaxLifeTime);
	}
}
