/*
 * With no connection and every song marked played, a one-player game asks whether to reuse played
 * songs. No leads through conecte_ou_jogue_novamente back to the menu, while yes fills the round
 * and shows the start overlay. Once yes has been given, a later load reuses songs without asking
 * again.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.scene.GameScene;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineLoadingTest {

	static void useEverySong(Main main) {
		for (long musicaId = 1; musicaId <= 160; musicaId++) {
			main.databaseHelper.updateMusicaJaFoi(musicaId, "S");
		}
	}

	@Test
	public void tooFewSongsAsksToReuseUsedOnes() {
		MainHost host = MainHost.startAtMenu();
		host.main.preferences.edit().putBoolean("help", true).commit();
		host.offline();
		useEverySong(host.main);

		host.startGame(1);
		// Sim to the no-connection question, to play offline.
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_GAME, host.scene().getSceneType());
		// While the songs load, the game scene shows the loading text.
		assertTrue(host.screenTexts().contains(host.main.getString(R.string.aguarde_carregando)));
		host.waitFor(() -> host.main.getString(R.string.musicas_utilizadas).equals(MainHost.message()), 10);
		// No to reusing played songs.
		MainHost.click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(host.main.getString(R.string.conecte_ou_jogue_novamente), MainHost.message());
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());

		host.startGame(1);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		host.waitFor(() -> host.main.getString(R.string.musicas_utilizadas).equals(MainHost.message()), 10);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		GameScene game = (GameScene) host.scene();
		host.waitFor(() -> game.getChildScene() instanceof GameSceneStart, 10);
		// The start overlay names the player.
		assertTrue(host.screenTexts().toString(), host.screenTexts().contains("Jogador 1"));

		// once the player said yes, used songs come back without asking
		AlertDialog asked = MainHost.dialog();
		useEverySong(host.main);
		// Clears the overlay and loads songs again, with every song marked played once more.
		game.clearChildScene();
		game.getMusicas();
		host.waitFor(() -> game.getChildScene() instanceof GameSceneStart, 10);
		assertTrue(game.getChildScene() instanceof GameSceneStart);
		assertSame(asked, MainHost.dialog());
	}
}
