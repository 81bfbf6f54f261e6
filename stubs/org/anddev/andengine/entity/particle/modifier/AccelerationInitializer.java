/* Stand-in for the engine's particle setting AccelerationInitializer (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class AccelerationInitializer extends BaseParticleSetting {
	public AccelerationInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}
}
