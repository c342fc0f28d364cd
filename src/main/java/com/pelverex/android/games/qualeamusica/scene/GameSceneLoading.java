package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

/**
 * Loading do Game
 * 
 */
public class GameSceneLoading extends BaseScene {

	/**
	 * Objetos do loading
	 */
	private TiledSprite ts1;
	private TiledSprite ts2;
	private TiledSprite ts3;
	private TiledSprite ts4;
	private TiledSprite ts5;
	private TiledSprite ts6;
	private TiledSprite ts7;
	private TiledSprite ts8;
	private TiledSprite ts9;
	private TiledSprite ts10;

	/**
	 * Lista de progress
	 */
	private List<TiledSprite> listProgress;

	/**
	 * Timer para controlar o loading
	 */
	private TimerHandler timerProgress;

	/**
	 * Referencia para a cena pai
	 */
	private GameScene gameScene;

	/**
	 * Texto da dica
	 */
	private Text text;

	/**
	 * Contador do progresso atual.
	 */
	private int countProgress = 0;

	/**
	 * Construtor da classe
	 * 
	 * @param gameScene
	 */
	public GameSceneLoading(GameScene gameScene) {
		// createScene runs inside super(), so gameScene is still null there; it is only read
		// later, from onBackKeyPressed.
		super();
		this.gameScene = gameScene;
	}

	@Override
	public void createScene() {
		// Cria background
		Rectangle rect = new Rectangle(ResourcesManager.CAMERA_WIDTH / 2f, ResourcesManager.CAMERA_HEIGHT / 2f,
				ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, vbom);
		rect.setColor(0, 0, 0, 50);
		attachChild(rect);

		// The initial string sets the text's capacity at 60 characters; setMessage cannot show a
		// longer message.
		text = new Text(400f, 20f, resourcesManager.fontGameDica, "ABCDEFGHIJQLMNOPRQSTUVXYZ0123456789FDASFADGFDAFDAGFAFDASGFAD", vbom);
		attachChild(text);

		// Criando os tile
		ts1 = new TiledSprite(670, 300, resourcesManager.gameProgress, vbom);
		attachChild(ts1);
		// Ten tiles 36 degrees apart (10 × 36 = 360) form a ring centred near (632, 203).
		ts2 = new TiledSprite(719, 259, resourcesManager.gameProgress, vbom);
		ts2.setRotation(36f);
		attachChild(ts2);
		ts3 = new TiledSprite(735, 197.5f, resourcesManager.gameProgress, vbom);
		ts3.setRotation(72f);
		attachChild(ts3);
		ts4 = new TiledSprite(712, 138, resourcesManager.gameProgress, vbom);
		ts4.setRotation(108f);
		attachChild(ts4);
		ts5 = new TiledSprite(658.5f, 103.5f, resourcesManager.gameProgress, vbom);
		ts5.setRotation(144f);
		attachChild(ts5);
		ts6 = new TiledSprite(595, 107.2f, resourcesManager.gameProgress, vbom);
		ts6.setRotation(180f);
		attachChild(ts6);
		ts7 = new TiledSprite(546, 147.5f, resourcesManager.gameProgress, vbom);
		ts7.setRotation(216f);
		attachChild(ts7);
		ts8 = new TiledSprite(530, 209, resourcesManager.gameProgress, vbom);
		ts8.setRotation(252f);
		attachChild(ts8);
		ts9 = new TiledSprite(553, 268.5f, resourcesManager.gameProgress, vbom);
		ts9.setRotation(288f);
		attachChild(ts9);
		ts10 = new TiledSprite(606.5f, 303.5f, resourcesManager.gameProgress, vbom);
		ts10.setRotation(324f);
		attachChild(ts10);

		// Cria lista
		listProgress = new ArrayList<TiledSprite>(Arrays.asList(ts1, ts2, ts3, ts4, ts5, ts6, ts7, ts8, ts9, ts10));

		// Cria o Timer para controlar o loading
		timerProgress = new TimerHandler(0.085f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				// Each 0.085 s tick toggles one tile, so a pass over all ten takes 0.85 s and two
				// passes restore every tile.
				nextProgress();
			}
		});

		// Inicia o loading
		startProgress();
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
		// Callers of getSceneType must accept null for this scene.
		return null;
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * Reinicia o progress bar
	 */
	private void resetProgress() {
		// Reset no contador
		countProgress = 0;
		// Resetas as imagens para a inicial
		for (TiledSprite t : listProgress) {
			t.setCurrentTileIndex(0);
		}
	}

	/**
	 * Inicia o loading
	 */
	public void startProgress() {
		// Resetting first makes every start begin at the first tile with all tiles in frame 0,
		// whatever state stopProgress left.
		resetProgress();
		registerUpdateHandler(timerProgress);
	}

	/**
	 * Incrementa o progress
	 */
	private void nextProgress() {
		// Pega o sprite visual
		TiledSprite t = listProgress.get(countProgress);

		// Troca a imagem
		if (t.getCurrentTileIndex() == 0) {
			t.setCurrentTileIndex(1);
		} else {
			t.setCurrentTileIndex(0);
		}

		// Avanca para a proxima imagem
		countProgress++;

		// Verifica se estourou o limite
		if (countProgress == 10) {
			// 10 is the number of tiles in listProgress; the list order is the order they toggle,
			// and a larger limit would index past its end.
			countProgress = 0;
		}
	}

	/**
	 * Finaliza o loading
	 */
	public void stopProgress() {
		// Stopping leaves the tiles in their current frames; startProgress resets them.
		unregisterUpdateHandler(timerProgress);
	}

	/**
	 * Mensagem do loading
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		if (text != null) {
			text.setText(message);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

}
