/*
 * Creates the game's single font on a 256x256 texture and stores both in static fields. After
 * LoadFont has run, other code can read FontSources.mDuckFont without holding this object.
 * LoadFont needs the activity and engine given to the constructor.
 */
package com.bellato.clls.source;

import android.graphics.Color;

import com.bellato.clls.game.DuckActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class FontSources {
	public static Texture mDuckFontTexture;
	public static Font mDuckFont;

	private DuckActivity duckActivity;
	private Engine mEngine;

	public FontSources(DuckActivity duckActivity, Engine mEngine) {
		this.duckActivity = duckActivity;
		this.mEngine = mEngine;
	}

	public void LoadFont() {

		mDuckFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The asset path is set on FontFactory as a whole, so later font loads elsewhere also
		// resolve under font/.
		FontFactory.setAssetBasePath("font/");

		// Creates the font at size 38, anti-aliased, in black, with its glyphs drawn onto
		// mDuckFontTexture.
		mDuckFont = FontFactory.createFromAsset(mDuckFontTexture, duckActivity, "comixheavy.ttf", 38,
				true, Color.BLACK);

		// Load these assets into memory right away:
		this.mEngine.getTextureManager().loadTexture(mDuckFontTexture);

		// The font is registered after its texture so its glyphs have somewhere to go.
		this.mEngine.getFontManager().loadFont(mDuckFont);

	}

}
