/*
 * Receives the purchase SDK's callbacks for MainActivity and turns their status codes into game
 * changes and toast or console messages. On a successful billing it reads the item type from the
 * activity, applies the item to the scene held in MainActivity.bas, and records it through GunData
 * so it persists. A failed billing resumes the scene and shows the SDK's reason text. The init
 * result goes to IAPHandler as a message, while query and unsubscribe results are only printed.
 */
package com.bellato.clls;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bellato.clls.game.MainActivity;
import com.bellato.clls.scene.BaseScene;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	/**
	 * 字符串常量，标识语句的来源
	 */
	private final String TAG = "IAPListener";
	
	/**
	 * The context must be a MainActivity, because this cast is what later gives access to
	 * getBugType.
	 */
	public IAPListener(Context context, IAPHandler iapHandler){
		this.context = (MainActivity) context;
		this.iapHandler = iapHandler;
	}
	
	private MainActivity context;
	private IAPHandler iapHandler;
	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}
	public void onBeforeDownload() {
	}

	public void onBillingFinish(int code, HashMap arg1){
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "购买成功";
		iapHandler.obtainMessage(10001);
		//订购完成处理
		BaseScene game=MainActivity.bas;
		// Codes 102, 104 and 1001 are treated as success; every other code takes the failure
		// branch.
		switch (code) {
		case 102:
		case 104:
		case 1001:
			if (game!=null){
				// The item type comes from the activity and also indexes GoodInfo.info below.
				int type=context.getBugType();					//获得购买的东西
			        switch (type) {
					// Each bullet pack adds shells to the live scene and to the stored count; for
					// example, type 1 with 30 bullets saved ends at 60 stored.
					case 0:							//购买10发子弹成功
						if (game!=null){
							game.setShellCount(10);
							GunData.getInstance(context).setBullet(10);
						}
						break;
					case 1:
						if (game!=null){
							game.setShellCount(30);
							GunData.getInstance(context).setBullet(30);
						}
						break;
					case 2:
						if (game!=null){
							game.setShellCount(60);
							GunData.getInstance(context).setBullet(60);
						}
						break;
					case 3:
						if (game!=null){
							GunData.getInstance(context).setMiddleAle(true);
							game.initBarrel(1);
						}
						break;
					case 4:
						if (game!=null){
							GunData.getInstance(context).setBigAble(true);
							game.initBarrel(2);
						}
						break;
					// The bundles unlock a barrel and add shells in one step; types 6 and 7 have
					// the same effect.
					case 5:
						game.setShellCount(100);
						GunData.getInstance(context).setMiddleAle(true);
						game.initBarrel(1);
						GunData.getInstance(context).setBullet(100);
						break;
					case 6:
						if (game!=null){
							GunData.getInstance(context).setBigAble(true);
							game.setShellCount(200);
							game.initBarrel(2);
							GunData.getInstance(context).setBullet(200);
						}
						break;
					case 7:
						if (game!=null){
							game.setShellCount(200);
							GunData.getInstance(context).setBigAble(true);
							game.initBarrel(2);
							GunData.getInstance(context).setBullet(200);
					}
						break;
					// The lucky-draw item hides the buy button, shows the check button and flags
					// the scene as holding a draw.
					case 8:
						game.getCheckLuck().setVisible(true);
						game.getBuyLuck().setVisible(false);
						game.setHasLucky(true);
						break;
					default:
						break;	
					}
			        String feemsg="购买"+GoodInfo.info[type];
			        try {
					new String(feemsg.getBytes(),"UTF-8");
			    	} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
			    	}
			        }
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			break;
			default:
				 // A failed purchase resumes the scene, and if the game had already ended it calls
				 // goToGameOrMenu(false) before showing the reason.
				 game.unPauseGame();
				if(game.getGameOver()){
					game.goToGameOrMenu(false);
				}
				result = "订购结果：" + Purchase.getReason(code);	//失败处理
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
	public void onInitFinish(int code) {
		Log.d(TAG,"Init finish, status code = "+code);
		// Only the init result reaches the handler, as INIT_FINISH with the text in obj.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}

	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG,"license finish, status code = "+code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Code 101 means the query found the item already bought; in that case any non-blank
		// LeftDay, OrderId and Paycode values are appended to the message.
		if(code != 101){
			result = "查询结果：" + Purchase.getReason(code);
		}else{
			String orderID;
			String paycode;
			String leftday = (String) arg1.get("LeftDay");
			if(leftday != null && leftday.trim().length() != 0){
				result += ("," + "剩余时间" + " ： " + leftday);
			}
			orderID = (String) arg1.get("OrderId");
			if(orderID != null && orderID.trim().length() != 0){
				result += ("," + "OrderID" + " ： " + orderID);
			}
			paycode = (String) arg1.get("Paycode");
			if(paycode != null && paycode.trim().length() != 0){
				result += ("," + "Paycode" + ":" + paycode);
			}
		}
		System.out.println(result);
	}
	
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
