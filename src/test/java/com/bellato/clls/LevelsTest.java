/*
 * Opens the level list from the main menu and checks it against the level rows DbManager keeps:
 * the open and locked art of each cell, its stars, how keys and the back button behave, and how a
 * chosen level reaches the MainActivity that is already running. Progress is written with pass
 * before the list is built, so the list reads it when it lays out its cells. A separate test reads
 * the fifteen seeded rows directly and shows which columns updateLevel writes.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.bellato.clls.DB.DbManager;
import com.bellato.clls.entity.duckLevel;
import com.bellato.clls.game.LevelActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;
import com.bellato.clls.scene.springScene;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level list opened from the menu, and a level chosen in it. */
public class LevelsTest extends Player {
	/**
	 * Index of the levels item in the main menu, counted from the top as tapMenuItem counts.
	 */
	private static final int LEVELS = 2;

	/** Marks a level passed with its stars, as finishing it does. */
	private static void pass(DbManager dbm, int id, int stars) {
		// Starts from the stored row, so the record written back carries that row's other fields
		// along with the new pass flag and stars.
		duckLevel level = dbm.findLevel(id);
		level.setPass(1);
		level.setStarCount(stars);
		dbm.updateLevel(level);
	}

	/** Touches the levels item and starts the activity MainActivity asked for. */
	private LevelActivity openLevelList() throws Exception {
		tapMenuItem(LEVELS);
		// MainActivity only asks for LevelActivity through an intent, which Robolectric records
		// without starting it, so the activity is built here from that same intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
	}

	private static View cell(LevelActivity levels, int id) {
		// The grid lays out levels in id order, so level id sits at child index id - 1; this needs
		// all 15 cells to be laid out, which the first test checks.
		return ((GridView) levels.findViewById(R.id.levels)).getChildAt(id - 1);
	}

	private static int background(LevelActivity levels, int id) {
		// The resource the cell's image background was created from tells the open drawable from
		// the locked one.
		return shadowOf(cell(levels, id).findViewById(R.id.levelImage).getBackground()).getCreatedFromResId();
	}

	private static float stars(LevelActivity levels, int id) {
		return ((RatingBar) cell(levels, id).findViewById(R.id.ratingBar)).getRating();
	}

	@Test
	public void levelListShowsOpenAndLockedLevelsWithStars() throws Exception {
		launch();
		// Only level 3 is passed, with 2 stars; level 2 stays unpassed.
		pass(activity.dbm, 3, 2);
		LevelActivity levels = openLevelList();
		assertEquals(15, ((GridView) levels.findViewById(R.id.levels)).getChildCount());
		// Level 1 and the passed level 3 show their plain drawable, while the unpassed levels 2
		// and 15 show the h drawable.
		assertEquals(R.drawable.level1, background(levels, 1));
		assertEquals(R.drawable.level2h, background(levels, 2));
		assertEquals(R.drawable.level3, background(levels, 3));
		assertEquals(R.drawable.level15h, background(levels, 15));
		// Stars come from each row's star count: 0 for level 1, 2 for level 3.
		assertEquals(0f, stars(levels, 1), 0);
		assertEquals(2f, stars(levels, 3), 0);

		// Keys are swallowed: back does not leave the list.
		assertTrue(levels.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The matching up event is sent as well, and the list must still be running after both.
		levels.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(levels.isFinishing());

		// The back button starts MainActivity and finishes the list.
		levels.findViewById(R.id.backMain).performClick();
		Intent back = shadowOf(levels).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(levels.isFinishing());
	}

	@Test
	public void choosingAnOpenLevelStartsItWithItsSpeedAndTarget() throws Exception {
		launch();
		pass(activity.dbm, 3, 1);
		LevelActivity levels = openLevelList();
		// Pauses and stops MainActivity as Android does when another activity covers it, so the
		// later newIntent, restart and resume follow the real lifecycle.
		controller.pause().stop();

		// A locked level takes no click.
		assertFalse(cell(levels, 4).findViewById(R.id.levelImage).performClick());
		// performClick returns false when the view has no click listener, and no activity has been
		// asked for.
		assertNull(shadowOf(levels).getNextStartedActivity());

		cell(levels, 3).findViewById(R.id.levelImage).performClick();
		Intent chosen = shadowOf(levels).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), chosen.getComponent().getClassName());
		assertTrue(levels.isFinishing());
		// The running MainActivity takes the chosen level: the manifest makes it a single task.
		ActivityInfo info = activity.getPackageManager().getActivityInfo(chosen.getComponent(), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		// Hands the intent to the existing instance instead of building a new activity, then
		// brings that instance back to the front.
		controller.newIntent(chosen).restart().resume();

		assertTrue(activity.getEngine().getScene() instanceof springScene);
		BaseScene game = MainActivity.bas;
		assertSame(game, activity.getEngine().getScene().getChildScene());
		// The game takes the chosen level's row: speed 1.2^3 = 1.728 and target 3 + 14 = 17, the
		// seeded formula checked in the last test.
		assertEquals(3, get(BaseScene.class, game, "currentLevel"));
		assertEquals(1.728f, (float) get(BaseScene.class, game, "birdSpeed"), 1e-4);
		assertEquals(17, get(BaseScene.class, game, "ducksToNextLevel"));
		// The toast carries the chosen level number, 3.
		assertEquals("开始关卡:3", ShadowToast.getTextOfLatestToast());
		assertFalse("leaving now saves the level", MainActivity.isMain);
		// A later resume does not start the level again.
		controller.pause().resume();
		// The same game scene is still in place, so the resume did not handle the chosen level a
		// second time.
		assertSame(game, MainActivity.bas);
	}

	@Test
	public void seededLevelsAndTheirUpdates() {
		// Uses DbManager without launching the game; its database already holds the fifteen seeded
		// rows.
		DbManager dbm = new DbManager(RuntimeEnvironment.getApplication());
		List<duckLevel> all = dbm.findAll();
		assertEquals(15, all.size());
		for (int id = 1; id <= 15; id++) {
			duckLevel level = all.get(id - 1);
			assertEquals(id, level.getId());
			// Level id aims for id + 14 ducks at speed 1.2^id; for example, level 5 has 19 ducks
			// at about 2.488. Every level starts unpassed with 30 shells.
			assertEquals(id + 14, level.getDuckToNextLevel());
			assertEquals(Math.pow(1.2, id), level.getDuckSpeed(), 1e-3);
			assertEquals(0, level.getPass());
			assertEquals(30, level.getShellcount());
		}

		// An update writes the progress but keeps the level's speed and target.
		duckLevel update = new duckLevel();
		// A fresh record with only id, score, pass and stars set, so its speed and target are the
		// record's defaults.
		update.setId(5);
		update.setScore(900);
		update.setPass(1);
		update.setStarCount(3);
		dbm.updateLevel(update);
		duckLevel five = dbm.findLevel(5);
		assertEquals(900, five.getScore());
		assertEquals(1, five.getPass());
		assertEquals(3, five.getStarCount());
		// Target 19 and speed 1.2^5 keep their seeded values even though the record held defaults,
		// so updateLevel does not write those columns.
		assertEquals(19, five.getDuckToNextLevel());
		assertEquals(Math.pow(1.2, 5), five.getDuckSpeed(), 1e-3);

		// An unknown level adds no row, and finding it gives a fresh record.
		update.setId(16);
		// Id 16 matches no row, so the count stays at 15.
		dbm.updateLevel(update);
		assertEquals(15, dbm.findAll().size());
		// findLevel on a missing id returns a new record with score 0 rather than null.
		assertEquals(0, dbm.findLevel(16).getScore());
		dbm.getDb().close();
	}
}
