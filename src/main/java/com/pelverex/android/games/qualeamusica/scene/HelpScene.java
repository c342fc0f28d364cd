/*
 * Shows the game instructions over a slowly spinning background, with a Continuar text that leaves
 * the screen on touch release. A first visit is detected with the boolean preference "help": while
 * it is still false, it is set to true and committed, and Continuar then opens the game scene. On
 * later visits Continuar returns to the menu, and the back key always returns to the menu.
 */
package com.pelverex.android.games.qualeamusica.scene;

import android.content.SharedPreferences;

import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Janela de ajuda
 * 
 *
 */
public class HelpScene extends BaseScene {

	/**
	 * Holds the value read at creation, before the preference is written, so it stays false on the
	 * first visit.
	 */
	private boolean help = false;

	@Override
	public void createScene() {

		// Testa se entrou pela primeira vez
		help = getActivity().preferences.getBoolean("help", false);
		if (!help) {
			// Cria a configuração
			SharedPreferences.Editor editor = getActivity().preferences.edit();
			editor.putBoolean("help", true);
			// commit writes synchronously, so the flag is saved before the screen is built.
			editor.commit();
		}

		createBackground();
		createScreen(help);
	}

	@Override
	public void onBackKeyPressed() {
		// Back leaves for the menu even on a first visit, skipping the game start that Continuar
		// would trigger.
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_HELP;
	}

	/**
	 * Cria o background
	 */
	private void createBackground() {
		// Sobreposicao total
		Sprite back = new Sprite(400f, 240f, resourcesManager.background, vbom);
		back.setWidth(1000);
		back.setHeight(1000);
		// One full turn, from 0 to -360 degrees, every 60 seconds, repeated endlessly.
		back.registerEntityModifier(new LoopEntityModifier(new RotationModifier(60f, 0, -360)));
		attachChild(back);

		// Cria logo
		Sprite logo = new Sprite(140, 440, resourcesManager.menu_logo_mini, vbom);
		attachChild(logo);

	}

	/**
	 * Cria toda o conteudo da cena
	 * 
	 * @param help
	 */
	private void createScreen(boolean help) {

		// Cria titulo
		attachChild(new Text(400, 360f, resourcesManager.font, "Instruções do jogo", vbom));

		// Ajudas
		attachChild(new Text(400, 310f, resourcesManager.fontSmallBlack, "A partida é composta de 3 rodadas", vbom));
		attachChild(new Text(400, 270f, resourcesManager.fontSmallBlack, "Em cada rodada você tem 50 segundos para acertar 3 músicas", vbom));
		attachChild(new Text(400, 230f, resourcesManager.fontSmallBlack, "Respondendo certo você ganha pontos, errando você perde pontos", vbom));
		attachChild(new Text(400, 190f, resourcesManager.fontSmallBlack, "Você tem 3 vidas, se acabar você tem que iniciar uma nova partida", vbom));
		attachChild(new Text(400, 150f, resourcesManager.fontSmallBlack, "A cada rodada que você passa sem deixar o tempo acabar ganha 2000 pontos", vbom));
		attachChild(new Text(400, 110f, resourcesManager.fontSmallBlack, "Acertando o nome da música você tem que responder o cantor/banda", vbom));
		attachChild(new Text(400, 70f, resourcesManager.fontSmallBlack, "Procure sempre jogar conectado a internet para baixar novas músicas", vbom));

		// Botao continuar
		Text continuar = new Text(700f, 27f, resourcesManager.font, "Continuar", vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// help is the createScreen parameter, which shadows the field and holds the
					// value read before the write.
					if (help) {
						SceneManager.getInstance().loadMenuScene(engine);
					} else {
						SceneManager.getInstance().loadGameScene(engine);
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		attachChild(continuar);
		// Registration goes through BaseScene, which skips an area already registered.
		registerTouchArea(continuar);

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
