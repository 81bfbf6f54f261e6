package com.bellato.clls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player does: starts MainActivity, lets the engine run, touches its surface view. */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** The game keeps its state in statics, which outlive one test in the same sandbox. */
	@Before
	public void resetStatics() throws Exception {
		MainActivity.bas = null;
		MainActivity.isMain = true;
		set(MainActivity.class, null, "musicPaused", false);
		set(GunData.class, null, "sta_gindata", null);
		set(Purchase.class, null, "sOrderAnswer", Purchase.NOT_PAID);
	}

	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Lets the engine run for the given time. */
	protected void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger going down and up at a point of the camera. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.andengine_surface);
		float vx = x * view.getWidth() / DuckActivity.CAMERA_WIDTH;
		float vy = y * view.getHeight() / DuckActivity.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Object get(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
