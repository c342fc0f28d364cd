// Stand-in for AndEngine's RectangularShape: a box of its width and height centred on its
// position, which the scene can hand touches to.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public class RectangularShape extends Entity {
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setBlendFunction(final int pSourceFactor, final int pDestinationFactor) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float left = getChildOriginX();
		final float bottom = getChildOriginY();
		return pX >= left && pX <= left + mWidth && pY >= bottom && pY <= bottom + mHeight;
	}
}
