/* Stand-in for the engine's sound (stubs/): no audio device, so it counts how often it was played. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}
}
