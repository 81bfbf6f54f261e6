/* Stand-in for the engine's entity (stubs/): what a layer holds and updates at each engine step. */
package org.anddev.andengine.entity;

public abstract class Entity {
	public void onUpdate(final float pSecondsElapsed) {
	}
}
