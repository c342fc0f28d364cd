// Stand-in for AndEngine's Camera: keeps its bounds only.
package org.andengine.engine.camera;

public class Camera {
	private final float x, y, width, height;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
