/* Stand-in for the engine's particle setting AlphaInitializer (stubs/): keeps its values. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaInitializer extends BaseParticleSetting {
	public AlphaInitializer(final float pAlpha) {
		super(pAlpha);
	}
}
