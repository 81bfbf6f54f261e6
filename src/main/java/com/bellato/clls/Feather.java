/*
 * Moves a sprite down one unit per update call with a random sideways jitter until its lifetime
 * runs out. After that, update only marks it dead, which isDead reports.
 */
package com.bellato.clls;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Feather  extends Sprite {
	private Random random = new Random();
	private boolean dead = false;
	/**
	 * The lifetime is 2 to 8 seconds: nextInt(7) gives 0 to 6, plus 2, times 1000 ms.
	 */
	private long lifeTime = (random.nextInt(7) + 2 )*1000;
	private long creationTime =  System.currentTimeMillis();
	public Feather(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		
		
	}
		public void update(){
			if (System.currentTimeMillis() - this.creationTime < this.lifeTime) {
				// Each call shifts it 0 to 9 units left or right, chosen with equal odds.
				if (random.nextBoolean()) this.setPosition(
						this.getX() + random.nextInt(10),
						this.getY() + 1);
				else this.setPosition(
						this.getX() + random.nextInt(10) * -1,
						this.getY() + 1);
					} else {
							this.dead = true;
						}
			
		}
		
		public boolean isDead(){
			return  this.dead;
		}

}
