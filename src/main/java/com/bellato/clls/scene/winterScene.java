/*
 * Builds a winter backdrop scene in its constructor. Layer 0 gets a full-screen sky sprite and
 * five randomly placed clouds. Layer 1 gets a strip of hills pinned to the bottom edge. The top
 * layer gets a snowfall particle system. An update handler registered on the scene calls update on
 * each cloud every frame, so the clouds move only while the scene is being updated. The sky and
 * cloud images come from the static regions in ImageSources, so ImageSources.LoadImage must have
 * run before this constructor.
 */
package com.bellato.clls.scene;

import com.bellato.clls.Cloud;
import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.source.ImageSources;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AccelerationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

public class winterScene extends Scene {

	private Sprite sky;
	private Sprite hills;
	private Texture tx;
	private TextureRegion txre;
	private MainActivity context;
	/**
	 * Holds the same Cloud objects that are added to layer 0, so the update handler can step them
	 * without searching the layer.
	 */
	private List<Cloud> clouds = new ArrayList<Cloud>();

	public winterScene(int pLayerCount, MainActivity mc) {
		super(pLayerCount);
		context = mc;
		// This texture holds only the hills image, placed at its origin.
		tx = new Texture(1024, 1024, TextureOptions.BILINEAR);
		// The 480 image is used only when both camera sides fit 480x320. For example, a 480x480
		// camera still takes the 800 image because its height is over 320.
		if (DuckActivity.CAMERA_WIDTH <= 480 && DuckActivity.CAMERA_HEIGHT <= 320) {
			txre = TextureRegionFactory.createFromAsset(tx, mc,
					"graphics/winter/winter480.png", 0, 0);
		} else {
			txre = TextureRegionFactory.createFromAsset(tx, mc,
					"graphics/winter/winter800.png", 0, 0);
		}
		// The texture must be handed to the texture manager before the hills sprite can draw from
		// it.
		mc.getEngine().getTextureManager().loadTexture(tx);
		Random random = new Random();

		// The override re-enables texturing, texture coordinate arrays and dithering each time the
		// sky is set up for drawing.
		sky = new Sprite(0, 0, DuckActivity.CAMERA_WIDTH, DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		this.getLayer(0).addEntity(sky);

		// Five clouds are made, each with its type picked at random.
		for (int i = 0; i < 5; i++) {
			// Switch on different types of clouds, larger clouds are faster
			Cloud cloud;
			float cloudSpeed;
			// nextInt(3) gives 0 to 2, so the switch value is 1 to 3.
			switch (random.nextInt(3) + 1) {
			case 1: // Large cloud 1.0-1.4 speed

				// A large cloud starts at x 0 to 699 and y 0 to 159. Smaller types get a lower y
				// range: 119 for medium and 79 for small.
				cloud = new Cloud(random.nextInt(700), random.nextInt(160),
						ImageSources.largeCloud.getWidth(),
						ImageSources.largeCloud.getHeight(),
						ImageSources.largeCloud);
				// nextInt(5)+10 gives 10 to 14. The float cast happens before the division, so a
				// draw of 3 gives 13/10 = 1.3 rather than the integer 1.
				cloudSpeed = (float) (random.nextInt(5) + 10) / 10;
				break;

			case 2: // Medium cloud 0.5-0.9 speed
				cloud = new Cloud(random.nextInt(700), random.nextInt(120),
						ImageSources.mediumCloud.getWidth(),
						ImageSources.mediumCloud.getHeight(),
						ImageSources.mediumCloud);
				cloudSpeed = (float) (random.nextInt(5) + 5) / 10;
				break;

			case 3: // Small cloud 0.1-0.4 speed
				cloud = new Cloud(random.nextInt(700), random.nextInt(80),
						ImageSources.smallCloud.getWidth(),
						ImageSources.smallCloud.getHeight(),
						ImageSources.smallCloud);
				// nextInt(4)+1 gives 1 to 4, so the speed is 0.1 to 0.4.
				cloudSpeed = (float) (random.nextInt(4) + 1) / 10;
				break;

			default:
				// This shouldn't actually happen, but it is here for the
				// purpose of error prevention.
				cloud = new Cloud(random.nextInt(700), random.nextInt(160),
						ImageSources.largeCloud.getWidth(),
						ImageSources.largeCloud.getHeight(),
						ImageSources.largeCloud);
				cloudSpeed = (float) (random.nextInt(5) + 10) / 10;
				break;
			}

			// Set cloud speed and add to array list
			cloud.setCloudSpeed(cloudSpeed);
			clouds.add(cloud);
			// Each cloud is added to layer 0 after the sky.
			this.getLayer(0).addEntity(cloud);
		}

		// y is set to CAMERA_HEIGHT minus the image height, so the bottom of the hills meets the
		// bottom of the screen. The width is stretched to the camera width, and the height stays
		// at the image height.
		hills = new Sprite(0, DuckActivity.CAMERA_HEIGHT - txre.getHeight(), DuckActivity.CAMERA_WIDTH,
				txre.getHeight(), txre) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		this.getLayer(1).addEntity(hills);
		// The elapsed seconds are not passed on, so Cloud.update is called once per frame with no
		// timing information.
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				for (Cloud cloud : clouds) {
					cloud.update();
				}
			}
		});

		// The snow is added last, on the top layer.
		snow();
	}

	private void snow() {

		// This local texture shadows the field tx and holds only the snowflake image.
		Texture tx = new Texture(1024, 1024, TextureOptions.BILINEAR);
		TextureRegion tex = TextureRegionFactory.createFromAsset(tx, context,
				"graphics/winter/snowflake.png", 0, 0);
		context.getEngine().getTextureManager().loadTexture(tx);

		// The emitter rectangle is centred at x = CAMERA_WIDTH/2, y = 44, and is 340 wide and 60
		// high. On an 800-wide camera, flakes spawn between x 230 and 570 and between y 14 and 74.
		RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(
				DuckActivity.CAMERA_WIDTH / 2, 44, 340, 60);

		// Spawns 10 to 40 particles per second, with at most 120 alive at once.
		ParticleSystem particleSystem = new ParticleSystem(particleEmitter,
				10, 40, 120, tex);
		particleSystem.addParticleInitializer(new AlphaInitializer(0));
		// Source alpha combined with GL_ONE blends additively, so overlapping flakes add
		// brightness.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Each flake gets a constant acceleration chosen from -3 to 3 on x and from -3 to -5 on y.
		particleSystem.addParticleInitializer(new AccelerationInitializer(-3,
				3, -3, -5));
		// The starting velocity is random in -200 to 200 on each axis.
		particleSystem.addParticleInitializer(new VelocityInitializer(-200,
				200, -200, 200));
		particleSystem.addParticleInitializer(new RotationInitializer(0, 360));
		// Scale grows from 0.4 to 0.8 over the first 5 seconds of a particle's life.
		particleSystem.addParticleModifier(new ScaleModifier(0.4f, 0.8f, 0, 5));

		particleSystem.addParticleModifier(new AlphaModifier(6, 10, 1, 0));
		// Each particle is removed after a random lifetime of 3 to 6 seconds.
		particleSystem.addParticleModifier(new ExpireModifier(3, 6));

		this.getTopLayer().addEntity(particleSystem);
	}
}
