/*
 * Builds the main-menu backdrop as a layered scene: the sky and five drifting clouds go in layer
 * 0, the logo and hills in layer 1, and the grass in layer 2. The constructor creates every sprite
 * once and registers one update handler. That handler moves each cloud on every engine update. On
 * its first run only, it also sets loadComplete and asks the MainActivity to hide its score loop.
 * isLoadComplete and setLoadComplete expose that flag, and the cloud list is static, so every
 * instance adds to and updates the same list.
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
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * 主菜单场景
 * 
 * @title: DuckMain.java
 * 
 */
public class DuckMain extends Scene {
	// 背景
	private Sprite sky;

	// logo
	private Sprite logo;

	// 山
	private Sprite hills;

	// 云彩
	private static List<Cloud> clouds = new ArrayList<Cloud>();
	// 加载是否完成
	private boolean loadComplete = false;

	/**
	 * 背景设计--分层
	 * @param pLayerCount 层级数
	 * @param context 上下文
	 */
	public DuckMain(final int pLayerCount, final MainActivity context) {
		// pLayerCount must be at least 3, because entities are added to layers 0, 1 and 2 below.
		super(pLayerCount);

		// 实例化一个随机数
		final Random random = new Random();

		// 天空作为背景
		sky = new Sprite(0, 0, DuckActivity.CAMERA_WIDTH,
				DuckActivity.CAMERA_HEIGHT, ImageSources.sky) {
			// 初始化的时候调用该方法
			protected void onInitDraw(final GL10 pGL) {
				// Runs the default setup first, then turns on texturing, texture coordinate arrays
				// and dithering in the GL state before this sprite draws.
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

		// logo
		logo = new Sprite(0, 0, ImageSources.logo.getWidth(),
				ImageSources.logo.getHeight(), ImageSources.logo) {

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
		// 将logo加在第二层，云彩之上
		this.getLayer(1).addEntity(logo);

		// 创建5朵云彩
		for (int i = 0; i <= 4; i++) {
			Cloud cloud;
			float cloudSpeed;

			// nextInt(3) gives 0 to 2, so the switch sees 1 to 3: 2 picks a medium cloud, 3 a
			// small one, and 1 falls to the large default; e.g. nextInt returning 0 yields a large
			// cloud.
			switch (random.nextInt(3) + 1) {
			case 2:
				// create medium cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(120),
						ImageSources.mediumCloud.getWidth(),
						ImageSources.mediumCloud.getHeight(),
						ImageSources.mediumCloud);
				// nextInt(5) gives 0 to 4, plus 5 is 5 to 9, and dividing by 10 gives a medium
				// speed of 0.5 to 0.9.
				cloudSpeed = (random.nextInt(5) + 5) / 10f;
				break;
			case 3:
				// create small cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(80),
						ImageSources.smallCloud.getWidth(),
						ImageSources.smallCloud.getHeight(),
						ImageSources.smallCloud);
				// Small clouds are the slowest, at 0.1 to 0.4, and they start no lower than y 79.
				cloudSpeed = (random.nextInt(4) + 1) / 10f;
				break;
			default:
				// create default large cloud
				cloud = new Cloud(random.nextInt(700), random.nextInt(160),
						ImageSources.largeCloud.getWidth(),
						ImageSources.largeCloud.getHeight(),
						ImageSources.largeCloud);
				// Large clouds are the fastest, at 1.0 to 1.4; e.g. nextInt returning 2 gives 12 /
				// 10 = 1.2.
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
		hills = new Sprite(0, DuckActivity.CAMERA_HEIGHT
				- ImageSources.hills.getHeight(), DuckActivity.CAMERA_WIDTH,
				ImageSources.hills.getHeight(), ImageSources.hills) {
			// 初始化的时候调用该方法
			protected void onInitDraw(final GL10 pGL) {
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

		// 草在窗口的底部
		final Sprite grass = new Sprite(0, DuckActivity.CAMERA_HEIGHT
				- ImageSources.grass.getHeight(), DuckActivity.CAMERA_WIDTH,
				ImageSources.grass.getHeight(), ImageSources.grass);

		// 将草加在第三层
		this.getLayer(2).addEntity(grass);

		// 注册自定义的更新处理类
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// The flag is false only before the first update or after setLoadComplete(false),
				// so hideScoreLoop runs once per such state and not on every frame.
				if (!loadComplete) {
					// 第一次更新时，场景加载状态标志置为完成
					loadComplete = true;
					context.hideScoreLoop(true);
				}
				// 云彩移动
				for (final Cloud c : clouds) {
					// pSecondsElapsed is not passed on, so cloud movement is tied to update calls
					// rather than to elapsed time.
					c.update();
				}

			}

			// Nothing is reset here; the flag and the clouds keep their state.
			@Override
			public void reset() {
			}

		});
	}

	/**
	 * 场景加载是否完成
	 * 
	 * @return 完成或者没有完成
	 */
	public boolean isLoadComplete() {
		// True once the update handler has run at least once since construction or since the last
		// setLoadComplete(false).
		return loadComplete;
	}

	/**
	 * Passing false makes the next update call hideScoreLoop(true) again, and passing true before
	 * the first update skips that call.
	 */
	public void setLoadComplete(boolean loadComplete) {
		this.loadComplete = loadComplete;
	}

}
