package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.objects.menu.SpriteMenuItem;
import com.pelverex.android.games.qualeamusica.util.UtilConnection;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Menu do jogo
 * 
 */
public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Menu
	 */
	private MenuScene menuChildScene;

	/**
	 * Itens do menu
	 */
	private IMenuItem playMenuItem;
	private IMenuItem jogadores2MenuItem;
	private IMenuItem jogador1MenuItem;
	private IMenuItem placarMenuItem;

	/**
	 * Botao de ajuda
	 */
	private Sprite help;

	/**
	 * Texto do menu
	 */
	private Text textQtJogadores;

	/**
	 * Controle de qual menu mostrar
	 */
	private boolean showMenuJogadores = false;

	/**
	 * Id dos itens de menu
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_PLACAR = 1;
	private final int MENU_1_JOGADOR = 2;
	private final int MENU_2_JOGADORES = 3;

	/**
	 * Iniciando o menu
	 */
	@Override
	public void createScene() {
		createBackground();
		createScreen();
		start();
	}

	@Override
	public void onBackKeyPressed() {

		// Verifica qual menu esta aberto
		if (this.showMenuJogadores) {
			// Back first closes the player-count choice and returns to Jogar and Placar.
			unshowMenuJogadores();
			return;
		}

		// Only from the top-level menu; System.exit ends the whole process, not just this scene.
		System.exit(0);
	}

	/**
	 * Retorna o tipo da cena
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	/**
	 * Destroi a cena
	 */
	@Override
	public void disposeScene() {
	}

	/**
	 * Cria o background
	 */
	private void createBackground() {
		// Sobreposicao total
		Sprite back = new Sprite(400f, 240f, resourcesManager.background, vbom);
		back.setWidth(1000);
		back.setHeight(1000);
		// 1000 × 1000 keeps the 800 × 480 screen covered at any angle (half-side 500 >
		// half-diagonal ≈ 467); one turn every 10 seconds.
		back.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f, 0, -360)));
		attachChild(back);

		// Fundo do logo
		Sprite fundo_logo = new Sprite(400f, 240f, resourcesManager.menu_fundo_logo, vbom);
		attachChild(fundo_logo);

		// CD
		final Sprite cd = new Sprite(366f, 233f, resourcesManager.menu_cd, vbom);
		// The disc turns once every 0.5 s; every 2 s it pulses, growing from 1 to 1.6 in 0.1 s and
		// shrinking back in 0.1 s.
		cd.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.5f, 0, 360)));
		registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				cd.registerEntityModifier(new ScaleModifier(0.1f, 1f, 1.6f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// The shrink is queued when the grow ends, so the two never run together;
						// the 0.2 s pulse ends well before the next 2 s tick.
						cd.registerEntityModifier(new ScaleModifier(0.1f, 1.6f, 1f));
					}
				});
				pTimerHandler.reset();
			}
		}));
		attachChild(cd);

		// Logo
		Sprite logo = new Sprite(400, 283f, resourcesManager.menu_logo, vbom);
		attachChild(logo);

		// Adiciona os menus
		createMenuChildScene();
	}

	/**
	 * Cria toda o conteudo da cena
	 */
	private void createScreen() {

		// Cria o botao de informacoes
		help = new Sprite(740f, 440f, resourcesManager.menu_help, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Fires on touch down, unlike Continuar and the start screen, which wait for touch
				// up.
				if (pSceneTouchEvent.isActionDown() && isVisible()) {
					// Abre scen de informacoes
					SceneManager.getInstance().loadHelpScene(engine);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		attachChild(help);
		registerTouchArea(help);

		// Verifica se mostra o informativo
		testScreen();
	}

	/**
	 * Cria os menus
	 */
	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.menu_button, vbom, getActivity().getString(
				R.string.jogar)), 1.2f, 1);
		placarMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLACAR, resourcesManager.menu_button, vbom, getActivity().getString(
				R.string.placar)), 1.2f, 1);
		jogador1MenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_1_JOGADOR, resourcesManager.menu_button, vbom, getActivity().getString(
				R.string.jogador1)), 1.2f, 1);
		// The player-count items are built hidden and not added to the menu; showMenuJogadores
		// swaps them in.
		jogador1MenuItem.setVisible(false);
		jogadores2MenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_2_JOGADORES, resourcesManager.menu_button, vbom, getActivity()
				.getString(R.string.jogador2)), 1.2f, 1);
		jogadores2MenuItem.setVisible(false);

		textQtJogadores = new Text(400f, 125f, resourcesManager.font, getActivity().getString(R.string.qtJogadores), vbom);
		textQtJogadores.setVisible(false);
		menuChildScene.attachChild(textQtJogadores);

		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(placarMenuItem);
		// buildAnimations lays out the items added so far; the positions set below come after it
		// so they override that layout.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		playMenuItem.setPosition(150, 60f);
		placarMenuItem.setPosition(650, 60f);
		// The player-count items take the same spots as Jogar and Placar, since the two pairs are
		// never shown together.
		jogador1MenuItem.setPosition(150, 60f);
		jogadores2MenuItem.setPosition(650, 60f);

		// Eventos dos menus
		menuChildScene.setOnMenuItemClickListener(this);

		// Inicia o menu
		setChildScene(menuChildScene);
	}

	/**
	 * Fecha a mensagem de informacoes
	 */
	public void doClickFechaInfo() {
		menuChildScene.setVisible(true);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {

		// Indica se o clique foi tratado
		boolean handled = false;

		// Verifica a tela visivel
		if (menuChildScene.isVisible()) {
			// Clicks count only while the menu is visible (see doClickFechaInfo); unknown IDs
			// return false so the event is not consumed.
			switch (pMenuItem.getID()) {
				case MENU_PLAY:
					showMenuJogadores();
					handled = true;
					break;

				case MENU_PLACAR:
					// Abre a janela de placar
					SceneManager.getInstance().loadPlacarScene(engine);
					handled = true;
					break;

				case MENU_1_JOGADOR:
					// Abre o jogo com 1 jogador
					getActivity().qtJogadores = 1;
					getActivity().loadPlayerNames(1);
					handled = true;
					break;

				case MENU_2_JOGADORES:
					// Abre o jogo com 2 jogadores
					getActivity().qtJogadores = 2;
					getActivity().loadPlayerNames(2);
					handled = true;
					break;
			}
		}

		return handled;
	}

	/**
	 * Mostra o menu para definir a quantidade de jogadores
	 */
	private void showMenuJogadores() {
		showMenuJogadores = true;
		// Clearing the menu drops Jogar and Placar from click handling, not just from view; the
		// flag lets the back key undo this.
		menuChildScene.clearMenuItems();

		jogador1MenuItem.setVisible(true);
		jogadores2MenuItem.setVisible(true);
		textQtJogadores.setVisible(true);
		playMenuItem.setVisible(false);
		placarMenuItem.setVisible(false);

		menuChildScene.addMenuItem(jogador1MenuItem);
		menuChildScene.addMenuItem(jogadores2MenuItem);
	}

	/**
	 * Desaparece o menu de jogadores
	 */
	public void unshowMenuJogadores() {

		showMenuJogadores = false;
		// Mirror of showMenuJogadores; both must keep the flag, the item list and visibility in
		// step.
		menuChildScene.clearMenuItems();

		jogador1MenuItem.setVisible(false);
		jogadores2MenuItem.setVisible(false);
		textQtJogadores.setVisible(false);
		playMenuItem.setVisible(true);
		placarMenuItem.setVisible(true);

		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(placarMenuItem);
	}

	/**
	 * Pausa a musica caso a aplicacao entre em pausa
	 */
	@Override
	public void onPause() {
		// The music may be absent; pause and play are skipped then.
		if (resourcesManager.menu_music_fundo != null) {
			resourcesManager.menu_music_fundo.pause();
		}
	}

	/**
	 * Retoma a musica assim que reiniciar a aplicacao
	 */
	@Override
	public void onResume() {
		if (resourcesManager.menu_music_fundo != null) {
			resourcesManager.menu_music_fundo.play();
		}
	}

	/**
	 * Registra um timer que se remove no primeiro disparo
	 */
	private void start() {
		// The timer repeats, so removing it in its first callback is what makes it fire only once,
		// after 2 s.
		registerUpdateHandler(new TimerHandler(2f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Inicia o jogo
	 */
	public void startGame() {
		// Abre a tela de definicao de origem da musica
		if (UtilConnection.isOnline(getActivity())) {
			// Verifica se a conexao esta ativa
			getActivity().showDialogOrigem();
		} else {
			// Mensagem para conectar o jogo
			getActivity().showDialogSemInternet();
		}
	}

	/**
	 * Testa se foi informado que ja viu as instrucoes e preve se deve mostra-la
	 */
	public void testScreen() {

		// Verifica a configuracao
		boolean helpTo = getActivity().preferences.getBoolean("help", false);
		// The help button appears only once the "help" preference is set, which HelpScene does on
		// its first visit.
		if (!helpTo) {
			help.setVisible(false);
		} else {
			help.setVisible(true);
		}
	}

}
