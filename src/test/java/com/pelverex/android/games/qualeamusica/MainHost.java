package com.pelverex.android.games.qualeamusica;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
