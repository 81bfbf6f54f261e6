/* Stand-in for the engine's particle setting AlphaModifier (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier extends BaseParticleSetting {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		super(pFromAlpha, pToAlpha, pFromTime, pToTime);
	}
}
