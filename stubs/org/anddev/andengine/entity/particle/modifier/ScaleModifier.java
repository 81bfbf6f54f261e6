/* Stand-in for the engine's particle setting ScaleModifier (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier extends BaseParticleSetting {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		super(pFromScale, pToScale, pFromTime, pToTime);
	}
}
