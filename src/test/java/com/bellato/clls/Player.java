package com.bellato.clls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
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

	/** Taps the centre of the main menu's item at this index (start, restart, levels, settings, quit, about, more). */
	@SuppressWarnings("unchecked")
	protected void tapMenuItem(int index) throws Exception {
		MenuScene menu = (MenuScene) activity.getEngine().getScene().getChildScene();
		List<IMenuItem> items = (List<IMenuItem>) get(MenuScene.class, menu, "mMenuItems");
		float height = 0;
		for (IMenuItem item : items) {
			height += item.getHeight();
		}
		float y = (DuckActivity.CAMERA_HEIGHT - height) / 2;
		for (int i = 0; i < index; i++) {
			y += items.get(i).getHeight();
		}
		tap(DuckActivity.CAMERA_WIDTH / 2f, y + items.get(index).getHeight() / 2);
	}

	/** Touches a menu item, then lets the engine run one step so that the game scene loads and its first birds come. */
	protected BaseScene startGame(int menuItem) throws Exception {
		launch();
		run(50);
		tapMenuItem(menuItem);
		run(16);
		return MainActivity.bas;
	}

	/**
	 * Touches one of the game scene's signs. Robolectric measures a text as one pixel a character, which pushes the
	 * top-right signs over each other; just inside its left edge no sign registered before it covers it.
	 */
	protected void touchSign(String name) throws Exception {
		Shape sign = (Shape) field(name);
		tap(sign.getX() + 1, sign.getY() + sign.getHeight() / 2);
	}

	/** A private field of the game scene that the player sees on the screen. */
	protected static Object field(String name) throws Exception {
		return get(BaseScene.class, MainActivity.bas, name);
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
