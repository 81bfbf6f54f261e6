package com.bellato.clls;

import com.bellato.clls.game.DuckActivity;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A cloud drifting right by its speed at each update; past the right edge it comes back in from the left.
 */
public class Cloud extends Sprite {
	private float cloudSpeed;

	public Cloud(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public void setCloudSpeed(float cloudSpeed) {
		this.cloudSpeed = cloudSpeed;
	}

	public void update() {
		float x = this.getX() + cloudSpeed;
		if (x > DuckActivity.CAMERA_WIDTH)
			x = -this.getWidth();
		this.setPosition(x, this.getY());
	}
}
