/* Stand-in for the engine's texture region (stubs/): a place and size on a texture, maybe flipped. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Keeps only the coordinates and, unlike the engine, builds no texture coordinate buffer, so
 * flipping changes nothing drawn.
 */
public class TextureRegion {
	protected final Texture mTexture;
	protected final int mX, mY, mWidth, mHeight;
	protected boolean mFlippedHorizontal;

	public TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	@Override
	public TextureRegion clone() {
		final TextureRegion clone = new TextureRegion(mTexture, mX, mY, mWidth, mHeight);
		clone.setFlippedHorizontal(mFlippedHorizontal);
		return clone;
	}
}
