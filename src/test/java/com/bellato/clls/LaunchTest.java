/*
 * Launches MainActivity and checks its first screen: DuckMain with the menu scene as its child,
 * and a loading image that is gone after 50 ms of engine time. By then the ambient music plays and
 * a toast with the expected prefix has been shown.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellato.clls.scene.DuckMain;
import com.bellato.clls.scene.mMenuScene;
import com.bellato.clls.source.SoundSources;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends Player {
	@Test
	public void startShowsTheMainMenuWithMusic() {
		launch();
		assertTrue(activity.getEngine().getScene() instanceof DuckMain);
		assertTrue(activity.getEngine().getScene().getChildScene() instanceof mMenuScene);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingImage).getVisibility());
		run(50);
		assertEquals(View.GONE, activity.findViewById(R.id.loadingImage).getVisibility());
		assertTrue(SoundSources.sAmbient.isPlaying());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果"));
	}
}
