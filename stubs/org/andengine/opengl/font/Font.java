// Stand-in for AndEngine's Font: keeps its size and colour; glyphs are not drawn.
package org.andengine.opengl.font;

public class Font {
	private final float size;
	private final int color;
	private boolean loaded;

	public Font(final float pSize, final int pColor) {
		this.size = pSize;
		this.color = pColor;
	}

	public float getSize() {
		return size;
	}

	public void load() {
		loaded = true;
	}
}
