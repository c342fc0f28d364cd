/*
 * Plays a one-player offline game of three rounds with every answer right. It then checks the
 * final score message, the single Placar row saved, the return to the menu, and the rating request
 * with its market link.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelverex.android.games.qualeamusica.data.Placar;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void threeRoundsInTimePayEachRoundBonusOnceThenTheScoreIsShownAndKept() {
		MainHost host = MainHost.startAtMenu();
		// Four finished games are already counted, so this one is the fifth.
		host.main.preferences.edit().putInt("qtJogo", 4).commit();
		host.startOfflineGame(1);
		for (int round = 0; round < 3; round++) {
			host.playRoundRight();
		}
		// 1800 to start, 1300 + 650 for each of the 9 songs answered at once, 2000 for each round
		int pontos = 1800 + 9 * 1950 + 3 * 2000;
		assertEquals("Fim de jogo! Sua pontuação foi " + pontos, MainHost.message());
		List<Placar> placar = host.main.databaseHelper.listPlacar();
		assertEquals(1, placar.size());
		assertEquals("Jogador 1", placar.get(0).getPlayer());
		assertEquals(pontos, placar.get(0).getPontos(), 0);
		// An offline game stores "Off-line" in place of a genre list.
		assertEquals("Off-line", placar.get(0).getGeneros());

		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		// the fifth finished game asks for a rating
		assertEquals(host.main.getString(R.string.poderia_avaliar), MainHost.message());
		// Yes to the rating question opens the market link for the app's package.
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(host.main).getNextStartedActivity();
		assertEquals("market://details?id=com.pelverex.android.games.qualeamusica", market.getDataString());
	}
}
