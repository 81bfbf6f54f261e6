/*
 * Base AndEngine activity that sizes a landscape camera to the device screen and builds the engine
 * with sound and music enabled, while subclasses supply resources and scenes; the layout and
 * render surface ids come from here.
 */
package com.bellato.clls.game;

import android.util.DisplayMetrics;

import com.bellato.clls.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class DuckActivity extends LayoutGameActivity{
	/**
	 * Static and overwritten in onLoadEngine, so code reading these sees the real screen size only
	 * after the engine is loaded; 800x480 is just the starting value.
	 */
	public static int CAMERA_WIDTH=800;
	public static int CAMERA_HEIGHT=480;
	protected Camera mCamera;
	
	public Camera getmCamera() {
		return mCamera;
	}
	public void setmCamera(Camera mm) {
		this.mCamera= mm;
	}

	@Override
	public Engine onLoadEngine() {
		DisplayMetrics dm=getResources().getDisplayMetrics();
		CAMERA_WIDTH=dm.widthPixels;
		CAMERA_HEIGHT=dm.heightPixels;
		// Only when both sides are small is the size raised to exactly 480x320, e.g. 400x240
		// becomes 480x320, while 480x800 keeps its size because its height exceeds 320.
		if(CAMERA_WIDTH<=480&&CAMERA_HEIGHT<=320){
			CAMERA_WIDTH=480;
			CAMERA_HEIGHT=320;
		}
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.andengine_surface;
	}

}
