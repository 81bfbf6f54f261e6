/*
 * Touches main menu items on the engine surface and checks what each one leads to. Continue
 * restores the progress stored in the data preferences, and restart resets it to level 1. The
 * settings dialog reads and writes the sound and vibration flags, and about shows the game's name.
 * storeProgress writes the preferences before launch, so the game finds them when it starts.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;
import com.bellato.clls.scene.springScene;
import com.bellato.clls.source.SoundSources;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's items, touched on the engine surface. */
public class MenuTest extends Player {
	/**
	 * Item indices counted from the top of the menu as tapMenuItem counts; 2 is levels and 4 is
	 * quit.
	 */
	private static final int START = 0, RESTART = 1, SETTINGS = 3, ABOUT = 5;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Progress as a saved game at level 4 leaves it. */
	private static void storeProgress() {
		// Values consistent with level 4: target 4 + 14 = 18 and speed 1.2^4 = 2.0736.
		prefs("data").edit().putInt("scores", 120).putInt("ducksKilled", 5).putInt("currentLevel", 4)
				.putInt("shellCount", 25).putInt("ducksToNextLevel", 18).putFloat("birdSpeed", 2.0736f)
				.commit();
	}

	/** The engine shows the spring scene with the game scene as its child. */
	private BaseScene gameScene() {
		// A started game shows the spring scene, with MainActivity.bas as its child scene and
		// isMain cleared.
		Scene scene = activity.getEngine().getScene();
		assertTrue(scene instanceof springScene);
		assertSame(MainActivity.bas, scene.getChildScene());
		assertFalse(MainActivity.isMain);
		return MainActivity.bas;
	}

	@Test
	public void continueResumesTheStoredProgress() throws Exception {
		storeProgress();
		launch();
		tapMenuItem(START);
		BaseScene game = gameScene();
		// Every stored value reaches the game scene's fields: score, level, shell stock, target
		// and speed.
		assertEquals(120, game.getScore());
		assertEquals(4, get(BaseScene.class, game, "currentLevel"));
		assertEquals(25, get(BaseScene.class, game, "shellCount"));
		assertEquals(18, get(BaseScene.class, game, "ducksToNextLevel"));
		assertEquals(2.0736f, (float) get(BaseScene.class, game, "birdSpeed"), 1e-4);
	}

	@Test
	public void restartStartsAtLevelOneAndResetsTheStoredProgress() throws Exception {
		storeProgress();
		launch();
		tapMenuItem(RESTART);
		BaseScene game = gameScene();
		// Restart ignores the stored level 4 and starts level 1 with score 0, target 15 and speed
		// 1.2.
		assertEquals(0, game.getScore());
		assertEquals(1, get(BaseScene.class, game, "currentLevel"));
		assertEquals(15, get(BaseScene.class, game, "ducksToNextLevel"));
		assertEquals(1.2f, (float) get(BaseScene.class, game, "birdSpeed"), 1e-6);
		// The reset is written to the data preferences at once: level 1, score 0, 30 shells and
		// target 15.
		SharedPreferences data = prefs("data");
		assertEquals(1, data.getInt("currentLevel", 0));
		assertEquals(0, data.getInt("scores", -1));
		assertEquals(30, data.getInt("shellCount", 0));
		assertEquals(15, data.getInt("ducksToNextLevel", 0));
	}

	@Test
	public void settingsShowStoredValuesSaveStoresThemAndCloseKeepsThem() throws Exception {
		launch();
		// Music plays at launch, the baseline against which the sound box is tested.
		assertTrue(SoundSources.sAmbient.isPlaying());
		tapMenuItem(SETTINGS);
		Dialog dialog = ShadowDialog.getLatestDialog();
		CheckBox sound = dialog.findViewById(R.id.settSoundEnable);
		CheckBox vibro = dialog.findViewById(R.id.settVibroEnable);
		// Both boxes start checked when no setting has been stored.
		assertTrue(sound.isChecked() && vibro.isChecked());
		// Unchecks sound only; Save then stores both boxes and closes the dialog.
		sound.performClick();
		dialog.findViewById(R.id.settSaveBtn).performClick();
		assertFalse(dialog.isShowing());
		SharedPreferences setting = prefs(MainActivity.PREFS_NAME);
		assertFalse(setting.getBoolean(MainActivity.USE_SOUND, true));
		assertTrue(setting.getBoolean(MainActivity.USE_VIBRO, false));
		// Saving sound off stops the ambient music right away.
		assertFalse(SoundSources.sAmbient.isPlaying());

		// Opened again it shows the stored values; Close drops the changes.
		tapMenuItem(SETTINGS);
		dialog = ShadowDialog.getLatestDialog();
		sound = dialog.findViewById(R.id.settSoundEnable);
		vibro = dialog.findViewById(R.id.settVibroEnable);
		// The reopened dialog shows the stored values.
		assertFalse(sound.isChecked());
		assertTrue(vibro.isChecked());
		sound.performClick();
		vibro.performClick();
		// Close dismisses the dialog without storing, so both flags and the silent music stay as
		// they were.
		dialog.findViewById(R.id.settCloseBtn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(setting.getBoolean(MainActivity.USE_SOUND, true));
		assertTrue(setting.getBoolean(MainActivity.USE_VIBRO, false));
		assertFalse(SoundSources.sAmbient.isPlaying());

		// Saving sound on starts the music again.
		tapMenuItem(SETTINGS);
		dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.settSoundEnable)).performClick();
		dialog.findViewById(R.id.settSaveBtn).performClick();
		// Checking sound again and saving stores true and restarts the music.
		assertTrue(setting.getBoolean(MainActivity.USE_SOUND, false));
		assertTrue(SoundSources.sAmbient.isPlaying());
	}

	@Test
	public void aboutShowsTheGamesName() throws Exception {
		launch();
		tapMenuItem(ABOUT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The about dialog's content view holds the name text as its first child.
		ViewGroup content = dialog.findViewById(android.R.id.content);
		assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
