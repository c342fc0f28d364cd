/*
 * A Robolectric test of the origins and genres dialogs. It reaches the dialogs from the menu,
 * ticks and unticks rows through clickRow and reads them back through rows(). Both helpers idle
 * the main looper, so pending layout and click work has run before anything is read. The test
 * checks that each tick is written to the preferences at once, before any OK. It also checks that
 * the genre list then holds only the genres of the origins still ticked.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelverex.android.games.qualeamusica.manager.SceneType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrigensGenerosTest {

	/** Each row of the newest dialog's list: its name, then [x] or [ ] for a check box. */
	static List<String> rows() {
		ListView lv = (ListView) MainHost.dialog().findViewById(R.id.lv);
		// Idling lets pending layout run, so the list's rows exist as children before they are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			CheckBox check = (CheckBox) row.findViewById(R.id.cbCheck);
			// A row without cbCheck is taken to be a bare TextView, such as the origin header
			// "Nacional" in the genre list, and it gets no mark.
			TextView name = check == null ? (TextView) row : (TextView) row.findViewById(R.id.tvItem);
			rows.add(name.getText() + (check == null ? "" : check.isChecked() ? " [x]" : " [ ]"));
		}
		return rows;
	}

	static void clickRow(int position) {
		ListView lv = (ListView) MainHost.dialog().findViewById(R.id.lv);
		// getChildAt counts visible children, so position is relative to the first row on screen;
		// idling afterwards runs the work the click posts.
		lv.getChildAt(position).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choicesAreSavedAtOnceAndGenresFollowTheTickedOrigins() {
		MainHost host = MainHost.startAtMenu();
		// The first tap opens the player choice and the second picks one player; OK on the names
		// dialog then opens the origins dialog, as PlayerNamesTest shows.
		host.tap(150, 60);
		host.tap(150, 60);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);

		assertEquals("[Internacional [x], Nacional [x]]", rows().toString());
		clickRow(0);
		// The default true means a false can only come from the untick being saved, before any
		// button was pressed.
		assertFalse(host.main.preferences.getBoolean("origemId_2", true));
		assertEquals("[Internacional [ ], Nacional [x]]", rows().toString());

		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(host.main.getString(R.string.generos_musica), shadowOf(MainHost.dialog()).getTitle().toString());
		// With only Nacional ticked, the list is its unticked header row followed by its genres,
		// so position 2 is Sertanejo.
		assertEquals("[Nacional, Samba [x], Sertanejo [x]]", rows().toString());
		clickRow(2);
		assertFalse(host.main.preferences.getBoolean("generoId_2", true));
		assertEquals(1, host.main.getGenerosSelected().size());

		// the first game opens the help first
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		// 0.2 seconds of game time lets the scene change take place.
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_HELP, host.scene().getSceneType());
	}
}
