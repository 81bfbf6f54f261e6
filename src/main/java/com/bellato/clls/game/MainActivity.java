/*
 * Main game activity: sets up the payment SDK and the database on creation, loads images, sounds
 * and fonts, then shows a menu scene over the main scene. A level chosen on the level screen
 * arrives in onNewIntent as a level id, which onResume turns into a spring scene holding a
 * BaseScene for that level. Static fields such as bas, isMain and the sound sources are shared
 * with the scenes; they route keys and tilt to the active BaseScene and let an open level be saved
 * and rebuilt when the activity is recreated.
 */
package com.bellato.clls.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellato.clls.DB.DbManager;
import com.bellato.clls.GoodInfo;
import com.bellato.clls.IAPHandler;
import com.bellato.clls.IAPListener;
import com.bellato.clls.R;
import com.bellato.clls.scene.BaseScene;
import com.bellato.clls.scene.DuckMain;
import com.bellato.clls.scene.mMenuScene;
import com.bellato.clls.scene.springScene;
import com.bellato.clls.source.FontSources;
import com.bellato.clls.source.ImageSources;
import com.bellato.clls.source.SoundSources;

import mm.purchasesdk.Purchase;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class MainActivity extends DuckActivity implements IAccelerometerListener {
	public DuckMain mMainScene;
	private IAPListener mListener;
	private mMenuScene mmScene;
	/**
	 * These Chinese strings are keys in the "setting" SharedPreferences file; where USE_SOUND is
	 * read here, a missing entry counts as on.
	 */
	public static final String USE_SOUND = "声音";
	public static final String USE_ACC = "重力";
	public static final String USE_TOUCH = "触屏";
	public static final String USE_VIBRO = "震动";
	/**
	 * Bundle flag written by onSaveInstanceState while a level is open and read in onLoadComplete
	 * to rebuild that level.
	 */
	public static final String INBASE = "inbase";
	public static SoundSources soundSources;
	public static BaseScene bas;
	public static String PREFS_NAME = "setting";
	/**
	 * Static, so it outlives a single activity instance; it is set only when onPause actually
	 * paused the music, so onResume resumes only music it paused.
	 */
	private static boolean musicPaused = false;
	public static boolean isMain=true;
	private FontSources fontSources;
	private int bugType;
	private Purchase purchase;
	private ImageSources imageSources;
	public DbManager dbm;
	private int level_id;

	public int getBugType() {
		return bugType;
	}
	public void setBugType(int bugType) {
		this.bugType = bugType;
	}
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		dbm=new DbManager(this);
		// 创建支付代理
		IAPHandler iapHandler = new IAPHandler(this);
		// 创建IAPListener监听器
		mListener = new IAPListener(this, iapHandler);
		// 获取计费接口
		purchase = Purchase.getInstance();
		try {
			// 设置应用计费代码
			purchase.setAppInfo("APP_ID_PLACEHOLDER",
					"APP_KEY_PLACEHOLDER");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// 初始化计费网络环境
			purchase.init(this, mListener);
			// Without saved state, savedState stays null and onLoadComplete restores nothing; an
			// init failure also skips the restore.
			if(pSavedInstanceState == null){
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// 保存的状态在资源加载完成后恢复
		savedState = pSavedInstanceState;
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A false isMain means a BaseScene is the active game; the flag tells onLoadComplete to
		// rebuild it, and bas.save() stores the scene's own data.
		if(!isMain){
			outState.putBoolean(INBASE, true);
			bas.save();
		}
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bhandle = true;
		// Keys go to the BaseScene only when it is the current child of the engine's scene;
		// otherwise Back and Home are consumed and all other keys return false to the system.
		if (mEngine != null && bas != null
				&& mEngine.getScene().getChildScene()
						.equals(bas)) {
			bas.onKeyDown(keyCode);
		} else if (keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_HOME) {
			bhandle = false;
		}
		return bhandle;
	}



	public void hideScoreLoop(final boolean hideLoading) {
		// The view change has to run on the UI thread; the Thread object only serves as the
		// Runnable and is never started.
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				if (hideLoading) {

					((ImageView) findViewById(R.id.loadingImage))
							.setVisibility(View.GONE);
				} else {
					((ImageView) findViewById(R.id.loadingImage))
							.setVisibility(View.VISIBLE);
				}
			}

		});
	}

	@Override
	public void onLoadComplete() {
		if(mMainScene!=null)mMainScene.setLoadComplete(false);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE); 
		if(settings.getBoolean(USE_SOUND, true)){
			SoundSources.sAmbient.play();
		}
		if(savedState!=null){
			boolean inBase = savedState.getBoolean(INBASE);
			if(inBase){
				// BaseScene first restores its saved data through readInit, then becomes the child
				// of a new spring scene that replaces the main scene.
				bas = new BaseScene(3, this, true);
				bas.readInit();
				springScene sMainScene = new springScene(3, this);
				sMainScene.setChildScene(bas);
				mEngine.setScene(sMainScene);
				isMain = false;
			}
		}
		
		
	}

	@Override
	public void onLoadResources() {
		imageSources=new ImageSources(this, mEngine);
		soundSources=new SoundSources(this, mEngine);
		fontSources=new FontSources(this, mEngine);
		imageSources.LoadImage(CAMERA_WIDTH,CAMERA_HEIGHT);
		soundSources.LoadSound();
		fontSources.LoadFont();
	}

	@Override
	public Scene onLoadScene() {
		mEngine.enableAccelerometerSensor(this, this);
		mEngine.enableVibrator(this);
		mMainScene=new DuckMain(3, this);
		mmScene = new mMenuScene(mCamera, this);
		mMainScene.setChildScene(mmScene);
		return mMainScene;
	}
	public void order(int type){
		bugType=type;
		// bugType indexes both GoodInfo arrays, so it must be valid for each; it is also kept for
		// later reads through getBugType.
		purchase.order(this, GoodInfo.LEASE_PAYCODE[bugType], 1, GoodInfo.info[bugType], false, mListener); 
	}
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Tilt input is dropped until a BaseScene exists.
		if(bas!=null)
		bas.onAccelerometerChanged(pAccelerometerData);
	}
	@Override
	protected void onPause() {
		super.onPause();
			if (SoundSources.sAmbient != null
					&& getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(USE_SOUND, true)) {
								SoundSources.sAmbient.pause();
								musicPaused = true;
							}
	}

	@Override
	protected void onResume() {
		super.onResume();
			if (soundSources != null && musicPaused) {
				SoundSources.sAmbient.resume();
				musicPaused = false;
			}

		// level_id comes from onNewIntent, where a missing extra gives 0, meaning no level
		// requested; it is reset to 0 after use so a later resume does not start the level again.
		if(level_id > 0){
			Toast.makeText(this, "开始关卡:" + level_id, Toast.LENGTH_SHORT).show();
			springScene sMainScene = new springScene(3, this);
			bas = new BaseScene(3, this, level_id);
			sMainScene.setChildScene(bas);
			mEngine.setScene(sMainScene);
			findViewById(R.id.loadingImage).setVisibility(View.VISIBLE);
			level_id = 0;
			isMain = false;
			bas.setLoadComplete(false);
		}
	}
	Bundle savedState=null;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbm.getDb().close();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);
		// 选中的关卡在onResume()中开始
		level_id = intent.getIntExtra("levelId", 0);
	}

}
