/*
 * Drives a running level through its shop signs and dialogs and checks shells, gun stock, the gun
 * in hand and the lucky wheel against the answer the Purchase stub gives. Each test starts a level
 * through the Player base, touches a sign, clicks a view in the latest dialog and runs the game
 * on. Before an order, sOrderAnswer is set by reflection to choose the billing result; these tests
 * treat 102 as paid. Shells are read from the scene's shellCount field and stock from the GunData
 * singleton, and both are compared before and after each order.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop, gun signs, gift packs, lucky wheel and purchase results. */
public class ShopTest extends Player {
	/**
	 * battle is the gun in hand: 0 at the start, 1 after the middle gun is equipped, 2 after the
	 * big one.
	 */
	private BaseScene game;

	private void startGame() throws Exception {
		game = startGame(1);
	}

	/**
	 * Fails unless the newest dialog is showing, clicks the view with that id and runs 20 steps so
	 * the game reacts; the dialog is returned so the caller can check whether it closed.
	 */
	private Dialog click(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(id).performClick();
		run(20);
		return dialog;
	}

	private int shells() throws Exception {
		return (Integer) field("shellCount");
	}

	private int stock() {
		return GunData.getInstance(activity).getBullet();
	}

	private void paid() throws Exception {
		set(Purchase.class, null, "sOrderAnswer", 102);
	}

	private boolean shown(String sign) throws Exception {
		return ((Shape) field(sign)).isVisible();
	}

	@Test
	public void storeSignPausesAndSellsTenThirtyOrSixtyBullets() throws Exception {
		startGame();
		touchSign("store");
		assertTrue(game.isPaused());
		assertFalse(click(R.id.closeShop).isShowing());
		assertFalse(game.isPaused());

		paid();
		// Each row pairs a store item view with the bullets it must add both to the level's shells
		// and to the GunData stock.
		int[][] items = { { R.id.new_player_img_1, 10 }, { R.id.new_player_img_2, 30 }, { R.id.new_player_img_3, 60 } };
		for (int[] item : items) {
			int before = shells(), stockBefore = stock();
			touchSign("store");
			assertFalse(click(item[0]).isShowing());
			assertEquals(before + item[1], shells());
			assertEquals(stockBefore + item[1], stock());
			assertFalse(game.isPaused());
		}
	}

	@Test
	public void gunSignsEquipOwnedGunsElseOfferThem() throws Exception {
		startGame();
		touchSign("store_left");
		assertEquals(GoodInfo.info[3], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goodInfo)).getText());
		touchSign("store_right");
		assertEquals(GoodInfo.info[4], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goodInfo)).getText());
		// Neither gun is owned yet, so both signs only open the offer dialog and the gun in hand
		// stays 0.
		assertEquals(0, game.battle);

		GunData.getInstance(activity).setMiddleAle(true);
		GunData.getInstance(activity).setBigAble(true);
		touchSign("store_left");
		assertEquals(1, game.battle);
		touchSign("store_right");
		assertEquals(2, game.battle);
	}

	@Test
	public void giftPacksSellGunsWithBulletsOrEquipTheGunAlreadyInHand() throws Exception {
		startGame();
		touchSign("gilf");
		assertTrue(game.isPaused());
		assertFalse(click(R.id.umeng_update_close_bg_tap_2).isShowing());
		assertFalse(game.isPaused());

		paid();
		touchSign("gilf");
		click(R.id.new_player_img_gilf_1);
		// Gift pack 1 adds 100 bullets to the starting 30 and gives the middle gun, which is also
		// put in hand.
		assertEquals(130, shells());
		assertEquals(130, stock());
		assertTrue(GunData.getInstance(activity).isMiddleAle());
		assertEquals(1, game.battle);

		touchSign("gilf"); // the middle gun is in hand: no second order
		click(R.id.new_player_img_gilf_1);
		assertEquals(130, shells());
		assertEquals("您已拥有了生化火枪", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isPaused());

		touchSign("gilf");
		click(R.id.new_player_img_gilf_2);
		// Gift pack 2 adds 200 more, 130 + 200 = 330, and puts the big gun in hand.
		assertEquals(330, shells());
		assertEquals(330, stock());
		assertTrue(GunData.getInstance(activity).isBigAble());
		assertEquals(2, game.battle);
	}

	@Test
	public void freeWheelDrawsOncePaidWheelBuysItBack() throws Exception {
		startGame();
		touchSign("store"); // pausing saves the game
		startGame(); // relaunched the same day: the unused free wheel is still there
		assertTrue(shown("checkLuck"));
		assertFalse(shown("buyLuck"));
		touchSign("checkLuck");
		String prize = ShadowToast.getTextOfLatestToast();
		// Both tables are indexed by the prize toast's position in prizes; index 0 gives no
		// bullets and no gun.
		int[] bullets = { 0, 2, 3, 5, 10, 0, 0 };
		int[] guns = { 0, 0, 0, 0, 0, 1, 2 };
		List<String> prizes = Arrays.asList("祝您好运", "获得2颗子弹", "获得3颗子弹", "获得5颗子弹", "获得10颗子弹",
				"获得生化火枪一支", "获得大炮一支");
		// indexOf gives -1 for a toast outside the list, which the next assert rejects.
		int won = prizes.indexOf(prize);
		assertTrue(prize, won >= 0);
		assertEquals(30 + bullets[won], shells());
		assertEquals(guns[won], game.battle);
		assertFalse(shown("checkLuck"));
		assertTrue(shown("buyLuck"));
		assertFalse(game.isHasLucky());

		int toasts = ShadowToast.shownToastCount();
		touchSign("checkLuck"); // hidden: no second draw
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(30 + bullets[won], shells());
		touchSign("buyLuck");
		assertEquals(GoodInfo.info[8], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goodInfo)).getText());
		paid();
		click(R.id.buy);
		// The bug type matches the GoodInfo entry the dialog showed (info[8]); buying it brings
		// the free wheel back.
		assertEquals(8, activity.getBugType());
		assertTrue(shown("checkLuck"));
		assertFalse(shown("buyLuck"));
		assertTrue(game.isHasLucky());
	}

	@Test
	public void unpaidPurchaseAtGameOverGoesToTheMenuPaidOneGoesOn() throws Exception {
		startGame();
		shootUntilGameOver();
		paid();
		click(R.id.new_player_img_1); // the store opened at game over
		// A paid order at game over revives the level: it goes on with the 10 bought shells and
		// stays the engine scene's child scene.
		assertFalse(game.getGameOver());
		assertEquals(10, shells());
		assertSame(game, activity.getEngine().getScene().getChildScene());

		set(Purchase.class, null, "sOrderAnswer", Purchase.NOT_PAID);
		shootUntilGameOver();
		click(R.id.new_player_img_1);
		// An unpaid order at game over returns to the main scene, sets MainActivity.isMain and
		// toasts the stub's reason for NOT_PAID.
		assertSame(activity.mMainScene, activity.getEngine().getScene());
		assertTrue(MainActivity.isMain);
		assertEquals("订购结果：" + Purchase.getReason(Purchase.NOT_PAID), ShadowToast.getTextOfLatestToast());
	}

	private void shootUntilGameOver() throws Exception {
		// At most 100 shots, 20 steps apart, then 50 more steps before game over and its dialog
		// are checked.
		for (int i = 0; i < 100 && !game.getGameOver(); i++) {
			touchSign("shootbutton");
			run(20);
		}
		run(50);
		assertTrue(game.getGameOver());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void onlyPaidCodesGrantOthersResumeWithTheReason() throws Exception {
		startGame();
		for (int code : new int[] { 102, 104, 1001, 401, 103, 1002 }) {
			// 104 and 1001 also count as paid; 401 is the stub's NOT_PAID, and 103 and 1002 get
			// the stub's default reason text.
			boolean paid = code == 102 || code == 104 || code == 1001;
			int before = shells();
			set(Purchase.class, null, "sOrderAnswer", code);
			touchSign("store");
			click(R.id.new_player_img_1);
			assertEquals("code " + code, before + (paid ? 10 : 0), shells());
			assertFalse(game.isPaused());
			assertEquals(paid ? "购买成功" : "订购结果：" + Purchase.getReason(code), ShadowToast.getTextOfLatestToast());
		}
		// Three paid codes of 10 bullets each on top of the starting 30: 30 + 3 × 10 = 60.
		assertEquals(60, stock());
	}

	@Test
	public void ensureDialogYesOrdersItsItemNoOrdersNothing() throws Exception {
		startGame();
		paid();
		touchSign("store_right");
		Dialog no = click(R.id.buyno);
		assertFalse(no.isShowing());
		assertFalse(GunData.getInstance(activity).isBigAble());
		// No order was placed, so the latest toast is still the one starting with 初始化结果 rather
		// than an order result.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果"));

		touchSign("store_right");
		assertFalse(click(R.id.buy).isShowing());
		assertEquals(4, activity.getBugType());
		assertTrue(GunData.getInstance(activity).isBigAble());
		assertEquals(2, game.battle);
	}

	@Test
	public void wheelDrawFollowsTheWeightsAndShowsOncePerDay() throws Exception {
		startGame();
		touchSign("checkLuck");
		touchSign("store"); // pausing saves the day's used wheel
		startGame();
		assertFalse(shown("checkLuck")); // already used today: only the paid wheel
		assertTrue(shown("buyLuck"));

		Method luckyMan = BaseScene.class.getDeclaredMethod("luckyMan", List.class);
		luckyMan.setAccessible(true);
		// With seven zero weights and 0.3 only at one index, luckyMan must pick that index in each
		// of 200 draws.
		for (int only = 0; only < 7; only++) {
			List<Double> rates = new ArrayList<Double>(Collections.nCopies(7, 0d));
			rates.set(only, 0.3);
			for (int i = 0; i < 200; i++)
				assertEquals(only, luckyMan.invoke(game, rates));
		}
		// luckyMan gives -1 for null or empty weights.
		assertEquals(-1, luckyMan.invoke(game, (Object) null));
		assertEquals(-1, luckyMan.invoke(game, new ArrayList<Double>()));
	}
}
