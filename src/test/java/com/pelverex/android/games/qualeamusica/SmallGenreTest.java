/*
 * A Robolectric test showing that a genre with only five songs still yields well-formed rounds. It
 * deletes Samba's songs above id 5 through the private database handle and marks all songs used.
 * It then makes songs 1 to 3 unused again and starts an offline game. For each song in the set it
 * checks that the right answer and its three wrong options are four different songs, all among
 * those five.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.pelverex.android.games.qualeamusica.objects.game.MusicaGame;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallGenreTest {

	@Test
	public void aGenreOfFiveSongsStillGivesEachRoundThreeWrongOptions() {
		MainHost host = MainHost.startAtMenu();
		// The private myDataBase field is read by reflection so rows can be deleted directly.
		SQLiteDatabase db = ReflectionHelpers.getField(host.main.databaseHelper, "myDataBase");
		// This leaves genre 1 with songs 1 to 5 only.
		db.delete("Musica", "generoId = ? AND musicaId > ?", new String[] { "1", "5" });
		// offline, the set is Samba's songs 1 to 3
		OfflineLoadingTest.useEverySong(host.main);
		for (long musicaId = 1; musicaId <= 3; musicaId++) {
			host.main.databaseHelper.updateMusicaJaFoi(musicaId, "N");
		}
		host.startOfflineGame(1);
		// The game still reaches its start scene rather than failing for lack of options.
		assertTrue(host.game().getChildScene() instanceof GameSceneStart);

		List<MusicasGame> set = ReflectionHelpers.getField(ReflectionHelpers.getField(host.game(), "utilMusicas"), "musicas");
		for (MusicasGame song : set) {
			Set<Long> options = new HashSet<Long>();
			options.add(song.getMusicaGame().getMusica().getMusicaId());
			for (MusicaGame wrong : Arrays.asList(song.getMusicaErrada1(), song.getMusicaErrada2(), song.getMusicaErrada3())) {
				assertTrue(wrong.getMusica().getMusicaId() <= 5);
				options.add(wrong.getMusica().getMusicaId());
			}
			// A set of four ids means the three wrong options differ from each other and from the
			// right song.
			assertEquals(4, options.size());
		}
	}
}
