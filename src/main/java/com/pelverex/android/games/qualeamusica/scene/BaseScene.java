package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.Main;
import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base para todas as cenas do jogo
 *
 */
public abstract class BaseScene extends Scene {

	// Referencia da classe gerenciadora de recursos
	protected ResourcesManager resourcesManager;
	// Mecanismo
	protected Engine engine;
	// Referencia para a activity
	protected Main activity;
	// Objeto grafico
	protected VertexBufferObjectManager vbom;
	// Camera
	protected Camera camera;

	/**
	 * Inicia a cena base
	 */
	public BaseScene() {
		// These must be assigned before createScene below, which runs inside this constructor.
		// Subclass constructor bodies and field initializers run only after it returns, so their
		// fields are still unset in createScene, and initializers overwrite values createScene
		// stored.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;

		// Criando o objeto da cena
		createScene();
	}

	/**
	 * Cria a cena
	 */
	public abstract void createScene();

	/**
	 * Clique no botao voltar
	 */
	public abstract void onBackKeyPressed();

	/**
	 * Fecha esta cena filha na cena do jogo que a abriu
	 */
	public void back() {
		((GameScene) getParent()).backFromChild();
	}

	/**
	 * Retorna o tipo da cena atual
	 * 
	 * @return
	 */
	public abstract SceneType getSceneType();

	/**
	 * Destroi a cena
	 */
	public abstract void disposeScene();

	/**
	 * Retorna o objeto engine
	 * 
	 * @return
	 */
	public Engine getEngine() {
		return engine;
	}

	/**
	 * Retorna a referencia da activity
	 * 
	 * @return activity
	 */
	public Main getActivity() {
		return activity;
	}

	/**
	 * Registering an area twice would hand each touch to it twice; repeated calls are ignored
	 * here, at the cost of a linear search of the list.
	 */
	public void registerTouchArea(ITouchArea pTouchArea) {
		if (!getTouchAreas().contains(pTouchArea)) {
			super.registerTouchArea(pTouchArea);
		}
	}

	/**
	 * Pausa a cena
	 */
	public abstract void onPause();

	/**
	 * Resume a acena
	 */
	public abstract void onResume();

}
