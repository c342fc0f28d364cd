// Stand-in for AndEngine's ScaleMenuItemDecorator: an entity holding the item it decorates at its
// own position; the scales are kept, not applied.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem menuItem;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		this.menuItem = pMenuItem;
		attachChild(pMenuItem);
	}

	@Override
	public int getID() {
		return menuItem.getID();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return menuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return menuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
