/*
 * Shows the start screen over a round: a translucent full-screen rectangle, a play image, a
 * localized tap hint and a player text. Releasing a touch on the rectangle calls the parent
 * GameScene's startMusica, and the back key is forwarded to that same GameScene. The parent sets
 * the player line through setPlayer.
 */
package com.pelverex.android.games.qualeamusica.scene;

import android.opengl.GLES20;

import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Preparação do jogo
 * 
 * 
 */
public class GameSceneStart extends BaseScene {

	/**
	 * Texto do jogador atual
	 */
	private Text playerMessage;

	/**
	 * Cena pai que ira iniciar
	 */
	private GameScene gameScene;

	/**
	 * @param gameScene
	 */
	public GameSceneStart(GameScene gameScene) {
		// BaseScene's constructor runs createScene before this line, so gameScene is still null
		// during createScene; the touch handler only reads it later, when a touch arrives.
		this.gameScene = gameScene;
	}

	/**
	 * Dados iniciais
	 */
	@Override
	public void createScene() {

		// Cria background
		Rectangle rect = new Rectangle(ResourcesManager.CAMERA_WIDTH / 2f, ResourcesManager.CAMERA_HEIGHT / 2f,
				ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the up action starts the round, so one tap calls startMusica once.
				if (pSceneTouchEvent.isActionUp()) {
					gameScene.startMusica();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		rect.setColor(0, 0, 0, 50);
		attachChild(rect);

		// Imagem play
		Sprite play = new Sprite(400f, 280f, resourcesManager.gamePlay, vbom);
		attachChild(play);

		// Texto click
		Text text = new Text(400f, 20f, resourcesManager.fontGameDica, getActivity().getString(R.string.clique_para_iniciar), vbom);
		attachChild(text);

		// Mensagem do jogador
		playerMessage = new Text(400f, 100f, resourcesManager.font, "ABCDEFGHIJQLMNOPRQSTUVXYZ0123456789", vbom);
		attachChild(playerMessage);
		playerMessage.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// The rectangle spans the whole camera, so a touch anywhere on the screen reaches it.
		registerTouchArea(rect);
	}

	@Override
	public void onBackKeyPressed() {
		gameScene.onBackKeyPressed();
	}

	/**
	 * Retorna o tipo da cena
	 */
	@Override
	public SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * Mensagem relacionado ao jogador
	 * 
	 * @param playerName
	 */
	public void setPlayer(String playerName) {
		// playerName must fit in 35 characters, the length of the initial string that set this
		// Text's capacity.
		playerMessage.setText(playerName);
	}

	public Text getPlayerText() {
		return playerMessage;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

}
