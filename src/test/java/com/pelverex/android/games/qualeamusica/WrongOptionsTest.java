/*
 * A Robolectric test of how wrong options are picked. It marks every song used, then makes songs
 * 1, 41 and 81 unused again and starts an offline game. For each song in the set it checks that
 * all three wrong options share the right song's genre and that all four songs have different
 * artists. It also checks that the set spans three genres and leaves out genre 4.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.qualeamusica.data.Musica;
import com.pelverex.android.games.qualeamusica.objects.game.MusicaGame;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WrongOptionsTest {

	@Test
	public void eachSongGetsThreeWrongOptionsOfItsGenreByOtherArtists() {
		MainHost host = MainHost.startAtMenu();
		// offline, the set is the three unused downloaded songs: one Samba, one Sertanejo, one Rock
		OfflineLoadingTest.useEverySong(host.main);
		for (long musicaId : new long[] { 1, 41, 81 }) {
			host.main.databaseHelper.updateMusicaJaFoi(musicaId, "N");
		}
		host.startOfflineGame(1);
		// The private song set is read from utilMusicas by reflection.
		List<MusicasGame> set = ReflectionHelpers.getField(ReflectionHelpers.getField(host.game(), "utilMusicas"), "musicas");
		Set<Long> genres = new HashSet<Long>();
		for (MusicasGame song : set) {
			Musica right = song.getMusicaGame().getMusica();
			genres.add(right.getGeneroId());
			Set<String> artists = new HashSet<String>();
			artists.add(right.getNomeArtista());
			for (MusicaGame wrong : Arrays.asList(song.getMusicaErrada1(), song.getMusicaErrada2(), song.getMusicaErrada3())) {
				assertEquals(right.getGeneroId(), wrong.getMusica().getGeneroId());
				// add returns false on a repeated artist, so this fails when any two of the four
				// songs share an artist.
				assertTrue(artists.add(wrong.getMusica().getNomeArtista()));
			}
		}
		assertEquals(3, genres.size());
		// No song of genre 4 was made unused again, so none of them is in the set.
		assertFalse(genres.contains(4L));
	}
}
