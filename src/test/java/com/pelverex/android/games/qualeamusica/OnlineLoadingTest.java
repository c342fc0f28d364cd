/*
 * Runs a one-player game with a local song server behind the HTTP proxy, and with origin 2 and
 * genre 2 unticked. Songs missing from the bundle are downloaded while the download wait text
 * shows. Each one ends up marked downloaded, with its file in App.DIR_MUSICAS. With App.INTERNAL
 * set, playing the round deletes those files, and the songs can then be downloaded again.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.pelverex.android.games.qualeamusica.data.Musica;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.scene.GameSceneStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
@RunWith(RobolectricTestRunner.class)
public class OnlineLoadingTest {

	@Test
	public void missingSongsOfTheTickedGenreAreDownloadedAndInternalModeFreesThem() {
		// Started before Main, so the proxy is set before any request.
		MainHost.songServer();
		MainHost host = MainHost.startAtMenu();
		host.main.preferences.edit().putBoolean("help", true).putBoolean("origemId_2", false).putBoolean("generoId_2", false).commit();
		// Samba's bundled songs are used: the round needs three downloads
		for (long musicaId = 1; musicaId <= 4; musicaId++) {
			host.main.databaseHelper.updateMusicaJaFoi(musicaId, "S");
		}

		long start = System.currentTimeMillis();
		host.startGame(1);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		// Yes in the origins dialog, then yes in the genres dialog.
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.waitFor(() -> host.screenTexts().contains(host.main.getString(R.string.aguarde_download)), 10);
		assertTrue(host.screenTexts().toString(), host.screenTexts().contains(host.main.getString(R.string.aguarde_download)));
		host.waitFor(() -> host.game().getChildScene() instanceof GameSceneStart, 40);
		assertTrue(System.currentTimeMillis() - start >= 10000);

		// The round's songs, read from the private list in the game's UtilMusicas.
		List<MusicasGame> round = ReflectionHelpers.getField(ReflectionHelpers.getField(host.game(), "utilMusicas"), "musicas");
		List<File> files = new ArrayList<File>();
		for (MusicasGame song : round) {
			Musica musica = host.main.databaseHelper.getMusicaById(song.getMusicaGame().getMusica().getMusicaId());
			// Every song comes from genre 1, the ticked genre.
			assertEquals(1, musica.getGeneroId());
			assertTrue(musica.getDownloaded());
			File file = new File(App.DIR_MUSICAS, musica.getUrlPlay());
			assertTrue(file.getPath(), file.isFile());
			files.add(file);
		}

		// without writable external storage, the files of a played set go before the next set
		App.INTERNAL = true;
		host.offline();
		host.playRoundRight();
		List<Long> played = new ArrayList<Long>();
		for (int i = 0; i < 3; i++) {
			// The files of the first three songs in the round are deleted once the round is
			// played.
			assertFalse(files.get(i).exists());
			played.add(round.get(i).getMusicaGame().getMusica().getMusicaId());
		}
		// ...and those songs can be downloaded again: with every other Samba song used, one of them is next
		for (long musicaId = 5; musicaId <= 40; musicaId++) {
			if (!played.contains(musicaId)) {
				host.main.databaseHelper.updateMusicaJaFoi(musicaId, "S");
			}
		}
		// Asks for the next genre 1 song to download, which must be one of the songs just played.
		Musica next = host.main.databaseHelper.getMusicaToDownload(1);
		assertTrue(next != null && played.contains(next.getMusicaId()));
	}
}
