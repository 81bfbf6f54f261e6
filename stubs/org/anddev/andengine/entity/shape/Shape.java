/* Stand-in for the engine's shape (stubs/): a rectangle with visibility, alpha and rotation; no renderer. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Contains and collidesWith test only the unrotated rectangle and ignore the rotation and rotation
 * centre set here, whereas the engine tests the shape's transformed bounds.
 */
public abstract class Shape extends Entity implements Scene.ITouchArea {
	private float mX, mY, mWidth, mHeight;
	private float mAlpha = 1, mRotation, mRotationCenterX, mRotationCenterY;
	private boolean mVisible = true;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public boolean collidesWith(final Shape pOther) {
		return BaseCollisionChecker.checkAxisAlignedRectangleCollision(mX, mY, mX + mWidth, mY + mHeight,
				pOther.mX, pOther.mY, pOther.mX + pOther.mWidth, pOther.mY + pOther.mHeight);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= mX && pX <= mX + mWidth && pY >= mY && pY <= mY + mHeight;
	}
}
