/* Stand-in for the engine's update handler (stubs/): called at each engine step. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
