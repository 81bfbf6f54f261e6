/* Stand-in for the engine's particle setting RotationInitializer (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class RotationInitializer extends BaseParticleSetting {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
