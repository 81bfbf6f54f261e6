package com.bellato.clls;

/**
 * One prize of the lucky wheel; its probability is its weight in the draw.
 */
public class LuckyThing {
	private int id;
	private String code;
	private String giftName;
	private double probability;

	public LuckyThing(int id, String code, String giftName, double probability) {
		this.id = id;
		this.code = code;
		this.giftName = giftName;
		this.probability = probability;
	}

	public String getGiftName() {
		return giftName;
	}

	public double getProbability() {
		return probability;
	}
}
