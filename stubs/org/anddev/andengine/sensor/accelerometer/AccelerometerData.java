/* Stand-in for the engine's accelerometer reading (stubs/): the sensor's x and y values. */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX, mY;

	public AccelerometerData(final float[] pValues) {
		mX = pValues[0];
		mY = pValues[1];
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
