/* Stand-in for the engine's menu item (stubs/): a touch area with an id that the menu lays out. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends Scene.ITouchArea {
	int getID();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);
}
