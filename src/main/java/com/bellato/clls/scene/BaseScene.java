/*
 * Runs one duck-hunting level on an AndEngine Scene. The constructor builds the HUD, gun barrels
 * and touch areas, loads preferences, and registers an update handler that calls update() every
 * frame. update() spawns ducks in pairs, moves them, the crosshair and the feathers, and checks
 * for level completion or game over. Shots come from makeShoot(), reached through the shoot button
 * or a touch release. Bullets are tracked twice: shells is the up-to-three rounds drawn on screen,
 * and shellCount is the total left, which update() uses to refill shells. Progress lives in the
 * "data" SharedPreferences through save(), read() and initGame(), and pauseGame() always calls
 * save().
 */
package com.bellato.clls.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.bellato.clls.Bird;
import com.bellato.clls.Feather;
import com.bellato.clls.GunData;
import com.bellato.clls.LuckyThing;
import com.bellato.clls.dialog.DuckDialog;
import com.bellato.clls.entity.duckLevel;
import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.source.FontSources;
import com.bellato.clls.source.ImageSources;
import com.bellato.clls.source.SoundSources;
import com.bellato.clls.utils.FormatDate;
import com.bellato.clls.utils.starCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;

public class BaseScene extends Scene{
	/**
	 * Gun codes used by battle, initBarrel() and the sound switch in makeShoot(); values other
	 * than 0, 1 and 2 match no switch case.
	 */
	public static final int MIDLLE = 1;
	public static final int BIG = 2;
	public static final int SMALL = 0;
	/**
	 * Size of one round: update() refills shells to at most this many, taken from shellCount.
	 */
	public static final int SHELLS_COUNT = 3;
	public static final int STATE_RUN = 1;
	public static final int STATE_DIALOGS = 2;
	/**
	 * These four flags are read from and written back to the "data" preferences without being
	 * changed in this class.
	 */
	public boolean sgunAble = true, bgunAble = true, slibaoAble = true,
			blibaoAble = true;
	// 0单筒双管，1连发，2火炮
	public int battle = 0;	//默认喷子
	/**
	 * Chooses what save() writes: the live progress when true, default level-1 values when false;
	 * makeShoot() clears it on game over and goToGameOrMenu() sets it again.
	 */
	public boolean save = true;
	/**
	 * Timestamp from pauseGame(); unPauseGame() uses it to push every duck's timer forward by the
	 * paused duration.
	 */
	private long startPauseTime;
	private final MainActivity gameActivity;
	
	private ArrayList<Feather> feathers = new ArrayList<Feather>();// 羽毛收集
	/**
	 * makeShoot() adds new feathers here under a lock, and updateFeathers() moves them into
	 * feathers, so the list being iterated is never added to directly.
	 */
	private ArrayList<Feather> feathersBuffer = new ArrayList<Feather>();//羽毛缓冲 为了防止同时操作集合
	private ArrayList<Feather> feathersToRemove = new ArrayList<Feather>();// 删除的羽毛
	
	private Sprite doublekill, triplekill, great, badman, shellIcon, flash, shootbutton, 	winner;
	private Sprite store_left, store_right, store, shot;
	private ChangeableText scoreText, shellText;// 分數，子弹个数
	private AnimatedSprite gilf, buyLuck;
	private Text scoreLabel, nextLevelMsg;
	private ArrayList<Sprite> shellSprites;//子弹集合
	private Random random = new Random();
	private float aimXSpeed = 0.0f;
	private float aimYSpeed = 0.0f;
	protected Sprite whichGun;
	/**
	 * Scale applied to the aim and shot sprites by initBarrel(): 1.0, 1.5 or 2 for the small,
	 * middle and big gun, so larger guns hit a larger area.
	 */
	private float aimTimes=1.0f;//枪准的倍数
	private ChangeableText ducksText, currLvlText;// 離滿級函數，當前等級
	private ArrayList<Bird> ducks = new ArrayList<Bird>();// 鴨子集合
	private ArrayList<Bird> ducksToRemove = new ArrayList<Bird>();// 要删除的鴨子
	private Sprite aim, barrel, barrel1, barrel2;// 准星，枪管
	private boolean updateShells=false, roundOver = false, gameOver=false, hasLucky = true, BigSurprise = true;
	/**
	 * shells is the current round (0..3), shellCount the total bullets left; scores keeps the
	 * finished level's score for save() after score is reset.
	 */
	private int ducksKilled = 0, ducksToNextLevel = 15, score = 0,scores=0, BULLETCOUNT = 0, shells = SHELLS_COUNT, shellCount = 0;
	private int ducksMaxLevel = 30;
	private float birdSpeed = 1.2f;// 鴨子的速度--> 難度
	private duckLevel levelInfo;
	private int currentLevel = 1;
	private boolean loadComplete = false, paused = false;// 加載完成，和暂停标示
	/**
	 * miss counts misses per duck checked since the last hit; Serialkill counts consecutive hits
	 * for the combo bonus; season drives chooseScene().
	 */
	private int Serialkill = 0, miss = 0, season = 1;// 连杀数、未命中数、季节数
	private boolean success = false;
	private DuckDialog duckDialog;
	private Date date;
	boolean useSound, useVibro, accelerometer, touchScreen;
	/**
	 * Either STATE_RUN or STATE_DIALOGS; update() only runs game logic in STATE_RUN.
	 */
	private int GAME_STATE;
	private List<LuckyThing> luckyThings = new ArrayList<LuckyThing>();
	private String dates;
	private AnimatedSprite checkLuck;

	public boolean getGameOver() {
		return gameOver;
	}

	// 第三个参数可以用作读取存过的数据 
	public BaseScene(int layId, MainActivity ctx, boolean check) {
		super(layId);

		/*
		 * 0：双通喷子 --->小; 1：生化连发 --->中； 2：加特林 ---->大炮
		 */
		
		gameActivity = ctx;
		// Default level record; save() fills it and writes it to the database when a level has
		// been passed.
		levelInfo = new duckLevel();
		date = new Date();
		// 获取已购买的子弹数
		BULLETCOUNT = GunData.getInstance(gameActivity).getBullet();
		shellCount = BULLETCOUNT;

		duckDialog = new DuckDialog(ctx, this);

		// 添加幸运大转盘的物品
		luckyThings.add(new LuckyThing(0, "g0", "祝您好运", 0.2));
		luckyThings.add(new LuckyThing(1, "g1", "获得2颗子弹", 0.15));
		luckyThings.add(new LuckyThing(2, "g2", "获得3颗子弹", 0.15));
		luckyThings.add(new LuckyThing(3, "g3", "获得5颗子弹", 0.15));
		luckyThings.add(new LuckyThing(4, "g4", "获得10颗子弹", 0.15));
		luckyThings.add(new LuckyThing(5, "g5", "获得生化火枪一支", 0.11));
		luckyThings.add(new LuckyThing(6, "g6", "获得大炮一支", 0.09));

		doublekill = new Sprite(DuckActivity.CAMERA_WIDTH / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - 150, ImageSources.doublekill);
		triplekill = new Sprite(DuckActivity.CAMERA_WIDTH / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - 150, ImageSources.triplekill);
		great = new Sprite(DuckActivity.CAMERA_WIDTH / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - 150, ImageSources.great);
		badman = new Sprite(DuckActivity.CAMERA_WIDTH / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - 150, ImageSources.badman);
		// The combo banners stay hidden on layer 2 until showKill() shows one for 1.5 seconds.
		getLayer(2).addEntity(doublekill);
		getLayer(2).addEntity(triplekill);
		getLayer(2).addEntity(great);
		getLayer(2).addEntity(badman);
		doublekill.setVisible(false);
		triplekill.setVisible(false);
		great.setVisible(false);
		badman.setVisible(false);
		
		shellIcon = new Sprite(ImageSources.shell.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT - ImageSources.shell.getHeight()
						* 2.5f, ImageSources.shell.getWidth() / 2,
				ImageSources.shell.getHeight() / 2, ImageSources.shell);
		getLayer(2).addEntity(shellIcon);

		// The placeholder text sizes the ChangeableText buffer, so later "X" + shellCount strings
		// must fit in that length.
		shellText = new ChangeableText(FontSources.mDuckFont.getStringWidth("x"), 5,
				FontSources.mDuckFont, "0000000");
		this.getLayer(1).addEntity(shellText);
		shellText.setText("X" + shellCount);
		shellText.setPosition(shellIcon.getX() + shellIcon.getWidth() + 2,
				shellIcon.getY()
						+ (shellIcon.getHeight() - FontSources.mDuckFont.getLineHeight()) / 2);

		// 读取游戏的数据
		if (check)
			read();

		flash = new Sprite(DuckActivity.CAMERA_WIDTH / 2 - ImageSources.flash.getWidth()
				/ 2, DuckActivity.CAMERA_HEIGHT - ImageSources.flash.getHeight() / 2,
				ImageSources.flash.getWidth(), ImageSources.flash.getHeight(),
				ImageSources.flash);
		// Starts transparent; makeShoot() sets it to 1 and updateCrosshair() fades it again.
		flash.setAlpha(0f);
		getLayer(2).addEntity(flash);

		shootbutton = new Sprite(DuckActivity.CAMERA_WIDTH
				- ImageSources.shootbutton.getWidth() * 2f, DuckActivity.CAMERA_HEIGHT
				- ImageSources.shootbutton.getHeight() * 2f,
				ImageSources.shootbutton.getWidth() * 1.5f,
				ImageSources.shootbutton.getHeight() * 1.5f,
				ImageSources.shootbutton);
		getLayer(2).addEntity(shootbutton);
		// Only registered areas reach the area touch listener below, which checks which sprite was
		// hit.
		this.registerTouchArea(shootbutton);
		
		this.getLayer(1).addEntity(scoreLabel = new Text(25, 5, FontSources.mDuckFont, "分数:"));
		
		// Like shellText, the long placeholder reserves room for large scores before the real text
		// "0" is set.
		this.getLayer(1).addEntity(
				scoreText = new ChangeableText(scoreLabel.getX()
						+ scoreLabel.getWidth() + 10, 5,
						FontSources.mDuckFont, "000000000000"));
		scoreText.setText("0");
		
		this.getLayer(1).addEntity(nextLevelMsg = new Text(0, 0, FontSources.mDuckFont, "下一关。。。"));
		
		nextLevelMsg.setPosition(
				DuckActivity.CAMERA_WIDTH / 2 - nextLevelMsg.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - nextLevelMsg.getHeight() / 2);
		nextLevelMsg.setAlpha(0f);
		
		this.getLayer(1).addEntity(ducksText = new ChangeableText(DuckActivity.CAMERA_WIDTH, 5, FontSources.mDuckFont, "0000000"));
		
		ducksText.setText(0 + "/" + ducksToNextLevel);
		// Right-aligns the kill counter: its x is the camera width minus 1.2 times its width, and
		// updateShellsIndicator() repeats this after every text change.
		ducksText.setPosition(DuckActivity.CAMERA_WIDTH - ducksText.getWidth() * 1.2f, 5);
		
		this.getLayer(1).addEntity(currLvlText = new ChangeableText(DuckActivity.CAMERA_WIDTH, 5, FontSources.mDuckFont, "0000000"));
		
		currLvlText.setText("关卡:" + currentLevel);
		currLvlText.setPosition(DuckActivity.CAMERA_WIDTH - currLvlText.getWidth() * 1.2f, ducksText.getY() + ducksText.getHeight() + 5);

		// gilf and buyLuck are placed relative to the level label's width, so a longer label moves
		// them left.
		gilf = new AnimatedSprite(
				DuckActivity.CAMERA_WIDTH - currLvlText.getWidth() * 2.5f, 0,
				ImageSources.gilf);
		gilf.animate(400);
		this.getLayer(1).addEntity(gilf);
		this.registerTouchArea(gilf);

		buyLuck = new AnimatedSprite(DuckActivity.CAMERA_WIDTH
				- currLvlText.getWidth() * 3.85f, 0, ImageSources.buyLuck);
		buyLuck.animate(400);
		this.getLayer(1).addEntity(buyLuck);
		this.registerTouchArea(buyLuck);

		store_left = new Sprite(shellIcon.getX()
				+ ImageSources.shell.getWidth() * 3 + 20,
				DuckActivity.CAMERA_HEIGHT - ImageSources.shell.getHeight()
						* 1.5f, ImageSources.store_left.getWidth() / 2,
				ImageSources.store_left.getHeight() / 2, ImageSources.store_left);
		getLayer(2).addEntity(store_left);
		this.registerTouchArea(store_left);

		store_right = new Sprite(store_left.getX() + store_left.getWidth()
				+ 20, store_left.getY(),
				ImageSources.store_right.getWidth() / 2,
				ImageSources.store_right.getHeight() / 2, ImageSources.store_right);
		getLayer(2).addEntity(store_right);
		this.registerTouchArea(store_right);

		store = new Sprite(ImageSources.shell.getWidth() / 2 - 10,
				DuckActivity.CAMERA_HEIGHT - ImageSources.shell.getHeight()
						* 2.5f - shellIcon.getHeight() * 2.5f- 20,
				ImageSources.store.getWidth() / 1.5f,
				ImageSources.store.getHeight() / 1.5f, ImageSources.store);
		getLayer(2).addEntity(store);
		this.registerTouchArea(store);

		checkLuck = new AnimatedSprite(0, 56, ImageSources.checkLuck);
		checkLuck.animate(400);
		getLayer(2).addEntity(checkLuck);
		this.registerTouchArea(checkLuck);

		shot = new Sprite(DuckActivity.CAMERA_WIDTH / 2 - ImageSources.shot.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT - ImageSources.shot.getHeight() / 2,
				ImageSources.shot.getWidth() * aimTimes,
				ImageSources.shot.getHeight() * aimTimes, ImageSources.shot);
		shot.setAlpha(0f);
		this.getLayer(2).addEntity(shot);

		aim = new Sprite(DuckActivity.CAMERA_WIDTH / 2 - ImageSources.aim.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT / 2 - ImageSources.aim.getHeight() / 2,
				ImageSources.aim.getWidth() * aimTimes,
				ImageSources.aim.getHeight() * aimTimes, ImageSources.aim);
		this.getLayer(2).addEntity(aim);

		barrel = new Sprite(
				DuckActivity.CAMERA_WIDTH / 2 - ImageSources.barrel.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT - ImageSources.barrel.getHeight() / 2,
				ImageSources.barrel.getWidth(), ImageSources.barrel.getHeight(),
				ImageSources.barrel);
		this.getLayer(2).addEntity(barrel);

		barrel1 = new Sprite(DuckActivity.CAMERA_WIDTH / 2
				- ImageSources.barrel_1.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT - ImageSources.barrel_1.getHeight() / 2,
				ImageSources.barrel_1.getWidth(), ImageSources.barrel_1.getHeight(),
				ImageSources.barrel_1);
		this.getLayer(2).addEntity(barrel1);

		barrel2 = new Sprite(DuckActivity.CAMERA_WIDTH / 2
				- ImageSources.barrel_2.getWidth() / 2,
				DuckActivity.CAMERA_HEIGHT - ImageSources.barrel_2.getHeight() / 2,
				ImageSources.barrel_2.getWidth(), ImageSources.barrel_2.getHeight(),
				ImageSources.barrel_2);
		this.getLayer(2).addEntity(barrel2);

		winner = new Sprite(DuckActivity.CAMERA_WIDTH / 2
				- ImageSources.winner.getWidth() / 2, DuckActivity.CAMERA_HEIGHT / 2
				- ImageSources.winner.getHeight() / 2, ImageSources.winner
				.getWidth(), ImageSources.winner.getHeight(), ImageSources.winner);
		this.getLayer(2).addEntity(winner);
		this.registerTouchArea(winner);
		
		shellSprites = new ArrayList<Sprite>();

		// Called with shellSprites empty, so it creates one shell sprite per round in shells.
		updateShellsIndicator();

		SoundSources.sAmbient.setLooping(true);
		
		// The ambient loop starts only when sound is enabled; the default when the key is missing
		// is true.
		if (gameActivity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(MainActivity.USE_SOUND, true)) {
			SoundSources.sAmbient.play();
		}
		
		SharedPreferences sharedPreferences = gameActivity.getSharedPreferences("data",
				Context.MODE_PRIVATE);

		sgunAble = sharedPreferences.getBoolean("sgunAble", true);
		bgunAble = sharedPreferences.getBoolean("bgunAble", true);
		slibaoAble = sharedPreferences.getBoolean("slibaoAble", true);
		blibaoAble = sharedPreferences.getBoolean("blibaoAble", true);

		
		Date Todate = new Date();
		String todateS = FormatDate.newDate(Todate);
		// The stored date marks the day the free wheel was last used: if it is today, only the
		// paid wheel icon shows; otherwise only the free one does. With no stored date, "0" never
		// equals today, so the free wheel shows.
		dates = sharedPreferences.getString("date", "0");

		if (dates.equals(todateS)) {
			hasLucky = false;
			checkLuck.setVisible(false);
		} else {
			buyLuck.setVisible(false);
		}

		this.setBackgroundEnabled(false);
		// 判断用户是否再点击按钮
		this.setOnAreaTouchListener(new IOnAreaTouchListener() {

			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent,
					ITouchArea touchArea, float touchAreaLocalX,
					float touchAreaLocalY) {
				// Touches are ignored until update() sets loadComplete on its first frame, and
				// again after pauseGame() clears it.
				if (loadComplete) {
					// Each branch requires ACTION_DOWN, so a press fires once; the shoot button
					// also needs at least one shell in the current round.
					if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& shells > 0
							&& touchArea.equals(shootbutton) && !paused) {
						makeShoot();
					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& touchArea.equals(store_left) && !paused) {

						// An owned gun is equipped at once; otherwise the purchase dialog for it
						// opens (code 3 for the middle gun, 4 for the big one).
						if (GunData.getInstance(gameActivity)
								.isMiddleAle()) {
							Toast.makeText(gameActivity, "您已拥有了生化火枪",
									Toast.LENGTH_SHORT).show();

							initBarrel(MIDLLE);
						} else
							duckDialog.EnsureDialog(3);

					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& touchArea.equals(store_right) && !paused) {
						if (GunData.getInstance(gameActivity).isBigAble()) {
							Toast.makeText(gameActivity, "您已拥有了大炮",
									Toast.LENGTH_SHORT).show();

							initBarrel(BIG);
						} else
							duckDialog.EnsureDialog(4);

					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& checkLuck.isVisible()
							&& touchArea.equals(checkLuck) && !paused) {
						// 点击免费大转盘事件，使大转盘的图标消失，换成收费大转盘图标
						runLucky();
						checkLuck.setVisible(false);
						buyLuck.setVisible(true);
						hasLucky = false;

					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& buyLuck.isVisible()
							&& touchArea.equals(buyLuck) && !paused) {
						// 点击收费的大转盘事件，弹出确认对话框
						duckDialog.EnsureDialog(8);

					}
					// 礼包事件

					else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& touchArea.equals(gilf) && !paused) {
						// Dialogs are Android UI, so they are shown from the UI thread; pausing
						// first stops game updates while the dialog is open.
						gameActivity.runOnUiThread(new Thread() {

							@Override
							public void run() {
								pauseGame();
								duckDialog.showGiftDialog();
							}

						});

					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& touchArea.equals(store)) {

						gameActivity.runOnUiThread(new Thread() {

							@Override
							public void run() {
								pauseGame();
								duckDialog.showStoreDialog();
							}
						});

					} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
							&& winner.isVisible() && touchArea.equals(winner) && paused) {
						goToGameOrMenu(false);
					}

				}
				return true;
			}
		});

		registUpdate();

		registTouch();

		barrel.setVisible(false);
		barrel1.setVisible(false);
		barrel2.setVisible(false);

		// The state and flags are reset here because read() and the listeners above may have run
		// before them.
		GAME_STATE = STATE_RUN;

		winner.setVisible(false);
		paused = false;
		gameOver = false;

		// 读取存储在本地的设置
		SharedPreferences settings = gameActivity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
		useSound = settings.getBoolean(MainActivity.USE_SOUND, true);
		useVibro = settings.getBoolean(MainActivity.USE_VIBRO, true);
		accelerometer = settings.getBoolean(MainActivity.USE_ACC, true);
		// Touch aiming defaults to off and accelerometer aiming to on; the shoot button is only
		// shown for accelerometer play.
		touchScreen = settings.getBoolean(MainActivity.USE_TOUCH, false);

		shootbutton.setVisible(accelerometer);
		// Equips the gun from battle, which is 0 unless read() restored another value.
		initBarrel(battle);
	}

	/**
	 * Builds a fresh scene and then loads the level's ducks needed, speed and gun from the
	 * database by id, replacing the defaults, so no saved progress is read.
	 */
	public BaseScene(int layId, MainActivity ctx, int id) {

		this(layId, ctx, false);
		levelInfo = gameActivity.dbm.findLevel(id);
		currentLevel = id;
		ducksToNextLevel = levelInfo.getDuckToNextLevel();
		birdSpeed = levelInfo.getDuckSpeed();
		battle = levelInfo.getBattle();
		ducksText.setText(0 + "/" + ducksToNextLevel);

		currLvlText.setText("关卡:" + currentLevel);
		initBarrel(battle);
	}

	/**
	 * Restores saved progress on an existing scene; initBarrel() is needed afterwards because
	 * read() only changes the battle field, not the visible barrel.
	 */
	public void readInit() {
		read();
		initBarrel(battle);
	}

	/**
	 * nextLevel(true) resets the in-memory state, then initGame() resets the stored progress so a
	 * later read() does not bring back the old game.
	 */
	public void restartGame() {
		nextLevel(true);
		// 重置本地保存的进度
		initGame();
	}

	/**
	 * Shows exactly one barrel, makes it whichGun for aiming, and resizes aim and shot by the
	 * gun's scale; an unknown code leaves the previous gun and scale in place.
	 */
	public void initBarrel(int battl) {
		battle = battl;
		switch (battl) {
		case SMALL:
			whichGun = barrel;
			barrel.setVisible(true);
			barrel1.setVisible(false);
			barrel2.setVisible(false);
			aimTimes = 1.0f;
			break;
		case MIDLLE:
			whichGun = barrel1;
			barrel.setVisible(false);
			barrel1.setVisible(true);
			barrel2.setVisible(false);
			aimTimes = 1.5f;
			break;
		case BIG:
			whichGun = barrel2;
			barrel.setVisible(false);
			barrel1.setVisible(false);
			barrel2.setVisible(true);
			aimTimes = 2f;
			break;
		}
		aim.setSize(ImageSources.aim.getWidth() * aimTimes, ImageSources.aim.getHeight()
				* aimTimes);
		shot.setSize(ImageSources.shot.getWidth() * aimTimes,
				ImageSources.shot.getHeight() * aimTimes);
	}

	private void makeShoot() {	
		// On level 1, once more than three ducks have fallen, a duck is made lucky. With
		// BigSurprise true the loop always stops at the first duck, marking it lucky unless it
		// already is.
		if (currentLevel == 1 && ducksKilled > 3) {
			for (Bird b:ducks) {
				if (b.isLuckyBird()) {
					break;
				}
				if(BigSurprise){
					b.setLuckyBird(true);
					break;
				}
			}
	
		}
		
		if (useSound) {
			switch (battle) {
			case SMALL:
				MainActivity.soundSources.sShotReload.play();
				break;
			case MIDLLE:
				MainActivity.soundSources.mShotReload.play();
				break;
			case BIG:
				MainActivity.soundSources.bShotReload.play();
				break;
			}
		}

		if (useVibro)
			gameActivity.getEngine().vibrate(100);

		// 枪的闪光
		flash.setAlpha(1f);
		shot.setPosition(
				aim.getX() + aim.getWidth() / 2 - shot.getWidth() / 2, aim.getY()
						+ aim.getHeight() / 2 - shot.getHeight() / 2);
		shot.setAlpha(1f);
		// One shot spends a round and one bullet from the total; both are kept from going below
		// zero.
		shells--;

		if (shellCount > 0)
			shellCount--;

		if (shells < 0)
			shells = 0;

		// 如果子弹打完了，而且死了小鸭子个数小于鸭子的总个数，游戏结束
		if (shellCount <= 0 && ducksKilled < ducksToNextLevel) {
			shellCount = 0;
			gameOver = true;
			success = false;
			save = false;
		}

		updateShells = true;
		// Emptying the round while ducks are alive makes update() send every duck that isn't
		// falling away on the next frame.
		if (ducks.size() > 0 && shells == 0)
			roundOver = true;

		for (Bird duck : ducks) {
			// 判断准星是否触碰到鸭子
			if (duck.isFlying() && aim.collidesWith(duck)) {
				float larx = duck.getX() + duck.getWidth() / 2;
				float lary = duck.getY() + duck.getHeight() / 2;
				float larx1 = shot.getX() + shot.getWidth() / 2;
				float lary1 = shot.getY() + shot.getHeight() / 2;

				if (BaseCollisionChecker.checkAxisAlignedRectangleCollision(
						larx - duck.getWidth() * 0.6f / 2, lary - duck
								.getHeight() * 0.6f / 2, larx
								+ duck.getWidth() * 0.6f / 2, lary
								+ duck.getHeight() * 0.6f / 2, larx1
								- shot.getWidth() * 0.9f / 2, lary1
								- shot.getHeight() * 0.9f / 2, larx1
								+ shot.getWidth() * 0.9f / 2, lary1
								+ shot.getHeight() * 0.9f / 2)) {

					duck.setFalling(true);
					duck.stopAnimation(12);
					
					// Points grow with the time the duck has been flying: with 3000 ms left of a
					// 4000 ms life, s = (1 - 0.75) * 100 = 25. The cap keeps it at most 100.
					float s = (1 - duck.timeLeft() / duck.getLifeTime()) * 100;
					
					if (s > 100)
						s = 100;

					// score is an int, so the compound += truncates the sum: 25.7 points add 25.
					score += s;
					ducksKilled++;
					miss = 0;
					Serialkill++;
					if (Serialkill > 1) {

						// Combo bonus: 184 on the second hit in a row, 124.8 on the third, then
						// 100 * n * 0.38 * 0.86, for example 130.72 on the fourth hit (n = 4),
						// truncated to 130 by the int score.
						switch (Serialkill) {
						case 2:
							score += 184.0;
							showKill(doublekill);
							break;
						case 3:
							score += 124.8;
							showKill(triplekill);
							break;
						default:
							score += 100 * (Serialkill * 0.38) * 0.86;
							showKill(great);
							break;
						}
					}
					synchronized(feathersBuffer){
						for (int i = 0; i < 10; i++) {
							// Each feather is scaled by 1.1 to 1.9 (nextInt(9) is 0..8) and placed
							// at a random spot around the duck, facing left or right at random.
							float featherSize = (random.nextInt(9) + 1) / 10f + 1;
							boolean flipper = random.nextBoolean();
							TextureRegion st;
							if (flipper)
								st = ImageSources.feather;
							else
								st = ImageSources.featherFlipped;
	
							Feather feather = new Feather(duck.getX() - duck.getWidth()
									* featherSize / 2 + random.nextInt((int) duck.getWidth()),
									duck.getY() - duck.getHeight() * featherSize / 2
											+ random.nextInt((int) duck.getHeight()), st
											.getWidth()
											* featherSize, st.getHeight()
											* featherSize, st);
							feathersBuffer.add(feather);
							getLayer(1).addEntity(feather);
						}
						// 一枪只命中一只鸭子
						return;
					}
				} else {
					// Aim on the duck but outside the inner box: the duck is scared and plays
					// frames 8-11 once, then returns to its flying frames 0-3.
					miss++;
					Serialkill = 0;

					duck.setWasScared(true);
					duck.animate(new long[] { 100, 100, 100, 100 }, 8, 11, 4,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationEnd(AnimatedSprite animatedSprite) {
									duck.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
											true);
								}
							});

				}
			} else {
				// Counted once for each duck the aim does not touch, so with two ducks in the air
				// a clean miss adds 2; at 4 or more the badman banner shows.
				miss++;
				Serialkill = 0;
				if (miss >= 4) {
					showKill(badman);
				}
			}

		}

	}

	public void update() {

		// The first frame after loading or unpausing sets loadComplete, which turns on the touch
		// listener and hides the score overlay.
		if (!loadComplete) {
			loadComplete = true;
			// 只在加载完成后的首次更新时执行
			gameActivity.hideScoreLoop(true);
		}

		// 判断是否已经通关
		if (GAME_STATE == STATE_RUN && !paused) {
			// Reaching level 15 shows the winner banner and pauses, which stops this block until
			// the banner is touched.
			if (currentLevel >= 15) {
				winner.setVisible(true);
				paused = true;
			}

			if (gameOver) {
				// Leaving STATE_RUN stops the game loop; the feathers are cleared, stored progress
				// is reset and the store opens. setShellCount() returns the game to STATE_RUN.
				GAME_STATE = STATE_DIALOGS;
				for (Feather f : feathers) {
					this.getLayer(1).removeEntity(f);
				}
				feathers.clear();
				initGame();
				gameActivity.runOnUiThread(new Thread() {

					@Override
					public void run() {
						duckDialog.showStoreDialog();
					}

				});
			}

			// Completing the level's kill count moves to the next level in the same frame.
			if (ducksKilled >= ducksToNextLevel) {
				success = true;
				nextLevel(false);
			}

			if (updateShells) {
				updateShellsIndicator();
				updateShells = false;
			}
			// 更新准的位置
			updateCrosshair();
			// 更新羽毛
			updateFeathers();

			// Refills an empty round with min(3, shellCount): with 2 bullets left, shells becomes
			// 2; with none, shells stays 0 and no shot is possible.
			if (shells <= 0) {
				if (shellCount >= SHELLS_COUNT)
					shells = SHELLS_COUNT;
				else
					shells = shellCount;
				updateShells = true;
			}

			if (ducks.size() != 0) {
				for (Bird duck : ducks) {
					// roundOver is used during this one pass and then cleared, so ducks that are
					// not already falling are told to fly away once.
					if (roundOver && (!duck.isFalling() && !duck.isFallen()))
						duck.setFlyAway(true);

					duck.update();

					if (duck.isFallen()) {
						if (useSound)
							MainActivity.soundSources.sGroundHit.play();
						ducksToRemove.add(duck);
					}
				}

				roundOver = false;
				// Fallen ducks are removed after the loop, because removing from ducks while
				// iterating over it would throw ConcurrentModificationException.
				for (Bird duck : ducksToRemove) {
					ducks.remove(duck);
					this.getLayer(1).removeEntity(duck);
				}
				ducksToRemove.clear();
			} else {
				// A new pair is only spawned when no ducks remain, so ducks always come in waves
				// of two.
				addDucks();

			}
		}

	}

	private void addDucks() {
		// One duck enters at the left edge flying right and the other near the right edge flying
		// left, each at a random height from 0 to 79 and at the level's birdSpeed.
		Bird duck = new Bird(0, random.nextInt(80),
				ImageSources.duckFly.getTileWidth(), ImageSources.duckFly.getTileHeight(),
				ImageSources.duckFly, useSound);

		// 鸭子从左边进入
		ducks.add(duck);
		getLayer(1).addEntity(duck);
		duck.setXSpeed(birdSpeed);
		ImageSources.duckFly.setFlippedHorizontal(false);
		duck.animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);

		duck = new Bird(DuckActivity.CAMERA_WIDTH - ImageSources.duckFlyFlipped.getTileWidth() + 100,
						random.nextInt(80), ImageSources.duckFlyFlipped
								.getTileWidth(), ImageSources.duckFlyFlipped
								.getTileHeight(), ImageSources.duckFlyFlipped,
						useSound);
		
		// 鸭子右点进入
		ducks.add(duck);
		duck.setXSpeed(-birdSpeed);
		this.getLayer(1).addEntity(duck);
		ImageSources.duckFlyFlipped.setFlippedHorizontal(true);
		duck.animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
	}

	/**
	 * Back and Home pause the game and open the options dialog on the UI thread, but only while
	 * the game is running; returning true tells the caller the key was consumed.
	 */
	public boolean onKeyDown(final int keyCode) {
		boolean keyable = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			gameActivity.runOnUiThread(new Thread() {

				@Override
				public void run() {
					if (GAME_STATE == STATE_RUN) {
						pauseGame();
						duckDialog.showOpition();
					}
				}
			});
			keyable = true;
		}
		return keyable;
	}

	public void onAccelerometerChanged(final AccelerometerData accelerometerData) {
		if (accelerometer) {
			// Tilt is mapped to aim speed: device X minus 5 drives vertical speed, with downward
			// motion boosted; X = 7 gives 2.4 * 1.5 = 3.6 and X = 3 gives -2.4. Device Y times 1.9
			// gives horizontal speed.
			aimYSpeed = (accelerometerData.getX() - 5) * 1.2f;
			if (aimYSpeed > 0)
				aimYSpeed *= 1.5f;
			aimXSpeed = accelerometerData.getY() * 1.9f;
		}
	}

	/**
	 * Sets the aim speed directly; updateCrosshair() applies it on each frame.
	 */
	public void updateXYSpeed(float x, float y) {
		aimXSpeed = x;
		aimYSpeed = y;
	}

	public void updateShellsIndicator() {
		float shellOffset = 0;

		// Drops sprites from the front until there are no more sprites than rounds left, so after
		// a shot one shell icon disappears.
		while (shells < shellSprites.size()) {

			getLayer(2).removeEntity(shellSprites.get(0));
			shellSprites.remove(0);
		}
		if (shellCount > 0) {
			Sprite shell = null;

			// Lays the round's shells out left to right, each shifted by the widths of the ones
			// before, reusing existing sprites and creating any that are missing.
			for (int i = 0; i < shells; i++) {
				if (i + 1 > shellSprites.size()) {
					shell = new Sprite(ImageSources.shell.getWidth() / 2 + shellOffset,
							DuckActivity.CAMERA_HEIGHT - ImageSources.shell.getHeight()
									* 1.5f, ImageSources.shell.getWidth(),
							ImageSources.shell.getHeight(), ImageSources.shell);
					getLayer(2).addEntity(shell);
					shellSprites.add(shell);
				} else {
					shell = shellSprites.get(i);

					shell.setPosition(ImageSources.shell.getWidth() / 2 + shellOffset,
							shell.getY());
				}
				shellOffset += shell.getWidth();
			}
		}
		// 更新分数
		scoreText.setText(score + "");
		// 更新等级
		ducksText.setText(ducksKilled+"/"+ducksToNextLevel);
		ducksText.setPosition(DuckActivity.CAMERA_WIDTH - ducksText.getWidth()*1.2f, 5);
		currLvlText.setText("关卡:" + currentLevel);
		currLvlText.setPosition(DuckActivity.CAMERA_WIDTH
				- currLvlText.getWidth() * 1.2f, ducksText.getY()
				+ ducksText.getHeight() + 5);
		// 更新子弹个数
		shellText.setText("X" + shellCount);
	}

	public void updateCrosshair() {
		// 准星的位置
		aim.setPosition(aim.getX() + aimXSpeed, aim.getY() + aimYSpeed);

		if (aim.getY() + aim.getHeight() / 2 > DuckActivity.CAMERA_WIDTH / 2) {
			aim.setPosition(aim.getX(), DuckActivity.CAMERA_WIDTH / 2 - aim.getHeight()
					/ 2);
		} else if (aim.getY() + aim.getHeight() / 2 < 0) {
			aim.setPosition(aim.getX(), 0 - aim.getHeight() / 2);
		}

		if (aim.getX() + aim.getWidth() / 2 > DuckActivity.CAMERA_WIDTH) {
			aim.setPosition(DuckActivity.CAMERA_WIDTH - aim.getWidth() / 2, aim.getY());
		} else if (aim.getX() + aim.getWidth() / 2 < 0) {
			aim.setPosition(0 - aim.getWidth() / 2, aim.getY());
		}

		// correct barrel position
		float distanceFromBottomOfScreen = DuckActivity.CAMERA_WIDTH / 2;
		float percentFromCenter = aim.getY() * (whichGun.getHeight() * 0.2f)
				/ (distanceFromBottomOfScreen);
		whichGun.setPosition(whichGun.getX(), DuckActivity.CAMERA_HEIGHT - whichGun.getHeight() / 2
				+ percentFromCenter);

		// calculate rotation
		Vector2 src = new Vector2(whichGun.getX() + whichGun.getWidth() / 2,
				whichGun.getY() + whichGun.getHeight() / 2);
		Vector2 dst = new Vector2(aim.getX() + aim.getWidth() / 2, aim.getY()
				+ aim.getHeight() / 2);
		// atan2 of the barrel-to-aim offset, in degrees, minus 90, so an aim straight above the
		// barrel gives atan2 = 90 and a rotation of 0, the upright barrel.
		float angle = (float) (Math.atan2(src.y - dst.y, src.x - dst.x) * 180f
				/ Math.PI - 90);

		whichGun.setRotation(angle);
		// 枪闪光
		flash.setPosition(whichGun.getX() + whichGun.getWidth() / 2 - flash.getWidth() / 2,
				whichGun.getY() - flash.getHeight() / 2);
		// The flash rotates about a point near the barrel's pivot so it stays at the muzzle as the
		// barrel turns.
		flash.setRotationCenter(flash.getWidth() / 2, whichGun.getHeight()
				- flash.getHeight());
		flash.setRotation(whichGun.getRotation());

		// Fades per frame: the flash goes 1 → 0.6 → 0.2 → 0 in three frames, the shot in four, and
		// the level message over 40 frames.
		if (flash.getAlpha() > 0f) {
			flash.setAlpha(flash.getAlpha() - 0.4f);
			if (flash.getAlpha() < 0f)
				flash.setAlpha(0f);
		}

		if (shot.getAlpha() > 0f) {
			shot.setAlpha(shot.getAlpha() - 0.3f);
			if (shot.getAlpha() < 0f)
				shot.setAlpha(0f);
		}

		if (nextLevelMsg.getAlpha() > 0f) {
			nextLevelMsg.setAlpha(nextLevelMsg.getAlpha() - 0.025f);
			if (nextLevelMsg.getAlpha() < 0f)
				nextLevelMsg.setAlpha(0f);
		}
	}

	public void updateFeathers() {
		// Pending feathers are moved in under the same lock makeShoot() uses, then updated outside
		// it; dead ones are removed after the loop for the same reason as the ducks.
		synchronized (feathersBuffer) {
			if (feathersBuffer.size() > 0) {
				feathers.addAll(feathersBuffer);
				feathersBuffer.clear();
			}
		}
		if (feathers.size() > 0) {
			for (Feather f : feathers) {
				if (f != null) {
					f.update();
					if (f.isDead())
						feathersToRemove.add(f);
				}
			}
		}
		if (feathersToRemove.size() > 0) {
			for (Feather f : feathersToRemove) {
				feathers.remove(f);
				this.getLayer(1).removeEntity(f);
			}
			feathersToRemove.clear();
		}
	}

	/**
	 * Both paths refill the round and stop the aim; restart returns to level 1, and the other path
	 * advances to the next level.
	 */
	public void nextLevel(boolean restart) {
		shells = SHELLS_COUNT;
		aimYSpeed = 0;
		aimXSpeed = 0;

		if (restart) {

			ducksToNextLevel = 15;
			birdSpeed = 1.2f;
			currentLevel = 1;
			score = 0;

			// On restart the kill count is kept while save is true and cleared only after a game
			// over.
			if (!save)
				ducksKilled = 0;

			shellCount = GunData.getInstance(gameActivity).getBullet();

			initBarrel(battle);

			if (hasLucky) {
				checkLuck.setVisible(true);
				buyLuck.setVisible(false);
			} else {
				buyLuck.setVisible(true);
				checkLuck.setVisible(false);
			}

			if (accelerometer)
				shootbutton.setVisible(true);

			scoreText.setVisible(true);
			for (Sprite shell : shellSprites)
				shell.setVisible(true);
			aim.setPosition(DuckActivity.CAMERA_WIDTH / 2 - ImageSources.aim.getWidth()
					/ 2, DuckActivity.CAMERA_HEIGHT / 2 - ImageSources.aim.getHeight() / 2);

		} else {
			// Each level multiplies the speed by 1.2 (1.2, 1.44, 1.728, ...) and asks one more
			// kill (15, 16, 17, ...).
			birdSpeed *= 1.2f;
			currentLevel++;
			ducksKilled = 0;
			// The finished level's score is kept in scores for save(), which writes it to the
			// level record.
			scores=score;
			score = 0;
			shellCount = GunData.getInstance(gameActivity).getBullet();

			ducksToNextLevel++;
			// 弹出下一关对话框
			gameActivity.runOnUiThread(new Thread() {

				@Override
				public void run() {
					pauseGame();
					duckDialog.showNextDialog();

				}

			});
			
			// The new season scene becomes the engine's scene with this one as its child, so play
			// continues over the new background.
			Scene s = chooseScene();

			s.setChildScene(this);
			gameActivity.getEngine().setScene(s);
		}

	}

	private Scene chooseScene() {
		// season is incremented before use, so the first advance (season 2) gives summer; season 5
		// gives 0, hits no case and falls back to spring, and season 6 gives spring again.
		season++;
		int x = season % 5;
		Scene s = null;
		switch (x) {
		case 1:
			s = new springScene(3, gameActivity);
			break;
		case 2:
			s = new summerScene(3, gameActivity);
			break;
		case 3:
			s = new autumnScene(3, gameActivity);
			break;
		case 4:
			s = new winterScene(3, gameActivity);
			break;

		}

		return s != null ? s : new springScene(3, gameActivity);
	}

	/**
	 * true restarts at level 1 and resumes running; false keeps progress saving on and returns to
	 * the main scene.
	 */
	public void goToGameOrMenu(boolean back) {
		if (back) {

			GAME_STATE = STATE_RUN;
			nextLevel(true);
			paused = false;
			gameOver = false;
			save = true;
		} else {
			save = true;
			gameActivity.mMainScene.setLoadComplete(false);
			gameActivity.getEngine().setScene(gameActivity.mMainScene);
			MainActivity.isMain = true;
		}

	}

	public int getScore() {
		return score;
	}

	public void setLoadComplete(boolean loadComplete) {
		this.loadComplete = loadComplete;
	}

	// 改为触屏控制
	public void onTouch(TouchEvent sceneTouchEvent) {
		// With touch control, moving the finger drags the aim and lifting it shoots at that point,
		// as long as the round has a shell and the game is not paused.
		if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP
				&& touchScreen && shells > 0 && !paused) {
			aim.setPosition(
					sceneTouchEvent.getX() - aim.getWidth() / 2,
					sceneTouchEvent.getY() - aim.getHeight() / 2);
			makeShoot();
		} else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE
				&& touchScreen && !paused) {
			aim.setPosition(
					sceneTouchEvent.getX() - aim.getWidth() / 2,
					sceneTouchEvent.getY() - aim.getHeight() / 2);
		}
	}

	/**
	 * Clearing loadComplete blocks the button listener until the next update(); the state is saved
	 * on every pause.
	 */
	public void pauseGame() {
		paused = true;
		startPauseTime = System.currentTimeMillis();
		loadComplete = false;
		save();
	}

	public void unPauseGame() {
		paused = false;
		// With bullets left, each duck's timer is moved forward by the pause so scoring and flight
		// time ignore the paused period; with none, play ends and the main scene is shown.
		if (shellCount > 0) {
			for (Bird duck : ducks) {
				duck.addPauseTime(System.currentTimeMillis() - startPauseTime);
			}
			gameActivity.hideScoreLoop(loadComplete);
		} else {
			goToGameOrMenu(false);
			gameActivity.hideScoreLoop(false);
			gameActivity.mMainScene.setLoadComplete(false);
		}

	}

	public int getGAME_STATE() {
		return GAME_STATE;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Adds to the bullet total rather than replacing it, and also leaves game over and resumes the
	 * running state; the wheel uses it for bullet prizes.
	 */
	public void setShellCount(int count) {
		this.shellCount += count;
		gameOver = false;
		paused = false;
		GAME_STATE = STATE_RUN;
		shellText.setText("X" + shellCount);
	}

	/**
	 * Shows the score dialog only when the game has ended.
	 */
	public void gameOverVisible() {
		if (gameOver)
			duckDialog.showScoreDialog(score + "");
	}

	/**
	 * Restores progress written by save(); when a key is missing the defaults are level 1, 15
	 * ducks, speed 1.2, the small gun and 30 bullets.
	 */
	private void read() {
		SharedPreferences sharedPreferences = gameActivity.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		score = sharedPreferences.getInt("scores", 0);
		ducksKilled = sharedPreferences.getInt("ducksKilled", 0);
		currentLevel = sharedPreferences.getInt("currentLevel", 1);
		shellCount = sharedPreferences.getInt("shellCount", 30);
		battle = sharedPreferences.getInt("battle", 0);
		ducksToNextLevel = sharedPreferences.getInt("ducksToNextLevel", 15);
		birdSpeed = sharedPreferences.getFloat("birdSpeed", 1.2f);
		shellText.setText("X" + shellCount);
	}

	public void save() {
		// After nextLevel(false), currentLevel is already the next level, so the passed level is
		// currentLevel - 1, and its stars are counted from scores.
		if (success) {	
			levelInfo.setId(currentLevel-1);
			levelInfo.setBattle(battle);
			levelInfo.setDuckilled(ducksKilled);
			levelInfo.setPass(1);
			levelInfo.setScore(scores);
			levelInfo.setStarCount(starCount.countStar(currentLevel-1, scores));
			gameActivity.dbm.updateLevel(levelInfo);
		}
		SharedPreferences shared = gameActivity.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = shared.edit();
		if (save) {
			sharedata.putInt("scores", score);
			sharedata.putInt("ducksKilled", ducksKilled);
			sharedata.putInt("currentLevel", currentLevel);
			sharedata.putInt("shellCount", shellCount);
			sharedata.putInt("battle", battle);
			sharedata.putInt("ducksToNextLevel", ducksToNextLevel);
			sharedata.putFloat("birdSpeed", birdSpeed);
			// The date marks the day's free wheel as used, so it is stored only once it is.
			if (!hasLucky) {
				dates = FormatDate.newDate(date);
				sharedata.putString("date", dates);
			}
		} else {
			// After a game over, stored progress goes back to level 1 with the bought bullet count
			// and the small gun.
			sharedata.putInt("scores", 0);
			sharedata.putInt("ducksKilled", 0);
			sharedata.putInt("currentLevel", 1);

			sharedata.putInt("shellCount", GunData.getInstance(gameActivity)
					.getBullet());
			sharedata.putInt("battle", 0);
			sharedata.putInt("ducksToNextLevel", 15);
			sharedata.putFloat("birdSpeed", 1.2f);
			
		}

		// The four flags and the save mode are written whichever branch ran; commit() writes them
		// synchronously.
		sharedata.putBoolean("sgunAble", sgunAble);
		sharedata.putBoolean("bgunAble", bgunAble);
		sharedata.putBoolean("slibaoAble", slibaoAble);
		sharedata.putBoolean("blibaoAble", blibaoAble);
		sharedata.putBoolean("save", save);
		sharedata.commit();
	}

	/**
	 * Resets stored progress to level 1 but keeps the current gun, unlike the game-over branch of
	 * save().
	 */
	public void initGame() {
		// 重置进度的存储
		SharedPreferences shared = gameActivity.getSharedPreferences("data",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor sharedata = shared.edit();

		sharedata.putInt("scores", 0);
		sharedata.putInt("ducksKilled", 0);
		sharedata.putInt("currentLevel", 1);
		sharedata.putInt("shellCount", GunData.getInstance(gameActivity)
				.getBullet());
		sharedata.putInt("battle", battle);
		sharedata.putInt("ducksToNextLevel", 15);
		sharedata.putFloat("birdSpeed", 1.2f);
		sharedata.putBoolean("save", save);
		sharedata.commit();
	}

	private void registUpdate() {
		// Drives the whole game: each engine frame calls update().
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {
				BaseScene.this.update();
			}

		});

	}

	private void registTouch() {
		// Sends every scene touch to onTouch(); returning true marks the event as handled.
		setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene arg0, TouchEvent sceneTouchEvent) {

				BaseScene.this.onTouch(sceneTouchEvent);
				return true;
			}
		});

	}

	private void showKill(final Sprite s) {
		s.setVisible(true);
		// Hides the banner after 1.5 seconds; the ticks every 500 ms do nothing.
		new CountDownTimer(1500, 500) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				s.setVisible(false);
			}

		}.start();

	}

	// 抽奖算法 即根据随机数的分布 产生相应的落入到哪个区间
	// 大致思想为 ：假设有两个数组 rate为每个区间的概率 ，randomRate为每个区间加上每个区间前面的区间概率的依次累加和
	// 再随机生成一个数 0~1 检测该数落入到哪个区间 返回其下标
	private int luckyMan(List<Double> orignalRates) {
		// An empty or null list gives -1, which matches no prize in runLucky().
		if (orignalRates == null || orignalRates.isEmpty()) {
			return -1;
		}
		int size = orignalRates.size();
		// 计算总权重
		double sumRate = 0d;
		for (double rate : orignalRates) {
			sumRate += rate;
		}
		// 计算每个物品在总概率的基础下的概率情况
		List<Double> sortOrignalRates = new ArrayList<Double>(size);
		Double tempSumRate = 0d;
		for (double rate : orignalRates) {
			tempSumRate += rate;
			// Builds cumulative fractions. With the wheel's weights they are 0.2, 0.35, 0.5, 0.65,
			// 0.8, 0.91, 1.0, so dividing by the sum lets weights total any value.
			sortOrignalRates.add(tempSumRate / sumRate);
		}

		// 根据区块值来获取权重
		double nextDouble = Math.random();
		// Inserting the random number and sorting places it at the index of the first interval
		// that contains it: 0.42 lands after 0.2 and 0.35, giving index 2, the three-bullet prize.
		sortOrignalRates.add(nextDouble);
		Collections.sort(sortOrignalRates);
		return sortOrignalRates.indexOf(nextDouble);
	}

	private void runLucky() {
		// 抽奖并发放奖品
		int x = 0;
		List<Double> orignalRates = new ArrayList<Double>(luckyThings.size());
		for (LuckyThing gift : luckyThings) {
			double probability = gift.getProbability();
			// Negative weights count as 0, so that prize cannot be drawn.
			if (probability < 0) {
				probability = 0;
			}
			orignalRates.add(probability);
		}
		// x keeps the index from the final call; the earlier draws are overwritten.
		for (int i = 0; i < 10000; i++) {
			x = luckyMan(orignalRates);
		}

		// Bullet prizes add to shellCount through setShellCount(); gun prizes equip the gun
		// through initBarrel() for this scene; index 0 only shows its message.
		switch (x) {
		case 0:
			Toast.makeText(gameActivity, luckyThings.get(0).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			setShellCount(2);
			Toast.makeText(gameActivity, luckyThings.get(1).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			setShellCount(3);
			Toast.makeText(gameActivity, luckyThings.get(2).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			setShellCount(5);
			Toast.makeText(gameActivity, luckyThings.get(3).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 4:
			setShellCount(10);
			Toast.makeText(gameActivity, luckyThings.get(4).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 5:
			initBarrel(MIDLLE);
			Toast.makeText(gameActivity, luckyThings.get(5).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		case 6:
			initBarrel(BIG);
			Toast.makeText(gameActivity, luckyThings.get(6).getGiftName(),
					Toast.LENGTH_SHORT).show();
			break;
		}

	}

	public AnimatedSprite getCheckLuck() {
		return checkLuck;
	}

	public void setCheckLuck(AnimatedSprite checkLuck) {
		this.checkLuck = checkLuck;
	}

	/**
	 * hasLucky is true while the day's free wheel is unused; save() stores today's date once it is
	 * false.
	 */
	public boolean isHasLucky() {
		return hasLucky;
	}

	public void setHasLucky(boolean hasLucky) {
		this.hasLucky = hasLucky;
	}

	public AnimatedSprite getBuyLuck() {
		return buyLuck;
	}

	public void setBuyLuck(AnimatedSprite buyLuck) {
		this.buyLuck = buyLuck;
	}

}
