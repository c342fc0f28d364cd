// Stand-in for AndEngine's Font: keeps its size; glyphs are not drawn.
package org.andengine.opengl.font;

public class Font {
	private final float size;

	public Font(final float pSize) {
		this.size = pSize;
	}

	public float getSize() {
		return size;
	}

	public void load() {
	}
}
