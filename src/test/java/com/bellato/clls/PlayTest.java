/*
 * Plays game rounds through the accelerometer and the game scene's touch signs, and checks the
 * results in BaseScene's private fields. nextBird waits for a bird within the crosshair's reach.
 * hit resets that bird's clock, aims at its centre and then sets how much life it has left before
 * shooting. aimAt turns a target point into one tilt reading per engine step. The tests cover
 * hitting and scaring birds, clip and stock counts, level and season changes, game over and its
 * dialogs, the pause dialog, activity recreation and streak bonuses.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bellato.clls.entity.duckLevel;
import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;
import com.bellato.clls.scene.autumnScene;
import com.bellato.clls.scene.mMenuScene;
import com.bellato.clls.scene.springScene;
import com.bellato.clls.scene.summerScene;
import com.bellato.clls.scene.winterScene;
import com.bellato.clls.source.SoundSources;

import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Fields read by reflection are cast to typed lists, and those casts are unchecked.
 */
@SuppressWarnings("unchecked")
public class PlayTest extends Player {
	/**
	 * Menu item indices: continue the stored game, or restart at level 1.
	 */
	private static final int START = 0, RESTART = 1;

	@Test
	public void accelerometerAimsAndTheShootButtonHitsABird() throws Exception {
		BaseScene game = startGame(START);
		assertEquals(30, field("shellCount"));
		// The second bird is kept so the test can watch it fly away later.
		Bird bird = nextBird(), other = ducks().get(1);
		hit(bird, 2000);
		assertTrue(bird.isFalling());
		// With 2000 of 8000 ms left the hit scores 75, while in the streak test a hit with 0 ms
		// left scores 100.
		assertEquals(75, game.getScore());
		// One shot leaves 2 shells in the clip and 29 in stock, so the clip holds 3.
		assertEquals(2, field("shells"));
		assertEquals(29, field("shellCount"));
		// The reload sound's play counter shows one play.
		assertEquals(1, get(Sound.class, MainActivity.soundSources.sShotReload, "mPlayCount"));
		// A hit vibrates for 100 ms.
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		aimAt(400, 380);
		// By now the hit has added 10 feathers.
		assertEquals(10, ((List<?>) field("feathers")).size());
		// These two misses use up the rest of the clip.
		shoot();
		shoot();
		float y = other.getY();
		run(16);
		// With the clip empty the other bird flies straight up, 4 px per step.
		assertEquals("the empty clip sends the birds away", y - 4, other.getY(), 0.01f);
		// One step refills the clip to 3 from stock, and stock stays at 27 after three shots from
		// 30.
		assertEquals(3, field("shells"));
		assertEquals(27, field("shellCount"));
		shoot();
		shoot();
		assertTrue(sprite("badman").isVisible());
		// Steps up to 300 times until both the hit bird and the bird that flew away leave the
		// list, then once more so that new birds come.
		for (int i = 0; i < 300 && (ducks().contains(bird) || ducks().contains(other)); i++)
			run(16);
		run(16);
		// The list is back to two birds, and the bird that flew away is not among them.
		assertEquals(2, ducks().size());
		assertFalse(ducks().contains(other));
	}

	@Test
	public void aBirdUnderTheCrosshairButOutsideTheShotIsScaredAndQuacks() throws Exception {
		startGame(RESTART);
		Bird bird = nextBird();
		// Aims 30 px left of the bird's left edge, level with its middle, so the shot misses but
		// the bird is still scared.
		aimAt(bird.getX() - 30, bird.getY() + bird.getHeight() / 2);
		shoot();
		assertTrue(bird.isFlying());
		// The quack plays because sound is on by default.
		assertEquals(1, get(Sound.class, MainActivity.soundSources.sDuckQuack, "mPlayCount"));
	}

	@Test
	public void killingTheTargetOpensTheNextLevelInTheNextSeason() throws Exception {
		BaseScene game = startGame(RESTART);
		set(BaseScene.class, game, "currentLevel", 11);
		set(BaseScene.class, game, "score", 5000);
		// Four kills starting from level 11 bring up the seasons in this order; after that the
		// winner sign shows.
		Class<?>[] seasons = { summerScene.class, autumnScene.class, winterScene.class, springScene.class };
		for (Class<?> season : seasons) {
			set(BaseScene.class, game, "ducksKilled", (int) field("ducksToNextLevel") - 1);
			// ducksKilled was set one short of the target, so this hit reaches it.
			hit(nextBird(), 0);
			run(16);
			// The engine now shows the season scene, with the same game scene as its child, paused
			// behind the level dialog.
			Scene scene = activity.getEngine().getScene();
			assertSame(season, scene.getClass());
			assertSame(game, scene.getChildScene());
			assertTrue(game.isPaused() && ShadowDialog.getLatestDialog().isShowing());
			// The next button on the dialog resumes the game.
			dialogView(R.id.nxet1).performClick();
			assertFalse(game.isPaused());
			if (season == summerScene.class) {
				assertEquals(1.44f, (float) field("birdSpeed"), 1e-4f);
				assertEquals(16, field("ducksToNextLevel"));
				// Row 11 is stored as passed with 2 stars and score 5100, which is 5000 plus this
				// hit's 100.
				duckLevel level = activity.dbm.findLevel(11);
				assertEquals(1, level.getPass());
				assertEquals(5100, level.getScore());
				assertEquals(2, level.getStarCount());
			}
			if (season == winterScene.class) {
				// The winter scene's top layer holds a particle system among its entities.
				List<Object> top = (List<Object>) get(Layer.class, scene.getTopLayer(), "mEntities");
				assertTrue(top.stream().anyMatch(e -> e instanceof ParticleSystem));
			}
		}
		run(16);
		// One step after the fourth dialog, the winner sign shows and the game is paused.
		assertTrue(sprite("winner").isVisible() && game.isPaused());
		touchSign("winner");
		// Touching the winner sign returns the engine to the main scene.
		assertSame(activity.mMainScene, activity.getEngine().getScene());
	}

	@Test
	public void theLastBulletEndsTheGameAndTheGiftDialogLeavesWithTheScore() throws Exception {
		// Stores level 4, score 900 and a single shell, so the first shot is also the last.
		data().edit().putInt("currentLevel", 4).putInt("scores", 900).putInt("shellCount", 1)
				.putInt("ducksToNextLevel", 18).commit();
		BaseScene game = startGame(START);
		hit(nextBird(), 0);
		assertTrue(game.getGameOver());
		run(16);
		// Game over resets the stored progress to level 1, score 0 and 30 shells.
		assertEquals(1, data().getInt("currentLevel", 0));
		assertEquals(0, data().getInt("scores", -1));
		assertEquals(30, data().getInt("shellCount", 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Only checks that the store dialog has its close view; dialogView throws if the view is
		// missing.
		dialogView(R.id.closeShop); // the store dialog
		// On a device the store dialog covers the surface; here the gift sign stays touchable.
		touchSign("gilf");
		dialogView(R.id.umeng_update_close_bg_tap_2).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog reached from the gift sign shows 1000 in textView1.
		assertEquals("1000", ((TextView) dialogView(R.id.textView1)).getText().toString());
		assertSame(game, activity.getEngine().getScene().getChildScene());
		// imageView3 leaves the dialog and restarts the same game scene at level 1 with 30 shells,
		// unpaused.
		dialogView(R.id.imageView3).performClick();
		assertFalse(game.getGameOver() || game.isPaused());
		assertEquals(1, field("currentLevel"));
		assertEquals(30, field("shellCount"));
		assertSame(game, activity.getEngine().getScene().getChildScene());
	}

	@Test
	public void backKeyPausesWithOptionsToResumeOrLeave() throws Exception {
		BaseScene game = startGame(RESTART);
		// Back is consumed while playing, and it pauses the game.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(game.isPaused());
		Bird bird = ducks().get(0);
		float x = bird.getX();
		run(100);
		// 100 ms of engine time move no bird while the game is paused.
		assertEquals(x, bird.getX(), 0f);
		dialogView(R.id.backResumeButton).performClick();
		assertFalse(game.isPaused() || ShadowDialog.getLatestDialog().isShowing());
		run(16);
		// One step after resuming, the bird moves again.
		assertTrue(bird.getX() != x);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The menu button leaves the game for the main scene, with the menu as its child.
		dialogView(R.id.backMenuButton).performClick();
		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertTrue(activity.getEngine().getScene().getChildScene() instanceof mMenuScene);
	}

	@Test
	public void pauseStopsTheMusicAndARestoredActivityRebuildsTheLevel() throws Exception {
		BaseScene game = startGame(RESTART);
		// One shot takes the stock to 29 before the activity is rebuilt.
		shoot();
		controller.pause();
		// Pausing the activity stops the ambient music, and resuming plays it again.
		assertFalse(SoundSources.sAmbient.isPlaying());
		controller.resume();
		assertTrue(SoundSources.sAmbient.isPlaying());
		controller.recreate();
		// recreate builds a new activity from the saved state, so the test switches to the new
		// instance.
		activity = controller.get();
		Scene scene = activity.getEngine().getScene();
		assertTrue(scene instanceof springScene);
		assertTrue(scene.getChildScene() instanceof BaseScene);
		// The new activity builds a new game scene in the spring scene, and the stock of 29
		// carries over.
		assertNotSame(game, scene.getChildScene());
		assertEquals(29, field("shellCount"));
		assertTrue(SoundSources.sAmbient.isPlaying());
	}

	@Test
	public void streakBonusesAndAMissBreakingTheStreak() throws Exception {
		BaseScene game = startGame(RESTART);
		// Points beyond 100 for each of five hits made with no life left: none for the first, then
		// streak bonuses of 184, 124 and 130; the miss before the fifth hit breaks the streak, so
		// that hit gets none.
		int[] bonus = { 0, 184, 124, 130, 0 };
		// Sign shown after the second, third and fourth hits in a row.
		String[] banner = { null, "doublekill", "triplekill", "great" };
		for (int i = 0; i < 5; i++) {
			if (i == 4) {
				// A shot at an empty point, which misses.
				aimAt(400, 380);
				shoot();
			}
			int before = game.getScore();
			hit(nextBird(), 0);
			assertEquals(100 + bonus[i], game.getScore() - before);
			if (i > 0 && i < 4)
				assertTrue(sprite(banner[i]).isVisible());
		}
	}

	@Test
	public void theClipRefillsOnlyWithWhatTheStockHolds() throws Exception {
		// Stock of 4 shells, with the rest of the progress left at its defaults.
		data().edit().putInt("shellCount", 4).commit();
		BaseScene game = startGame(START);
		assertEquals(4, field("shellCount"));
		shoot();
		shoot();
		shoot();
		assertEquals(0, field("shells"));
		// Three shots empty the clip of 3 and leave 1 shell in stock.
		assertEquals(1, field("shellCount"));
		run(16);
		// The next step refills the clip only with the 1 shell the stock still holds.
		assertEquals(1, field("shells"));
		run(16);
		// Another step shows one shell sprite, matching the clip.
		assertEquals(1, ((List<?>) field("shellSprites")).size());
		shoot();
		assertEquals(0, field("shellCount"));
		// Shooting the last shell empties the stock and ends the game.
		assertTrue(game.getGameOver());
		run(16);
		// The clip stays empty once the game is over.
		assertEquals(0, field("shells"));
	}

	/** Runs the engine until the first bird of the list flies where the crosshair can reach it. */
	private Bird nextBird() throws Exception {
		// Up to 1000 steps of 16 ms; each step runs after its check, so the first check sees the
		// current state.
		for (int i = 0; i < 1000; i++, run(16)) {
			if (ducks().isEmpty())
				continue;
			Bird bird = ducks().get(0);
			float x = bird.getX() + bird.getWidth() / 2, y = bird.getY() + bird.getHeight() / 2;
			// The bird's centre must be at least 60 px from each side and 40 px below the top, and
			// a falling bird is passed over.
			if (bird.isFlying() && x > 60 && x < DuckActivity.CAMERA_WIDTH - 60 && y > 40)
				return bird;
		}
		throw new AssertionError("no bird in reach");
	}

	/** Steers the crosshair onto the bird and shoots it with lifeLeft milliseconds of its life left. */
	private void hit(Bird bird, long lifeLeft) throws Exception {
		set(Bird.class, bird, "creationTime", System.currentTimeMillis());
		// creationTime was reset just before, so the bird keeps its full life and flies normally
		// during the aiming step.
		aimAt(bird.getX() + bird.getWidth() / 2, bird.getY() + bird.getHeight() / 2);
		set(Bird.class, bird, "creationTime", System.currentTimeMillis() - (long) bird.getLifeTime() + lifeLeft);
		// creationTime is now (now - 8000 + lifeLeft), so timeLeft equals lifeLeft at the shot;
		// for example, lifeLeft 2000 leaves 2000 ms.
		shoot();
	}

	/** One accelerometer reading that moves the crosshair's centre to the point in one engine step, then a level one. */
	private void aimAt(float x, float y) throws Exception {
		Shape aim = sprite("aim");
		float dx = x - aim.getX() - aim.getWidth() / 2, dy = y - aim.getY() - aim.getHeight() / 2;
		// x is 5 plus dy/1.8 for moving down or dy/1.2 for moving up, and y is dx/1.9; for
		// example, aiming 90 px lower sends x = 5 + 90/1.8 = 55.
		tilt(5 + (dy > 0 ? dy / 1.8f : dy / 1.2f), dx / 1.9f);
		run(16);
		// A level reading of x 5, y 0 after the step stops the crosshair.
		tilt(5, 0);
	}

	private void tilt(float x, float y) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 }).build());
	}

	private void shoot() throws Exception {
		// The shoot button is one of the game scene's signs, touched just inside its left edge.
		touchSign("shootbutton");
	}

	private Shape sprite(String name) throws Exception {
		return (Shape) field(name);
	}

	private List<Bird> ducks() throws Exception {
		return (List<Bird>) field("ducks");
	}

	private View dialogView(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog.findViewById(id);
		// Fails with the view id when the latest dialog lacks the view, instead of a null pointer
		// later.
		if (view == null)
			throw new AssertionError("the dialog shows no view " + id);
		return view;
	}

	private static SharedPreferences data() {
		// Mode 0 is Context.MODE_PRIVATE; this is the preferences file that holds the game's
		// progress.
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}
}
