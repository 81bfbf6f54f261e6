/*
 * Provides the main menu as a menu scene that is also its own click listener. The constructor
 * builds seven scaled sprite items, adds them in display order, and keeps one spring backdrop
 * scene. A click is dispatched on the item's ID to start or continue a game, open the level
 * screen, show the settings or about dialog, or end the process. Both game paths create a new
 * BaseScene, store it in MainActivity.bas, nest it as the spring scene's child, switch the engine
 * to the spring scene and clear MainActivity.isMain. The settings dialog reads and writes the
 * sound and vibration flags in shared preferences and starts or pauses the ambient sound to match.
 */
package com.bellato.clls.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.bellato.clls.R;
import com.bellato.clls.game.LevelActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.source.ImageSources;
import com.bellato.clls.source.SoundSources;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;

/**
 * 
 * @title: mMenuScene.java
 * 
 */
public class mMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * These item IDs are matched in onMenuItemClicked and only need to be distinct; MENU_MORE has
	 * no case there, so clicking it returns false.
	 */
	protected static final int MENU_ABOUT = 0;
	protected static final int MENU_QUIT = 1;
	// 开始
	protected static final int MENU_PLAY = 100;
	// 继续
	protected static final int MENU_KEEP = 101;
	// 设置
	protected static final int MENU_OPTIONS = 102;
	// 闯关
	protected static final int MENU_BARRIER = 103;
	// 更多
	protected static final int MENU_MORE = 104;
	// 上下文
	private MainActivity context;

	/**
	 * Built once in the constructor and reused as the parent scene for every game started from
	 * this menu.
	 */
	private springScene spring;

	/**
	 * 构造函数
	 * 
	 * @param mcaCamera
	 *            相机
	 * @param ctext
	 *            上下文
	 */
	public mMenuScene(final Camera mcaCamera, MainActivity ctext) {
		super(mcaCamera);
		// context has to be set before the spring scene and the dialogs use it.
		this.context = ctext;

		// 设置场景
		spring = new springScene(3, context);
		// 设置菜单（含图片）
		// 开始
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_KEEP, ImageSources.startButton), 0.7f,
				1);
		// 重新开始
		final IMenuItem restart = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MENU_PLAY, ImageSources.restart), 0.7f, 1);
		// Each item is wrapped to show at 0.7 scale while selected and 1 while unselected.
		final IMenuItem barrierMenu = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_BARRIER, ImageSources.barrier), 0.7f, 1);
		// 设置
		final IMenuItem opitionsMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_OPTIONS, ImageSources.settingsButton),
				0.7f, 1);
		// 退出
		final IMenuItem quitMenu = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_QUIT, ImageSources.exit), 0.7f, 1);
		// 关于
		final IMenuItem aboutMenu = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_ABOUT, ImageSources.about), 0.7f, 1);

		// 更多
		final IMenuItem moregame = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_MORE, ImageSources.moregame), 0.7f, 1);

		// 加载菜单
		this.addMenuItem(playMenuItem);
		// The first item carries MENU_KEEP and so takes the continue branch, while this second
		// item carries MENU_PLAY and takes the new-game branch; the order of adds sets the order
		// buildAnimations lays the items out in.
		this.addMenuItem(restart);
		this.addMenuItem(barrierMenu);
		this.addMenuItem(opitionsMenuItem);
		this.addMenuItem(quitMenu);
		this.addMenuItem(aboutMenu);
		this.addMenuItem(moregame);

		// create animations
		this.buildAnimations();

		// set the menu to be without background
		this.setBackgroundEnabled(false);

		// set the listener for this menu
		this.setOnMenuItemClickListener(this);

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pmScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

		// Returning true marks the click as handled, while IDs with no case return false.
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			// 开始游戏
			MainActivity.bas = new BaseScene(3, context, false);
			MainActivity.bas.restartGame();
			// The game becomes a child of the spring scene, and the engine is switched to the
			// spring scene, so the spring backdrop is drawn beneath the game.
			spring.setChildScene(MainActivity.bas);
			context.getEngine().setScene(spring);
			MainActivity.isMain = false;
			return true;
		case MENU_KEEP:
			// 继续
			MainActivity.bas = new BaseScene(3, context, true);
			MainActivity.bas.readInit();
			spring.setChildScene(MainActivity.bas);
			context.getEngine().setScene(spring);
			MainActivity.isMain = false;
			return true;
		case MENU_OPTIONS:
			showSetting();
			return true;
		case MENU_BARRIER:
			// 闯关
			Intent intent = new Intent(context, LevelActivity.class);
			// Opens LevelActivity while the engine keeps this menu as its current scene.
			context.startActivity(intent);

			return true;
		case MENU_ABOUT:
			showAbout();
			return true;
		case MENU_QUIT:
			// Ends the process at once, so the return after it is never reached.
			System.exit(0);
			return true;
		default:
			return false;
		}
	}

	/**
	 * 用于实现设置对话框的显示与隐藏
	 */
	public void showSetting() {
		// A fresh dialog is built on each call.
		Dialog dialog = new AlertDialog.Builder(context).create();
		// 设置不会点击一边就自动退出对话框
		dialog.setCanceledOnTouchOutside(false);
		// 设置不会点击返回和Home键退出对话框
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes Back and Home, so only the buttons close the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) { // 如果点击了返回和Home键的其中之一
					return true;
				}
				// Other keys go on to the dialog's default handling.
				return false;
			}
		});
		dialog.show();
		Window win = dialog.getWindow();
		// Set after show(), because AlertDialog installs its own layout when first shown and would
		// replace content set before that.
		win.setContentView(R.layout.setting);
		win.setWindowAnimations(R.style.dialogAnim);

		// 1模仿系统添加保存按钮
		Button save = (Button) win.findViewById(R.id.settSaveBtn);
		// 获得checkbox的引用
		final CheckBox sound = (CheckBox) win.findViewById(R.id.settSoundEnable);
		// boom is the vibration checkbox, tied to USE_VIBRO.
		final CheckBox boom = (CheckBox) win.findViewById(R.id.settVibroEnable);
		// Both settings default to true when nothing has been saved.
		final SharedPreferences settings = context.getSharedPreferences(
				MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// 根据配置文件中的值作为该checkbox的初始化结果
		sound.setChecked(settings.getBoolean(MainActivity.USE_SOUND, true));
		boom.setChecked(settings.getBoolean(MainActivity.USE_VIBRO, true));
		// 2.写入配置文件
		// 2.1点击保存按钮保存进配置文件
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 记录元素的状态
				SharedPreferences.Editor editor = settings.edit();
				// The checkboxes are read only when Save is pressed, so toggles count only then,
				// and Close drops them.
				boolean isUseSound = sound.isChecked();
				boolean isVibro = boom.isChecked();
				// 将checkBox的值保存在配置文件中
				editor.putBoolean(MainActivity.USE_SOUND, isUseSound);
				editor.putBoolean(MainActivity.USE_VIBRO, isVibro);
				// Sound takes effect at once: turning it on starts ambient playback only if it is
				// stopped, and turning it off pauses it only if it is playing, so a save with no
				// change leaves playback as it is.
				if (isUseSound) {
					if (!SoundSources.sAmbient.isPlaying()) {
						SoundSources.sAmbient.play();
					}
				} else {
					if (SoundSources.sAmbient.isPlaying()) {
						SoundSources.sAmbient.pause();
					}
				}

				// commit writes synchronously before the dialog closes; the vibration flag is only
				// stored here and has no immediate effect.
				editor.commit();
				// Save and Close are the only ways out, because the key listener consumes Back.
				dialog.cancel();
			}
		});

		// 实现关闭功能
		Button close = (Button) win.findViewById(R.id.settCloseBtn);
		// 关闭就是关闭对话框
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes without writing anything to the preferences.
				dialog.cancel();
			}
		});
	}

	private void showAbout() {
		// Unlike the settings dialog, no key listener or outside-touch rule is set here, so the
		// dialog keeps its default ways of closing.
		Dialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.about);
		win.setWindowAnimations(R.style.dialogAnim);

	}
}
