/* Stand-in for the engine's particle setting VelocityInitializer (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class VelocityInitializer extends BaseParticleSetting {
	public VelocityInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}
}
