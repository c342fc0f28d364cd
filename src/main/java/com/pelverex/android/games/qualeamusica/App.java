/*
 * Sets up app-wide state once at process start: it creates the shared DataManager, rewrites the
 * static download URL with a random port, and picks a directory for music files. The directory is
 * published through the static fields DIR_MUSICAS and INTERNAL, so they are only set after
 * onCreate has run.
 */
package com.pelverex.android.games.qualeamusica;

import android.app.Application;
import android.os.Environment;

import com.pelverex.android.games.qualeamusica.data.DataManager;
import com.pelverex.android.games.qualeamusica.util.Config;

import java.io.File;
import java.util.Random;

public class App extends Application {

	private DataManager dataManager;

	public static File DIR_MUSICAS;
	public static boolean INTERNAL = false;

	@Override
	public void onCreate() {
		super.onCreate();
		dataManager = new DataManager(this);
		// The rewritten URL is stored back into the same static field, so the placeholder is
		// filled once per process; a later call would find no placeholder and String.replace would
		// leave the URL unchanged.
		Config.URL_SERVER_DOWNLOAD = getServerDownload();

		File root = Environment.getExternalStorageDirectory();
		// Shared external storage is used only when it is writable; otherwise music goes under the
		// app's private files directory, and INTERNAL records which one was chosen.
		if (root.canWrite()) {
			INTERNAL = false;
			DIR_MUSICAS = new File(root + "/Android/data/" + getPackageName() + "/tmp/musics");
			if (!DIR_MUSICAS.exists())
				DIR_MUSICAS.mkdirs();
		} else {
			INTERNAL = true;
			DIR_MUSICAS = new File(getFilesDir(), "/tmp/musics");
			if (!DIR_MUSICAS.exists())
				DIR_MUSICAS.mkdirs();
		}
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	// Fills the %PORTA% placeholder of the download URL with a randomly chosen port
	private String getServerDownload() {
		String server = Config.URL_SERVER_DOWNLOAD;

		Random r = new Random();
		// nextInt(8) returns 0 to 7, one value per branch, so each of the eight ports has a 1 in 8
		// chance; for example, 6 yields 76 and 7 yields 78.
		int ret = r.nextInt(8);
		if (ret == 0)
			server = server.replace("%PORTA%", "81");
		else if (ret == 1)
			server = server.replace("%PORTA%", "82");
		else if (ret == 2)
			server = server.replace("%PORTA%", "83");
		else if (ret == 3)
			server = server.replace("%PORTA%", "84");
		else if (ret == 4)
			server = server.replace("%PORTA%", "85");
		else if (ret == 5)
			server = server.replace("%PORTA%", "86");
		else if (ret == 6)
			server = server.replace("%PORTA%", "76");
		else
			server = server.replace("%PORTA%", "78");
		return server;
	}
}
