/* Stand-in for the engine's layer (stubs/): an ordered list of entities, updated at each engine step. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class Layer {
	private final ArrayList<Entity> mEntities = new ArrayList<Entity>();

	public void addEntity(final Entity pEntity) {
		mEntities.add(pEntity);
	}

	public boolean removeEntity(final Entity pEntity) {
		return mEntities.remove(pEntity);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final Entity entity : new ArrayList<Entity>(mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
