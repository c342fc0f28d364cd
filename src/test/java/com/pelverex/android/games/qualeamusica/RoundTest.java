/*
 * A Robolectric test of one offline turn for a single player. It checks the first question and its
 * buttons, and that the points at stake fall with time. Wrong answers cost the points at stake and
 * a life, while right ones add them and give a life back. After the song name comes the singer
 * question, and a right singer moves on to the next song. Letting a track run to its end through
 * the main looper makes the next unanswered song come up, and the cycle returns to the skipped
 * one.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteBotao;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Test
	public void answersMovePointsAndLivesAndSongsGiveWay() {
		MainHost host = MainHost.startAtMenu();
		host.startOfflineGame(1);
		assertTrue(host.screenTexts().contains("Jogador 1"));
		// Tapping the middle closes the start child scene, which begins the question.
		host.tap(400, 240);
		assertNull(host.game().getChildScene());
		assertTrue(host.screenTexts().containsAll(Arrays.asList("50", "Nome da música", "Valendo: 1300")));
		MusicasGame first = host.round();
		// The chosen song is marked "S" in the database as soon as it is picked.
		assertEquals("S", host.main.databaseHelper.getMusicaById(first.getMusicaGame().getMusica().getMusicaId()).getJaFoi());
		int right = 0;
		for (SpriteBotao button : host.buttons()) {
			right += button.getMusicaGame() == first.getMusicaGame() ? 1 : 0;
		}
		// Exactly one answer button carries the right song.
		assertEquals(1, right);

		// the points at stake drop each second on the first song
		host.tick(1);
		// One second takes the stake from 1300 to 1200 and the clock from 50 to 49.
		assertEquals(1200, host.number("Valendo"));
		assertTrue(host.screenTexts().contains("49"));

		int score = host.number("Jogador 1");
		assertEquals(1, MainHost.tile(host.answer(false)));
		assertEquals(score - host.number("Valendo"), host.number("Jogador 1"));
		// In lives(1), a 1 marks a lost life.
		assertEquals(Arrays.asList(0, 0, 1), host.lives(1));

		score = host.number("Jogador 1");
		int atStake = host.number("Valendo");
		assertEquals(2, MainHost.tile(host.answer(true)));
		// 0.4 seconds let the right answer's score and the switch to the singer question take
		// effect.
		host.tick(0.4f);
		assertEquals(score + atStake, host.number("Jogador 1"));
		assertEquals(Arrays.asList(0, 0, 0), host.lives(1));
		assertTrue(host.screenTexts().contains("Nome do cantor"));

		// two wrong singers cost two lives; the right one gives one back and moves on to the next song
		host.answer(false);
		host.answer(false);
		assertEquals(Arrays.asList(0, 1, 1), host.lives(1));
		host.answer(true);
		// The right singer gives one life back: [0, 1, 1] becomes [0, 0, 1].
		assertEquals(Arrays.asList(0, 0, 1), host.lives(1));
		host.tick(0.4f);
		MusicasGame second = host.round();
		assertNotSame(first, second);
		assertTrue(host.screenTexts().contains("Nome da música"));

		// a song whose track ends gives way to the next unanswered one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainHost.TRACK_MILLIS));
		assertNotSame(second, host.round());
		// The first song was fully answered, so it does not come back.
		assertNotSame(first, host.round());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainHost.TRACK_MILLIS));
		// After another track ends, the cycle returns to the second song, which is still
		// unanswered.
		assertSame(second, host.round());
	}
}
