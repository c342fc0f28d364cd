// Stand-in for AndEngine's MenuScene: its items are children and touch areas; a touch released
// over an item goes to the IOnMenuItemClickListener with that item.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final List<IMenuItem> menuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener onMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		menuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void clearMenuItems() {
		for (IMenuItem menuItem : menuItems) {
			detachChild(menuItem);
			unregisterTouchArea(menuItem);
		}
		menuItems.clear();
	}

	/**
	 * Empty here; AndEngine's lays the items out through its animator, so here items keep the
	 * positions they were given.
	 */
	public void buildAnimations() {
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.onMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp() && onMenuItemClickListener != null) {
			for (int i = menuItems.size() - 1; i >= 0; i--) {
				final IMenuItem menuItem = menuItems.get(i);
				if (menuItem.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					// Passes scene coordinates where AndEngine passes the item's local ones.
					return onMenuItemClickListener.onMenuItemClicked(this, menuItem, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
