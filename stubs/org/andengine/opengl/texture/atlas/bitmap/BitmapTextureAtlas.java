// Stand-in for AndEngine's BitmapTextureAtlas: keeps its size and whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int width, height;
	private boolean loaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.width = pWidth;
		this.height = pHeight;
	}

	@Override
	public void load() {
		// Only a flag; nothing is uploaded, unlike AndEngine.
		loaded = true;
	}

	@Override
	public void unload() {
		loaded = false;
	}
}
