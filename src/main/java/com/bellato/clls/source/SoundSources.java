/*
 * Loads the game's audio through the engine. LoadSound points both the sound and music factories
 * at the sounds/ asset folder. It then creates five sound effects in the engine's sound manager
 * and one ambient music track in its music manager. The effects are instance fields read through
 * this object. The music is static, so other code can reach it through the class.
 */
package com.bellato.clls.source;

import com.bellato.clls.game.DuckActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundSources {
	public Sound sGroundHit;
	public Sound sDuckQuack;
	public Sound sShotReload;
	public Sound mShotReload;
	public Sound bShotReload;
	public static Music sAmbient;
	private DuckActivity duckActivity;
	private Engine mEngine;

	public SoundSources(DuckActivity duckActivity, Engine mEngine) {
		this.duckActivity = duckActivity;
		this.mEngine = mEngine;
	}
	
	public void LoadSound(){
		
		// These base paths apply to each factory as a whole, so any later load through either
		// factory also resolves under sounds/.
		SoundFactory.setAssetBasePath("sounds/");
		MusicFactory.setAssetBasePath("sounds/");

		// All six loads share one try block. An IOException on any file skips every load after it
		// and leaves those fields null.
		try {
			// Load the in game sounds in the sound manager through the sound
			// factory.
			this.sGroundHit = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), duckActivity, "duckgroundhit.ogg");
			this.sDuckQuack = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), duckActivity, "duckquack.ogg");
			this.sShotReload = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), duckActivity, "gunshotreload.ogg");

			this.mShotReload = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), duckActivity, "gunshotreload_1.ogg");

			// Each of the three reload sounds loads its own file: gunshotreload, _1 and _2.
			this.bShotReload = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), duckActivity, "gunshotreload_2.ogg");

			// Load the Background ambience to the music manager through the
			// music factory:
			sAmbient = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), duckActivity,
					"background_country_ambience_loop.ogg");
		} catch (final IOException e) {
			// The failure is only logged, and LoadSound returns normally.
			Debug.e("Error", e);
		}
	}
}
