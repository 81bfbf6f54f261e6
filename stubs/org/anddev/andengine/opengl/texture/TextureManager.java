/* Stand-in for the engine's texture manager (stubs/): keeps the textures loaded; no renderer. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> mTextures = new ArrayList<Texture>();

	public void loadTexture(final Texture pTexture) {
		mTextures.add(pTexture);
	}
}
