/*
 * Drives Main through the menu, an offline game start, and the help and score screens, checking
 * the banner (ad 0) and the rectangle (ad 1) at each stage. In the menu, help and score screens
 * the banner is gone, and in play it shows. The rectangle shows during the question about reusing
 * songs and hides again once the game starts.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerShowsInPlayAndTheFailedRectangleGivesWayToIt() {
		MainHost host = MainHost.startAtMenu();
		assertEquals(View.GONE, host.ad(0));
		assertEquals(View.INVISIBLE, host.ad(1));

		// loading waits on the question whether to reuse songs: the rectangle shows, fails, and the banner shows
		OfflineLoadingTest.useEverySong(host.main);
		host.main.preferences.edit().putBoolean("help", true).commit();
		host.offline();
		host.startGame(1);
		// Sim, to play without a connection.
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		host.waitFor(() -> host.main.getString(R.string.musicas_utilizadas).equals(MainHost.message()), 10);
		assertEquals(View.VISIBLE, host.ad(1));
		assertEquals(View.VISIBLE, host.ad(0));
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 10);
		assertEquals(View.INVISIBLE, host.ad(1));
		assertEquals(View.VISIBLE, host.ad(0));

		BackTest.back(host);
		assertEquals(View.GONE, host.ad(0));
		// Tap on the menu's help button.
		host.tap(740, 440);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_HELP, host.scene().getSceneType());
		assertEquals(View.GONE, host.ad(0));
		// Continuar leaves the help for the menu, and (650, 60) is Placar.
		host.tap(700, 27);
		host.tick(0.2f);
		host.tap(650, 60);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_PLACAR, host.scene().getSceneType());
		assertEquals(View.GONE, host.ad(0));
	}
}
