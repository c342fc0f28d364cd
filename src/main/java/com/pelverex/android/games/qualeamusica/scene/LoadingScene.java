/*
 * Waiting scene shown between other scenes: when created it draws one text, the aguarde_carregando
 * string, in the shared font, and it does nothing on back, dispose, pause or resume.
 */
package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.entity.text.Text;

/**
 * Tela de espera entre as cenas
 * 
 */
public class LoadingScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Text(400f, 240f, resourcesManager.font, getActivity().getString(R.string.aguarde_carregando), vbom));
	}

	/**
	 * The back key is ignored while this scene shows.
	 */
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

}
