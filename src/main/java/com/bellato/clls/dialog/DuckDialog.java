/*
 * Shows the game's pop-up screens: options, gift packs, the store, next level, the score at game
 * over, and a purchase confirmation. Most of them reuse one AlertDialog: each show method displays
 * it, swaps in its own layout and wires that layout's buttons. Button taps either pass an item
 * index to MainActivity.order or tell the BaseScene to resume, reset or change screens. The back
 * and home keys are swallowed and outside touches are ignored, so the player has to leave through
 * a button. EnsureDialog builds its own separate dialog, so it can open on top of the shared one.
 */
package com.bellato.clls.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellato.clls.GoodInfo;
import com.bellato.clls.R;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;

public class DuckDialog {

	private Typeface fontType;
	private Dialog dialog;
	private MainActivity mActivity;
	/**
	 * Tap counter for the gift dialog's close button, raised by countClick and set back to zero
	 * when that dialog closes.
	 */
	private int count;
	private BaseScene baseScene;
	
	public DuckDialog(MainActivity ac,BaseScene bas){
		this.mActivity=ac;
		this.baseScene=bas;
		fontType = Typeface.createFromAsset(ac.getAssets(), "font/UnrealTournament.ttf");
		dialog = new AlertDialog.Builder(ac).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes back and home, so the dialog cannot be dismissed with
				// either key; any other key is passed on.
				if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
					return true;
				}
				return false;
			}
		});
	}
	//设置对话框，游戏选项
	public void showOpition(){
		dialog.show();
		Window win = dialog.getWindow();
		// The layout is set after show() because AlertDialog installs its own content when first
		// shown, which would replace a layout set earlier; every show method here follows this
		// order.
		win.setContentView(R.layout.opitions);
		win.setWindowAnimations(R.style.dialogAnim);
		Button b = (Button) win.findViewById(R.id.backExitButton);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				// Ends the whole process right after closing the dialog, without going back to a
				// menu.
				System.exit(0);
			}
		});
		Button b1 = (Button) win.findViewById(R.id.backMenuButton);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				// Leaving for the menu also hides the score loop and clears the main scene's
				// load-complete flag, so the next game start loads from scratch.
				baseScene.goToGameOrMenu(false);
				mActivity.hideScoreLoop(false);
				mActivity.mMainScene.setLoadComplete(false);
				
			}
		});
		Button b2 = (Button) win.findViewById(R.id.backResumeButton);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				
				baseScene.unPauseGame();

			}
		});
	}
	public void showGiftDialog(){
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.giftdialog);
		win.setWindowAnimations(R.style.dialogAnim);
		ImageView gclostView=(ImageView) win.findViewById(R.id.umeng_update_close_bg_tap_2);
		gclostView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// count starts at 0, so the first tap makes it 1 and passes the check; resetting
				// it to 0 keeps the next opening closing on its first tap too.
				if(countClick()>=1){
					count=0;
					dialog.cancel();
					// At game over the shared dialog shows the score over the paused game instead.
					if(baseScene!=null){
						baseScene.gameOverVisible();
						if(!baseScene.getGameOver())
							baseScene.unPauseGame();
					}
				}
				
			}
		});
		ImageView gnew_item_1=(ImageView) win.findViewById(R.id.new_player_img_gilf_1);
		gnew_item_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// A purchase is started only when the player is not already using weapon 1 and
				// that pack is still available; otherwise the game resumes, weapon 1 is set up
				// directly and a toast says it is already owned.
				if(baseScene.battle!=1&&baseScene.slibaoAble){
					mActivity.order(5);
				}else{
					baseScene.unPauseGame();
					baseScene.initBarrel(1);
					Toast.makeText(mActivity, "您已拥有了生化火枪", Toast.LENGTH_SHORT).show();
				}
				dialog.cancel();
			}
		});
		ImageView gnew_item_2=(ImageView) win.findViewById(R.id.new_player_img_gilf_2);
		gnew_item_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Same rule as the first gift, but for weapon 2 with order index 6.
				if(baseScene.battle!=2&&baseScene.blibaoAble){

					mActivity.order(6);
				}else{
					baseScene.unPauseGame();
					baseScene.initBarrel(2);
					Toast.makeText(mActivity, "您已拥有了大炮", Toast.LENGTH_SHORT).show();
				}
				dialog.cancel();
			}
		});
		
	}
	
	public void showStoreDialog(){
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.storedialog);
		win.setWindowAnimations(R.style.dialogAnim);
		ImageView new_item_1=(ImageView) win.findViewById(R.id.new_player_img_1);
		new_item_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The store's three items map to order indexes 0, 1 and 2; tapping one closes the
				// store without resuming the game.
				mActivity.order(0);
				dialog.cancel();
			}
		});
		ImageView new_item_2=(ImageView) win.findViewById(R.id.new_player_img_2);
		new_item_2.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				mActivity.order(1);
				dialog.cancel();
			}
		});
		ImageView new_item_3=(ImageView) win.findViewById(R.id.new_player_img_3);
		new_item_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				mActivity.order(2);
				dialog.cancel();
			}
		});
		ImageButton clostView=(ImageButton) win.findViewById(R.id.closeShop);
		clostView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the close button resumes the game, since the scene stays paused while the
				// store is open.
				baseScene.unPauseGame();
				dialog.cancel();
			}
		});
	}
	
	public void EnsureDialog(final int type){
		// A new local dialog rather than the shared field, so the confirmation can stack over
		// whichever shared dialog is showing; it has no key listener, so back can dismiss it.
		final Dialog dialog = new AlertDialog.Builder(mActivity).create();
		
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.ensure);
		win.setWindowAnimations(R.style.dialogAnim);
		
		ImageButton yes = (ImageButton) win.findViewById(R.id.buy);
		ImageButton no=(ImageButton)win.findViewById(R.id.buyno);
		TextView text = (TextView) win.findViewById(R.id.goodInfo);
		// type indexes GoodInfo.info and is then passed to order unchanged, so it has to be a
		// valid index into that array.
		text.setText(GoodInfo.info[type]);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.order(type);
				dialog.cancel();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				dialog.cancel();
			}
		});
	}
	
	private int countClick(){
		count++;
		return count;
	}

	public void showNextDialog(){
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.next_dialog);
		win.setWindowAnimations(R.style.dialogAnim);
		ImageView nextLevelView=(ImageView) win.findViewById(R.id.nxet1);
		nextLevelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// baseScene can be null here, so the game is resumed only when a scene exists; the
				// dialog is closed either way.
				if(baseScene!=null){
					baseScene.unPauseGame();
				}
				dialog.cancel();
			}
		});
	}
	
	public void showScoreDialog(String s){
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.scoredialog);
		win.setWindowAnimations(R.style.dialogAnim);
		TextView text = (TextView) win.findViewById(R.id.textView1);
		text.setText(""+s);
		ImageView restart=(ImageView) win.findViewById(R.id.imageView3);
		restart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Restarting resumes the activity first, then starts a new game, and vibrates for
				// 1000 ms unless the player has turned vibration off (it defaults to on).
				mActivity.onGameResumed();
				if(baseScene!=null){
					baseScene.goToGameOrMenu(true);
					SharedPreferences setting=mActivity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
					if(setting.getBoolean(MainActivity.USE_VIBRO, true))
					mActivity.getEngine().vibrate(1000L);
				}
				dialog.cancel();
			}
		});
		ImageView restartWithGun=(ImageView) win.findViewById(R.id.imageView4);
		restartWithGun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				if(baseScene!=null){
					// Calls goToGameOrMenu(false), the same call the options dialog's menu button
					// uses.
					baseScene.goToGameOrMenu(false);
				}
				dialog.cancel();
			}
		});
	}
}
