/* Stand-in for the engine's animated sprite (stubs/): its tile advances with the engine steps; no renderer. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Steps its tile index by the milliseconds passed to onUpdate and calls the listener once the
 * loops run out, but unlike the engine it never applies that index to a texture region.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex, mFirstTileIndex, mFrame, mLoopsLeft;
	private long[] mFrameDurations;
	private long mElapsed;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Runs through all tiles, each for the given time, without end. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, mTileCount - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 1, null);
	}

	/** Runs tiles first to last pLoopCount times, then tells the listener. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount, final IAnimationListener pAnimationListener) {
		// PLastTileIndex is ignored in this stub: the frames run from pFirstTileIndex for as many
		// tiles as pFrameDurations holds, while the engine takes the range from the first and last
		// indexes.
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mCurrentTileIndex = pFirstTileIndex;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mElapsed = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		mElapsed += (long) (pSecondsElapsed * 1000);
		while (mAnimationRunning && mElapsed >= mFrameDurations[mFrame]) {
			mElapsed -= mFrameDurations[mFrame];
			mFrame = (mFrame + 1) % mFrameDurations.length;
			if (mFrame == 0 && mLoopsLeft != LOOP_CONTINUOUS && --mLoopsLeft == 0) {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
				return;
			}
			mCurrentTileIndex = mFirstTileIndex + mFrame;
		}
	}
}
