// Stand-in for AndEngine's texture regions, plain and tiled: a tile's size.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float width, height;

	public TextureRegion(final float pWidth, final float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
}
