/*
 * Checks that the origins list redraws from the rows last set on its adapter once
 * notifyDataSetChanged is called.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;

import com.pelverex.android.games.qualeamusica.list.ItemCategoryListArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

	@Test
	public void theListShowsTheRowsLastGivenToItsAdapter() {
		MainHost host = MainHost.startAtMenu();
		// Jogar, then 1 jogador, then yes in the names dialog opens the origins list.
		host.tap(150, 60);
		host.tap(150, 60);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		ListView lv = (ListView) MainHost.dialog().findViewById(R.id.lv);
		ItemCategoryListArrayAdapter adapter = (ItemCategoryListArrayAdapter) lv.getAdapter();
		// Keeps only the second row, Nacional.
		adapter.setItems(adapter.getItems().subList(1, 2));
		adapter.notifyDataSetChanged();
		assertEquals("[Nacional [x]]", OrigensGenerosTest.rows().toString());
	}
}
