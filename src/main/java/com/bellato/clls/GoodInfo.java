/*
 * Holds parallel nine-entry tables for the purchasable items, plus the billing SDK app
 * identifiers. The info table holds Chinese display text and is indexed by the purchase type that
 * IAPListener reads.
 */
package com.bellato.clls;

public class GoodInfo {
	public static final String[] info =new String[] {"购买10发子弹需要2元","购买30发子弹需要3元","购买60发子弹需要4元","购买生化火枪需要5元","购买大炮需要6元","","","购买抽奖需要0.01元","购买抽奖需要0.01元"};
	public static final int[] moneyOfthing=new int[] {100,300,500,600,800,1000,2000,1500,100};
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";

	public static final String[] LEASE_PAYCODE = new String[]{
		"30000887788701",
		"30000887788702",
		"30000887788703",
		"30000887788704",
		"30000887788705",
		"30000887788706",
		"30000887788707",
		"30000887788708",
		"30000887788708"
		};
	
	
	
}
