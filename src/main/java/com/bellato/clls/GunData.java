/*
 * Keeps the player's barrel unlocks and bullet count in one shared instance. The instance is
 * loaded once from the private preferences file "gunData", and each setter writes its value back
 * with an immediate commit, so the values survive restarts.
 */
package com.bellato.clls;

import android.content.Context;
import android.content.SharedPreferences;

public class GunData {
	
	private boolean MiddleAle;
	private boolean BigAble;
	private int bullet;
	private SharedPreferences preference;
	private SharedPreferences.Editor edit;
	private static GunData sta_gindata=null;
	private GunData(Context context){
		 preference=context.getSharedPreferences("gunData", Context.MODE_PRIVATE);
		 edit=preference.edit();
		 this.MiddleAle=preference.getBoolean("MIDDLE", false);
	     this.BigAble=preference.getBoolean("BIG", false);
	     // A fresh install starts with 30 bullets and both barrels locked.
	     this.bullet=preference.getInt("BULLET", 30);
	     }
	 /**
	  * Only the first call's context is used; later calls return the same instance and ignore
	  * their argument.
	  */
	 public static GunData getInstance(Context context){
		 if (sta_gindata==null){
			 sta_gindata=new GunData(context);
		 }
		 return sta_gindata;
	 }
	 
	 public boolean isMiddleAle() {
			return MiddleAle;
		}

		public void setMiddleAle(boolean middleAle) {
			MiddleAle = middleAle;
			edit.putBoolean("MIDDLE", middleAle);
			edit.commit();
		}

		public boolean isBigAble() {
			return BigAble;
		}

		public void setBigAble(boolean bigAble) {
			BigAble = bigAble;
			edit.putBoolean("BIG", bigAble);
			edit.commit();
		}

		public int getBullet() {
			return bullet;
		}

		/**
		 * This adds rather than assigns: with 30 stored, setBullet(10) leaves 40 both in memory
		 * and in preferences.
		 */
		public void setBullet(int bullet) {
			 this.bullet+= bullet;
			edit.putInt("BULLET", this.bullet);
			edit.commit();
		}
	 
}
