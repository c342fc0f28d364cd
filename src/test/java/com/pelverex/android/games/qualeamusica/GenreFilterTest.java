/*
 * Checks which genre filter the score keeps: none when every genre is ticked, otherwise the ids of
 * the ticked genres.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenreFilterTest {

	@Test
	public void theScoreKeepsTheTickedGenresUnlessAllAreTicked() {
		MainHost host = MainHost.startAtMenu();
		host.main.preferences.edit().putBoolean("help", true).commit();
		host.startGame(1);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		// Rows come in list order, and "[x]" marks a ticked box.
		assertEquals("[Internacional, Rock [x], Pop [x], Nacional, Samba [x], Sertanejo [x]]", OrigensGenerosTest.rows().toString());
		// everything ticked: no filter, kept as "Todos"
		assertNull(host.main.getGenerosToPlacar());

		// Row 5, Sertanejo, is unticked before confirming.
		OrigensGenerosTest.clickRow(5);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		TwoPlayersTest.loseAllLives(host);
		// Three genres are still ticked, and they are stored as ids, each led by '*'.
		assertEquals("*3*4*1", host.main.databaseHelper.listPlacar().get(0).getGeneros());
	}
}
