/*
 * A Robolectric test of two players taking turns. The score() helper finds a player's score text,
 * and the turn is read from the entity modifier on it. loseAllLives() plays a turn with three
 * wrong answers. The test checks that each player's lives are kept apart and that a player without
 * lives is skipped, so rounds advance on each of the other's turns. When every player is out of
 * lives, the game ends with a message holding both scores and saves both to the score board.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.qualeamusica.data.Placar;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {

	static Text score(MainHost host, String player) {
		for (int i = 0; i < host.game().getChildCount(); i++) {
			// A player's score is the child Text starting with their name and a colon.
			if (host.game().getChildByIndex(i) instanceof Text && ((Text) host.game().getChildByIndex(i)).getText().toString().startsWith(player + ":")) {
				return (Text) host.game().getChildByIndex(i);
			}
		}
		// Throws with the player's name when no such text is on the screen.
		throw new AssertionError(player);
	}

	static void loseAllLives(MainHost host) {
		// Waits for the start scene, then taps to close it before answering.
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		host.tap(400, 240);
		for (int wrong = 0; wrong < 3; wrong++) {
			host.answer(false);
		}
	}

	@Test
	public void turnsAlternateWithOwnScoresAndLivesAndAPlayerWithoutLivesIsSkipped() {
		MainHost host = MainHost.startAtMenu();
		host.main.preferences.edit().putString("player1", "Ana").putString("player2", "Bia").commit();
		host.startOfflineGame(2);
		assertTrue(host.screenTexts().contains("Ana"));
		// Only the score of the player whose turn it is carries a modifier.
		assertEquals(1, score(host, "Ana").getEntityModifiers().size());
		assertEquals(0, score(host, "Bia").getEntityModifiers().size());
		host.playRoundRight();

		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		assertTrue(host.screenTexts().contains("Bia"));
		assertTrue(host.screenTexts().contains("Rodada 1/3"));
		assertEquals(0, score(host, "Ana").getEntityModifiers().size());
		assertEquals(1, score(host, "Bia").getEntityModifiers().size());
		loseAllLives(host);
		assertEquals(Arrays.asList(1, 1, 1), host.lives(2));
		// Bia lost all three lives; Ana's stay untouched.
		assertEquals(Arrays.asList(0, 0, 0), host.lives(1));

		// Bia has no lives: Ana plays every turn now, and the round moves on after each
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		assertTrue(host.screenTexts().contains("Ana"));
		assertTrue(host.screenTexts().contains("Rodada 2/3"));
		// The same total as a turn timed out and a turn played right in TimeOutTest.
		int ana = 1800 + 3 * 1950 + 2000;
		assertEquals(ana, host.number("Ana"));
		host.playRoundRight();
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 30);
		assertTrue(host.screenTexts().contains("Ana"));
		assertTrue(host.screenTexts().contains("Rodada 3/3"));

		// every player's lives gone: the game ends with both scores; each wrong answer costs the
		// points at stake, which drop by 100 with it
		loseAllLives(host);
		// The three wrong answers cost 1200, 1100 and 1000, since the stake drops 100 with each
		// one.
		ana += 3 * 1950 + 2000 - 1200 - 1100 - 1000;
		int bia = host.number("Bia");
		assertEquals("Ana, sua pontuação foi " + ana + "\n\nBia, sua pontuação foi " + bia, MainHost.message());
		List<Placar> placar = host.main.databaseHelper.listPlacar();
		assertEquals(2, placar.size());
		// Ana comes first because the board lists the highest score first, as PlacarTest checks.
		assertEquals("Ana", placar.get(0).getPlayer());
	}
}
