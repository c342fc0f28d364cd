/*
 * A Robolectric test of one player running out of time and then playing the next turn in time.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {

	@Test
	public void aTurnOutOfTimeEndsWithoutBonusAndTheNextTurnInTimePaysIt() {
		MainHost host = MainHost.startAtMenu();
		host.startOfflineGame(1);
		host.tap(400, 240);
		// 52 seconds run past the 50-second clock.
		host.tick(52);
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		assertTrue(host.screenTexts().contains("Rodada 1/3"));
		// The timed-out turn leaves 1800 points.
		assertEquals(1800, host.number("Jogador 1"));

		host.playRoundRight();
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		assertTrue(host.screenTexts().toString(), host.screenTexts().contains("Rodada 2/3"));
		// The second turn, played right and in time, adds 3 × 1950 and the 2000 bonus that the
		// first turn did not earn.
		assertEquals(1800 + 3 * 1950 + 2000, host.number("Jogador 1"));
	}
}
