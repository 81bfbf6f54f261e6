/* Stand-in for the engine's music (stubs/): no audio device, so it keeps its playing and looping state. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
