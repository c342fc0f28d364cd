// Stand-in for AndEngine's texture regions, plain and tiled: a tile's size and the tile count.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float width, height;
	private final int tileCount;

	public TextureRegion(final float pWidth, final float pHeight, final int pTileCount) {
		this.width = pWidth;
		this.height = pHeight;
		this.tileCount = pTileCount;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public int getTileCount() {
		return tileCount;
	}
}
