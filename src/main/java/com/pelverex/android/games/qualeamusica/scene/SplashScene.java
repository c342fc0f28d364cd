/*
 * Opening scene made of one sprite from the shared splash region: it is attached when the scene is
 * created and detached on dispose, while back, pause and resume do nothing.
 */
package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.entity.sprite.Sprite;

/**
 * Tela de abertura
 * 
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400f, 240f, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite is detached from the scene first, then the field is cleared so the disposed
		// scene keeps no sprite.
		detachChild(splash);
		splash = null;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

}
