// Stand-in for AndEngine's Scene. Updates: its own handlers and children, then its child scene; a
// child scene set as modal for updates stops the parent's own update. Touches: the child scene
// first (a modal child keeps them), then the registered touch areas, newest first, whose
// contains(x, y) holds.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private Scene childScene;
	private boolean childSceneModalUpdate, childSceneModalTouch;
	private boolean backgroundEnabled = true;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return touchAreas;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.backgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.setParent(this);
		this.childScene = pChildScene;
		this.childSceneModalUpdate = pModalUpdate;
		this.childSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.childScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene child = childScene;
		if (child == null || !childSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = childScene;
		if (child != null && (child.onSceneTouchEvent(pSceneTouchEvent) || childSceneModalTouch)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x, y)) {
				return true;
			}
		}
		return false;
	}
}
