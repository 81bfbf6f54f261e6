/*
 * Loads every shared game image into public static texture regions that scenes read directly. For
 * example, winterScene reads sky and the cloud regions. LoadImage creates eleven 1024x1024
 * textures. It then picks either the 480 or the 800 versions of the screen-dependent images, using
 * the camera size it is given. Each image is packed at a fixed top-left pixel offset inside one of
 * the textures. Finally, every texture is handed to the engine's texture manager. The static
 * fields stay null until LoadImage runs, and each later call replaces them with new regions on new
 * textures.
 */
package com.bellato.clls.source;

import com.bellato.clls.game.DuckActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ImageSources {

	/**
	 * Each static region is a rectangle inside one of the shared textures below. It keeps the
	 * pixel offset given when it was created.
	 */
	public static TextureRegion hills;
	public static TextureRegion sky;
	public static TextureRegion grass;
	public static TextureRegion barrel;
	public static TextureRegion aim;
	public static TiledTextureRegion duckFly;
	public static TextureRegion shell;
	public static TextureRegion shootbutton;
	public static TiledTextureRegion duckFlyFlipped;
	public static TextureRegion feather;
	public static TextureRegion featherFlipped;
	public static TextureRegion largeCloud;
	public static TextureRegion mediumCloud;
	public static TextureRegion smallCloud;
	public static TextureRegion flash;
	public static TextureRegion shot;
	public static TextureRegion startButton;
	public static TextureRegion settingsButton;
	public static TextureRegion scoresButton;
	public static TextureRegion restart;
	public static TextureRegion barrier;
	public static TextureRegion moregame;
	public static TextureRegion exit;
	public static TextureRegion about;

	public static TextureRegion logo;
	public static TextureRegion barrel_1;
	public static TextureRegion barrel_2;
	public static TextureRegion store;
	public static TextureRegion store_left;
	public static TextureRegion store_right;
	public static TextureRegion winner;
	public static TiledTextureRegion gilf;
	public static TiledTextureRegion checkLuck;
	public static TiledTextureRegion buyLuck;
	public static TextureRegion doublekill;
	public static TextureRegion triplekill;
	public static TextureRegion badman;
	public static TextureRegion great;

	/**
	 * Shared 1024x1024 atlases. A region's x,y is its top-left corner inside its atlas, so images
	 * sharing an atlas must fit within 1024x1024 without overlapping. Moving or resizing one image
	 * may require moving its neighbours.
	 */
	public static Texture mTexture;
	public static Texture mTexture1;
	public static Texture mTexture2;
	public static Texture mTexture3;
	public static Texture mTexture4;
	public static Texture mTexture5;
	public static Texture mTexture6;
	public static Texture mTexture7;
	public static Texture mTexture8;
	public static Texture mTexture9;

	public static Texture mtextTexture10;
	/**
	 * Used only as the asset source passed to TextureRegionFactory.
	 */
	private DuckActivity duckActivity;
	private Engine mEngine;

	/**
	 * Only stores references. No texture is created until LoadImage is called.
	 */
	public ImageSources(DuckActivity duckActivity, Engine mEngine) {
		this.duckActivity = duckActivity;
		this.mEngine = mEngine;

	}

	/**
	 * The camera size comes in as parameters. Any caller must pass the same size the scenes use,
	 * or the images picked here will not match the screen.
	 */
	public void LoadImage(int CAMERA_WIDTH, int CAMERA_HEIGHT) {

		mTexture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture1 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture2 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture3 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture4 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture5 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture6 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture7 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture8 = new Texture(1024, 1024, TextureOptions.BILINEAR);
		mTexture9 = new Texture(1024, 1024, TextureOptions.BILINEAR);

		// Both sides must fit 480x320 for the small images. For example, 480x320 takes the 480
		// branch, while 854x480 or 480x400 take the 800 branch.
		if (CAMERA_WIDTH <= 480 && CAMERA_HEIGHT <= 320) {
			// Hills, sky and grass stack down the left of mTexture at y = 0, 306 and 642. Barrel
			// and crosshairs sit in a column at x = 802.
			hills = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background480hills.png", 0, 0);
			sky = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background480sky.png", 0, 306);
			grass = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/background480grass.png", 0, 642);

			barrel = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/barrel480.png", 802, 0);
			aim = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/crosshairs480.png", 802, 352);
			// Cut into a 4x4 grid, giving 16 animation frames from one image at y = 724.
			duckFly = TextureRegionFactory.createTiledFromAsset(mTexture,
					duckActivity, "graphics/duckallframes480.png", 0, 724, 4, 4);
			// The clone is flipped while the original stays unflipped. This gives a mirrored copy
			// of the same pixels without loading a second image.
			duckFlyFlipped = duckFly.clone();
			duckFlyFlipped.setFlippedHorizontal(true);

			shell = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/shell480.png", 322, 724);
			shootbutton = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/shootbutton480.png", 372, 724);
			// The feather loads the same file in both branches. Only its neighbours change with
			// screen size.
			feather = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/feather.png", 0, 980);
			featherFlipped = feather.clone();
			featherFlipped.setFlippedHorizontal(true);

			// The clouds sit side by side along the top of mTexture2 at x = 0, 242 and 372. The
			// same cloud files are used for every screen size.
			largeCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/largecloud.png", 0, 0);
			mediumCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/mediumcloud.png", 242, 0);
			smallCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/smallcloud.png", 372, 0);

			// Muzzle flash and shot share the row at y = 66 in mTexture2.
			flash = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/muzzleflash480.png", 0, 66);
			shot = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/shot480.png", 98, 66);

			// The start, restart, barrier and more-games images stack at x = 0 in mTexture8, 60
			// pixels apart from y = 200. Exit and about sit in a second column at x = 200.
			startButton = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/startbutton_480.png", 0,
					200);
			restart = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/restart_480.png", 0, 260);
			barrier = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/barrier_480.png", 0, 320);
			moregame = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/moregame480.png", 0, 380);
			// The settings button is the only image placed in mTexture3.
			settingsButton = TextureRegionFactory.createFromAsset(mTexture3,
					duckActivity, "graphics/mainbutton/setting_480.png", 200,
					200);

			exit = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/exit_480.png", 200, 300);
			about = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/about_480.png", 200, 380);

			// Each barrel variant gets its own texture. They reuse the 802,0 offset that barrel
			// uses in mTexture without colliding.
			barrel_1 = TextureRegionFactory.createFromAsset(mTexture4,
					duckActivity, "graphics/barrel480_1.png", 802, 0);
			barrel_2 = TextureRegionFactory.createFromAsset(mTexture5,
					duckActivity, "graphics/barrel480_2.png", 802, 0);

			// The store images and the winner banner share mTexture6.
			store = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/main_store_480.png", 112, 0);
			store_left = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_left_480.png", 0, 200);
			store_right = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_right_480.png", 0, 400);
			winner = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/winner480.png", 180, 180);

			// Tiled regions cut the image into columns by rows. The gift gives 3 frames (3x1), and
			// each luck button gives 4 (2x2).
			gilf = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/gift_480.png", 180, 580, 3, 1);
			checkLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/checkluck_480.png", 300, 0, 2, 2);
			buyLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/buyluck_480.png", 180, 280, 2, 2);

		} else {
			// Same layout and offsets as the small branch, but using the 800 file for each image.
			hills = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background800hills.png", 0, 0);
			sky = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/background800sky.png", 0, 306);
			grass = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/background800grass.png", 0, 642);

			barrel = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/barrel800.png", 802, 0);
			aim = TextureRegionFactory.createFromAsset(mTexture, duckActivity,
					"graphics/crosshairs800.png", 802, 352);
			duckFly = TextureRegionFactory.createTiledFromAsset(mTexture,
					duckActivity, "graphics/duckallframes800.png", 0, 724, 4, 4);
			duckFlyFlipped = duckFly.clone();
			duckFlyFlipped.setFlippedHorizontal(true);

			shell = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/shell800.png", 322, 724);
			shootbutton = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/shootbutton800.png", 372, 724);
			feather = TextureRegionFactory.createFromAsset(mTexture,
					duckActivity, "graphics/feather.png", 0, 980);
			featherFlipped = feather.clone();
			featherFlipped.setFlippedHorizontal(true);

			largeCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/largecloud.png", 0, 0);
			mediumCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/mediumcloud.png", 242, 0);
			smallCloud = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/smallcloud.png", 372, 0);

			flash = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/muzzleflash800.png", 0, 66);
			shot = TextureRegionFactory.createFromAsset(mTexture2,
					duckActivity, "graphics/shot800.png", 98, 66);

			// Several 800 button files have no size suffix, while their small versions end in
			// _480.
			startButton = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/startbutton.png", 0, 200);
			restart = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/restart.png", 0, 260);
			barrier = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/barrier.png", 0, 320);
			moregame = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/moregame.png", 0, 380);

			settingsButton = TextureRegionFactory.createFromAsset(mTexture3,
					duckActivity, "graphics/mainbutton/setting.png", 200, 200);

			exit = TextureRegionFactory.createFromAsset(mTexture8, duckActivity,
					"graphics/mainbutton/exit.png", 200, 300);
			about = TextureRegionFactory.createFromAsset(mTexture8,
					duckActivity, "graphics/mainbutton/about.png", 200, 380);

			barrel_1 = TextureRegionFactory.createFromAsset(mTexture4,
					duckActivity, "graphics/barrel800_1.png", 802, 0);
			barrel_2 = TextureRegionFactory.createFromAsset(mTexture5,
					duckActivity, "graphics/barrel800_2.png", 802, 0);

			store = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/main_store.png", 112, 0);
			store_left = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_left.png", 0, 200);
			store_right = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/store_right.png", 0, 400);
			winner = TextureRegionFactory.createFromAsset(mTexture6,
					duckActivity, "graphics/winner800.png", 180, 180);

			gilf = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/gift.png", 180, 580, 3, 1);
			checkLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/checkluck.png", 300, 0, 2, 2);
			buyLuck = TextureRegionFactory.createTiledFromAsset(mTexture7,
					duckActivity, "graphics/buyluck.png", 180, 280, 2, 2);
		}

		// The logo gets a texture of its own, created outside the size branch.
		mtextTexture10 = new Texture(1024, 1024, TextureOptions.BILINEAR);

		logo = TextureRegionFactory.createFromAsset(mtextTexture10,
				duckActivity, "graphics/logo.png", 0, 0);

		// The kill-streak images are the same for every screen size. They are packed in mTexture9
		// at 0,0, 0,230, 0,530 and 320,0.
		badman = TextureRegionFactory.createFromAsset(mTexture9, duckActivity,
				"graphics/killduck/badman.png", 0, 0);
		doublekill = TextureRegionFactory.createFromAsset(mTexture9,
				duckActivity, "graphics/killduck/doublekill.png", 0, 230);
		triplekill = TextureRegionFactory.createFromAsset(mTexture9,
				duckActivity, "graphics/killduck/triplekill.png", 0, 530);
		great = TextureRegionFactory.createFromAsset(mTexture9, duckActivity,
				"graphics/killduck/great.png", 320, 0);

		// Every atlas created above is passed to the texture manager, since regions only draw once
		// their texture is loaded. A new atlas added without its own loadTexture call would leave
		// its regions undrawable.
		this.mEngine.getTextureManager().loadTexture(mTexture);
		this.mEngine.getTextureManager().loadTexture(mTexture1);
		this.mEngine.getTextureManager().loadTexture(mTexture2);
		this.mEngine.getTextureManager().loadTexture(mTexture3);
		this.mEngine.getTextureManager().loadTexture(mTexture4);
		this.mEngine.getTextureManager().loadTexture(mTexture5);
		this.mEngine.getTextureManager().loadTexture(mTexture6);
		this.mEngine.getTextureManager().loadTexture(mTexture7);
		this.mEngine.getTextureManager().loadTexture(mTexture8);
		this.mEngine.getTextureManager().loadTexture(mTexture9);
		this.mEngine.getTextureManager().loadTexture(mtextTexture10);

	}

}
