/*
 * Plays a game whose songs must be downloaded while the song server cannot be reached, and expects
 * the wait to end with the conecte_ou_jogue_novamente message and a way back to the menu. Then it
 * runs TaskMusicas directly and checks that its progress reaches the listener on the main looper.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;

import com.pelverex.android.games.qualeamusica.interfaces.IfTaskMusicas;
import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.objects.game.Message;
import com.pelverex.android.games.qualeamusica.task.RetTaskMusicas;
import com.pelverex.android.games.qualeamusica.task.TaskMusicas;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadFailureTest {

	@Test
	public void aFailedDownloadEndsTheWaitWithAMessageAndProgressComesOnTheUiThread() throws IOException {
		// the song server is down: nothing listens where the proxy points
		ServerSocket down = new ServerSocket(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(down.getLocalPort()));
		down.close();
		MainHost host = MainHost.startAtMenu();
		host.main.preferences.edit().putBoolean("help", true).putBoolean("origemId_2", false).putBoolean("generoId_2", false).commit();
		// Same setup as OnlineLoadingTest: songs 1 to 4 are marked played, so the round needs
		// downloads.
		for (long musicaId = 1; musicaId <= 4; musicaId++) {
			host.main.databaseHelper.updateMusicaJaFoi(musicaId, "S");
		}

		host.startGame(1);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		// Kept so that the wait below ends at the first newer dialog, whatever it says.
		AlertDialog generos = MainHost.dialog();
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.waitFor(() -> MainHost.dialog() != generos, 30);
		assertEquals(host.main.getString(R.string.conecte_ou_jogue_novamente), MainHost.message());
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());

		List<Boolean> progressOnUiThread = new ArrayList<Boolean>();
		TaskMusicas task = new TaskMusicas(host.main, new IfTaskMusicas() {
			public void waitTaskMusicas(Message... progress) {
				progressOnUiThread.add(Looper.myLooper() == Looper.getMainLooper());
			}

			public void returnTaskMusicas(RetTaskMusicas retTaskMusicas) {
			}
		});
		task.execute();
		host.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED, 30);
		// Exactly one progress call was made, and it came on the UI thread.
		assertEquals(Arrays.asList(true), progressOnUiThread);
	}
}
