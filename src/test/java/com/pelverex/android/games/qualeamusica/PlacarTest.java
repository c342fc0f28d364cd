/*
 * A Robolectric test of the score board. It inserts eleven scores straight into the database and
 * opens the board from the menu. It then reads the screen texts in order: five header texts, then
 * four texts per row. It checks that only the ten newest scores are kept, that the highest comes
 * first, and how each stored genre string is shown.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.qualeamusica.manager.SceneType;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacarTest {

	@Test
	public void tenNewestScoresShowHighestFirstWithTheirGenres() {
		MainHost host = MainHost.startAtMenu();
		// the oldest score goes when the eleventh comes in, although it is the highest
		host.main.databaseHelper.insertPlacar("Velho", 99999, new Date(), "Todos");
		String[] generos = { "*1*2*3*4", "Todos", "Off-line", "*3", "*2*4" };
		for (int i = 0; i < 10; i++) {
			host.main.databaseHelper.insertPlacar("P" + i, 1000 * (i + 1), new Date(), generos[i % generos.length]);
		}
		host.tap(650, 60);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_PLACAR, host.scene().getSceneType());
		List<String> texts = host.screenTexts();
		assertFalse(texts.contains("Velho"));
		// header, then name, date and time, score and genres for each row
		assertEquals("[Nome, Data, Pontuação, Gêneros, Voltar]", texts.subList(0, 5).toString());
		// Scores are 1000 × (i + 1), so P9 with 10000 is the highest and comes first.
		assertEquals("P9", texts.get(5));
		assertEquals("Sertanejo, Pop", texts.get(8));
		assertEquals("P8", texts.get(9));
		assertEquals("Rock", texts.get(12));
		assertEquals("Off-line", texts.get(16));
		assertEquals("Todos", texts.get(20));
		assertEquals("P5", texts.get(21));
		// Four genres are cut to three names and an ellipsis.
		assertEquals("Samba, Sertanejo, Rock...", texts.get(24));
		// Five header texts plus four texts for each of ten rows.
		assertEquals(5 + 40, texts.size());

		// This tap hits Voltar at the bottom right.
		host.tap(700, 440);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		host.tap(650, 60);
		host.tick(0.2f);
		// Opening the board a second time still gives 45 texts, so the rows are not added twice.
		assertEquals(45, host.screenTexts().size());
		host.scene().onBackKeyPressed();
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		assertTrue(host.screenTexts().contains("Placar"));
	}
}
