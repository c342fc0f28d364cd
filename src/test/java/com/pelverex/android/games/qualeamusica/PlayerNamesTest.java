/*
 * A Robolectric test of the player names dialog. It checks that the dialog shows one or two fields
 * for the player count chosen and that a saved name is filled in. A field holding the default text
 * empties when it takes focus. Cancelar closes without saving, while OK saves the names and starts
 * the game.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerNamesTest {

	@Test
	public void namesAreFilledSavedAndDefaultedThenTheGameStarts() {
		MainHost host = MainHost.startAtMenu();
		// A saved name is stored first so that prefilling can be checked.
		host.main.preferences.edit().putString("player1", "Ana").commit();
		// This tap opens the player choice; the next one picks one player.
		host.tap(150, 60);

		// one player: one field; Cancelar only closes
		host.tap(150, 60);
		AlertDialog names = MainHost.dialog();
		assertEquals(View.GONE, names.findViewById(R.id.player2).getVisibility());
		MainHost.click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(names.isShowing());
		// Cancelar wrote nothing, so no key for player 2 exists.
		assertFalse(host.main.preferences.contains("player2"));

		// (650, 60) picks two players, which shows the second field.
		host.tap(650, 60);
		EditText player1 = (EditText) names.findViewById(R.id.player1);
		EditText player2 = (EditText) names.findViewById(R.id.player2);
		assertEquals("Ana", player1.getText().toString());
		assertEquals(View.VISIBLE, player2.getVisibility());
		// a field holding a default name is cleared when it takes the focus
		player2.setText(host.main.getString(R.string.player2));
		player2.requestFocus();
		assertEquals("", player2.getText().toString());

		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(names.isShowing());
		assertEquals("Ana", host.main.preferences.getString("player1", null));
		// The second field was left empty by the focus clearing, so OK stored the default name for
		// it.
		assertEquals("Jogador 2", host.main.preferences.getString("player2", null));
		// online, startGame opens the origins dialog
		assertEquals(host.main.getString(R.string.tipos_musica), shadowOf(MainHost.dialog()).getTitle().toString());
	}
}
