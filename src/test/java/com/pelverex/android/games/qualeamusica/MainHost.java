package com.pelverex.android.games.qualeamusica;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteBotao;
import com.pelverex.android.games.qualeamusica.scene.BaseScene;
import com.pelverex.android.games.qualeamusica.scene.GameScene;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;
import com.pelverex.android.games.qualeamusica.util.UtilMusicas;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import songserver.SongServer;

/**
 * The host's part, as a device would do it: starts Main, runs the engine clock, touches the screen
 * and reads what the scenes show.
 */
public class MainHost {
	public static final int TRACK_MILLIS = 30000;

	public final ActivityController<Main> controller;
	public final Main main;

	public MainHost() {
		// Every track the game opens plays for TRACK_MILLIS, then ends.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** Starts Main and runs the clock past the splash. */
	public static MainHost startAtMenu() {
		MainHost host = new MainHost();
		host.tick(2.1f);
		return host;
	}

	/** From the menu: Jogar, the number of players, then Jogar in the names dialog. */
	public void startGame(int players) {
		tap(150, 60);
		tap(players == 1 ? 150 : 650, 60);
		click(DialogInterface.BUTTON_POSITIVE);
	}

	public void offline() {
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/** Starts the song server stand-in on a free port and points the JVM's HTTP proxy at it. */
	public static SongServer songServer() {
		try {
			SongServer songServer = new SongServer(0, new File("stubs/songs"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(songServer.getPort()));
			return songServer;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public GameScene game() {
		return (GameScene) scene();
	}

	/** The round being asked, as the game keeps it. */
	public MusicasGame round() {
		UtilMusicas utilMusicas = ReflectionHelpers.getField(game(), "utilMusicas");
		return utilMusicas.getMusicasGame();
	}

	/** The answer buttons, top to bottom, as they stand in the game scene. */
	public List<SpriteBotao> buttons() {
		List<SpriteBotao> buttons = new ArrayList<SpriteBotao>();
		for (int i = 0; i < game().getChildCount(); i++) {
			if (game().getChildByIndex(i) instanceof SpriteBotao) {
				buttons.add((SpriteBotao) game().getChildByIndex(i));
			}
		}
		return buttons;
	}

	/** Taps the middle of the first open button that is (or is not) the right answer. */
	public SpriteBotao answer(boolean right) {
		for (SpriteBotao button : buttons()) {
			if ((button.getMusicaGame() == round().getMusicaGame()) == right && !button.isUsed()) {
				tap(button.getX() + 183, button.getY());
				return button;
			}
		}
		throw new AssertionError("no such button");
	}

	/** From the menu, with the help seen and no connection, to the start overlay of an offline game. */
	public void startOfflineGame(int players) {
		main.preferences.edit().putBoolean("help", true).commit();
		offline();
		startGame(players);
		click(DialogInterface.BUTTON_POSITIVE);
		tick(0.2f);
		waitFor(() -> game().getChildScene() instanceof GameSceneStart, 30);
	}

	/** The number after the last ": " of the first text on screen that starts with the prefix. */
	public int number(String prefix) {
		for (String text : screenTexts()) {
			if (text.startsWith(prefix)) {
				return Integer.parseInt(text.substring(text.lastIndexOf(": ") + 2));
			}
		}
		throw new AssertionError(prefix + " not on screen: " + screenTexts());
	}

	/** The tile that a button shows: 0 open, 1 wrong or used, 2 right. */
	public static int tile(SpriteBotao button) {
		return ((TiledSprite) button.getChildByIndex(0)).getCurrentTileIndex();
	}

	/** Tile of each life sprite of a player (1 or 2): 0 full, 1 empty. */
	public List<Integer> lives(int player) {
		List<Integer> lives = new ArrayList<Integer>();
		for (int i = 0; i < game().getChildCount(); i++) {
			IEntity child = game().getChildByIndex(i);
			if (child instanceof TiledSprite && child.getY() == (player == 1 ? 315 : 215)) {
				lives.add(((TiledSprite) child).getCurrentTileIndex());
			}
		}
		return lives;
	}

	/** Waits for the start overlay, taps it, then answers each song and singer right. */
	public void playRoundRight() {
		waitFor(() -> game().getChildScene() instanceof GameSceneStart, 30);
		tap(400, 240);
		for (int answer = 0; answer < 6; answer++) {
			answer(true);
			tick(0.4f);
		}
	}

	/** Runs the engine clock in steps of 0.1 s, letting the UI thread work between them. */
	public void tick(float seconds) {
		for (int step = 0; step < Math.round(seconds * 10); step++) {
			main.getEngine().onUpdate(100000000L);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the UI thread work, for up to the given real seconds, until the condition holds. */
	public void waitFor(BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			tick(0.1f);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the newest dialog. */
	public static void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** The banner (0) or the rectangle (1) ad view's visibility. */
	public int ad(int which) {
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(1 + which).getVisibility();
	}

	public BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** A tap (down and up) at scene coordinates on the engine's scene. */
	public void tap(float x, float y) {
		Scene scene = main.getEngine().getScene();
		scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN));
		scene.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts that show on the scene and its child scenes, in drawing order. */
	public static List<String> texts(IEntity entity) {
		List<String> texts = new ArrayList<String>();
		collect(entity, texts);
		return texts;
	}

	private static void collect(IEntity entity, List<String> texts) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), texts);
		}
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			collect(((Scene) entity).getChildScene(), texts);
		}
	}

	public List<String> screenTexts() {
		return texts(main.getEngine().getScene());
	}
}
