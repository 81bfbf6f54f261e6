package com.bellato.clls;

import com.bellato.clls.game.DuckActivity;
import com.bellato.clls.game.MainActivity;
import com.bellato.clls.source.ImageSources;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A duck. It flies for LIFE_TIME ms from its creation, lengthened by pauses, bouncing between the side edges and
 * between the top and the grass; then, or once sent away, it flies up and off the top. Once hit it falls to the bottom.
 */
public class Bird extends AnimatedSprite {
	private static final long LIFE_TIME = 8000;
	private static final float FALL_SPEED = 6f;
	private static final float FLY_AWAY_SPEED = 4f;
	private long creationTime = System.currentTimeMillis();
	private long pauseTime = 0;
	private float xSpeed, ySpeed = 0.5f;
	private boolean useSound, luckyBird, falling, fallen, flyAway, wasScared;

	public Bird(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			boolean useSound) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.useSound = useSound;
	}

	public void update() {
		if (falling) {
			this.setPosition(this.getX(), this.getY() + FALL_SPEED);
			if (this.getY() + this.getHeight() >= DuckActivity.CAMERA_HEIGHT)
				fallen = true;
		} else if (flyAway || timeLeft() <= 0) {
			this.setPosition(this.getX(), this.getY() - FLY_AWAY_SPEED);
			if (this.getY() + this.getHeight() < 0)
				fallen = true;
		} else {
			// Turns back only at the edge it flies towards, so a bird starting off screen flies in first.
			if ((xSpeed > 0 && this.getX() + this.getWidth() > DuckActivity.CAMERA_WIDTH)
					|| (xSpeed < 0 && this.getX() < 0))
				xSpeed = -xSpeed;
			float grassTop = DuckActivity.CAMERA_HEIGHT - ImageSources.grass.getHeight();
			if ((ySpeed > 0 && this.getY() + this.getHeight() > grassTop) || (ySpeed < 0 && this.getY() < 0))
				ySpeed = -ySpeed;
			this.setPosition(this.getX() + xSpeed, this.getY() + ySpeed);
		}
	}

	public float getLifeTime() {
		return LIFE_TIME;
	}

	public float timeLeft() {
		return creationTime + pauseTime + LIFE_TIME - System.currentTimeMillis();
	}

	public void addPauseTime(long time) {
		pauseTime += time;
	}

	public void setXSpeed(float xSpeed) {
		this.xSpeed = xSpeed;
	}

	public boolean isFlying() {
		return !falling && !fallen;
	}

	public boolean isFalling() {
		return falling;
	}

	public void setFalling(boolean falling) {
		this.falling = falling;
	}

	public boolean isFallen() {
		return fallen;
	}

	public void setFlyAway(boolean flyAway) {
		this.flyAway = flyAway;
	}

	public void setWasScared(boolean wasScared) {
		this.wasScared = wasScared;
		if (wasScared && useSound)
			MainActivity.soundSources.sDuckQuack.play();
	}

	public boolean isLuckyBird() {
		return luckyBird;
	}

	public void setLuckyBird(boolean luckyBird) {
		this.luckyBird = luckyBird;
	}
}
