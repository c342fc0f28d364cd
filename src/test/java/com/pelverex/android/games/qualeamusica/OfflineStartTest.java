/*
 * Starting a game offline asks about the connection. Não asks the player to connect and returns,
 * while Sim on a later try plays offline, here reaching the help first.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {

	@Test
	public void withoutConnectionNaoAsksToConnectAndSimPlaysOffline() {
		MainHost host = MainHost.startAtMenu();
		host.offline();
		host.startGame(1);
		assertEquals(host.main.getString(R.string.sem_conexao), MainHost.message());
		MainHost.click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(host.main.getString(R.string.conecte), MainHost.message());
		MainHost.click(DialogInterface.BUTTON_POSITIVE);

		// One tap at (150, 60) picks 1 jogador, and the names dialog and Sim follow.
		host.tap(150, 60);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		// The help was never seen, so it comes before the game.
		assertEquals(SceneType.SCENE_HELP, host.scene().getSceneType());
	}
}
