/* Stand-in for the engine's menu scene (stubs/): its items are its touch areas; releasing a touch on one clicks it. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(1);
		mCamera = pCamera;
		setOnAreaTouchListener(new IOnAreaTouchListener() {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Down and move touches are consumed without any selection; the engine's menu
				// scene marks the item selected on those and unselected when the touch ends.
				if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP || mOnMenuItemClickListener == null) {
					return true;
				}
				return mOnMenuItemClickListener.onMenuItemClicked(MenuScene.this, (IMenuItem) pTouchArea,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
		});
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		mOnMenuItemClickListener = pListener;
	}

	/** Lays the items out one under another, centred on the camera. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}
}
