/*
 * Builds the autumn backdrop scene from a full-screen sky, five randomly placed and paced clouds
 * in layer 0, and an autumn hill strip in layer 1 whose bottom edge sits at the bottom of the
 * screen. The hill image is chosen by screen size, put into a private 1024x1024 texture, and
 * loaded through the activity's engine before any sprite is built. That order means the hill
 * height is known when the strip is positioned. One registered update handler then moves each
 * cloud on every engine update, and the cloud list belongs to the instance.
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
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * 秋天场景
 * 
 */
public class autumnScene extends Scene {

	// 背景
	private Sprite sky;
	// 山
	private Sprite hills;
	// 云彩
	private List<Cloud> clouds = new ArrayList<Cloud>();

	/**
	 * Owned by this scene, it holds the hill image at its top-left corner, so that image has to
	 * fit within 1024 by 1024 pixels; bilinear filtering smooths it when the sprite scales it to
	 * the camera width.
	 */
	private Texture tx = new Texture(1024, 1024, TextureOptions.BILINEAR);
	// 山的纹理
	private TextureRegion hill;

	/**
	 * 背景设计--分层
	 * 
	 * @param pLayerCount
	 *            层级数
	 * @param mc
	 *            上下文
	 */
	public autumnScene(final int pLayerCount, final MainActivity mc) {
		// pLayerCount must be at least 2, since sprites go into layers 0 and 1.
		super(pLayerCount);

		// Both camera sizes must be within 480 by 320 to take the small image; e.g. 480x320 picks
		// autumn480, while 800x480 or 480x800 picks autumn800.
		if (DuckActivity.CAMERA_WIDTH <= 480
				&& DuckActivity.CAMERA_HEIGHT <= 320) {
			hill = TextureRegionFactory.createFromAsset(tx, mc,
					"graphics/autumn/autumn480.png", 0, 0);
		} else {
			hill = TextureRegionFactory.createFromAsset(tx, mc,
					"graphics/autumn/autumn800.png", 0, 0);
		}
		// Loading here, after the region is cut and before the hill sprite is made, hands the
		// texture to the engine's texture manager so the hill can draw from it.
		mc.getEngine().getTextureManager().loadTexture(tx);
		// 实例化一个随机数
		final Random random = new Random();

		// 天空作为背景
		sky = new Sprite(0, 0, DuckActivity.CAMERA_WIDTH,
				DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			// 初始化的时候调用该方法
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				// 使纹理可用
				GLHelper.enableTextures(pGL);
				// 纹理坐标数组可用
				GLHelper.enableTexCoordArray(pGL);

				GLHelper.enableDither(pGL);
			}
		};
		// 将背景设置为第一层
		this.getLayer(0).addEntity(sky);

		// 创建5朵云彩
		for (int i = 0; i <= 4; i++) {
			Cloud cloud;
			float cloudSpeed;

			// nextInt(3) + 1 spans 1 to 3: 2 gives a medium cloud, 3 a small one, and 1 the large
			// default.
			switch (random.nextInt(3) + 1) {
			case 2:
				// create medium cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(120),
						ImageSources.mediumCloud.getWidth(),
						ImageSources.mediumCloud.getHeight(),
						ImageSources.mediumCloud);
				// (0..4 + 5) / 10 gives medium clouds a speed of 0.5 to 0.9.
				cloudSpeed = (random.nextInt(5) + 5) / 10f;
				break;
			case 3:
				// create small cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(80),
						ImageSources.smallCloud.getWidth(),
						ImageSources.smallCloud.getHeight(),
						ImageSources.smallCloud);
				// Small clouds move at 0.1 to 0.4 and start in the top 80 pixels.
				cloudSpeed = (random.nextInt(4) + 1) / 10f;
				break;
			default:
				// create default large cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(160),
						ImageSources.largeCloud.getWidth(),
						ImageSources.largeCloud.getHeight(),
						ImageSources.largeCloud);
				// Large clouds move at 1.0 to 1.4; e.g. nextInt returning 4 gives 14 / 10 = 1.4.
				cloudSpeed = (random.nextInt(5) + 10) / 10f;
				break;
			}

			// 设置速度
			cloud.setCloudSpeed(cloudSpeed);
			// 添加到列表中
			clouds.add(cloud);
			// 将云彩加在第一层
			this.getLayer(0).addEntity(cloud);

		}

		// 山在窗口的底部
		hills = new Sprite(0, DuckActivity.CAMERA_HEIGHT - hill.getHeight(),
				DuckActivity.CAMERA_WIDTH, hill.getHeight(), hill) {
			// 初始化的时候调用该方法
			protected void onInitDraw(final GL10 pGL) {
				// Calls the default setup first, then enables texturing, texture coordinate arrays
				// and dithering for this sprite's drawing.
				super.onInitDraw(pGL);
				// 可用
				GLHelper.enableTextures(pGL);
				// 纹理坐标数组对GL渲染程序可用
				GLHelper.enableTexCoordArray(pGL);

				GLHelper.enableDither(pGL);
			}
		};
		// 将山加入第二层
		this.getLayer(1).addEntity(hills);
		// 注册自定义的更新处理类
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// 云彩移动
				for (final Cloud c : clouds) {
					// Runs once per engine update for each of the five clouds; pSecondsElapsed is
					// not used to scale the movement.
					c.update();
				}

			}

			// No reset work; the clouds keep their positions.
			@Override
			public void reset() {
			}

		});
	}
}
