/*
 * Finds which songs still need a local file and fetches them from the server. getMusicasToDownload
 * turns base songs into song ids through per-genre database lookups. For each id, downloadMusica
 * first calls getUrlMusica, which POSTs the key, package name and id and reads back a relative
 * path. It then streams that URL into App.DIR_MUSICAS under the song's urlPlay name and flags the
 * database row. All database and package access goes through the App held since construction.
 */
package com.pelverex.android.games.qualeamusica.util;

import android.content.ContentValues;

import com.pelverex.android.games.qualeamusica.App;
import com.pelverex.android.games.qualeamusica.data.Musica;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UtilDownload {
	
    /**
     * Gives access to the database helper and to the package name sent with each request.
     */
    private App app;
    
    public UtilDownload(App app) {
    	this.app = app;
    }
    

	/**
	 * Baixa a musica e, se algo foi baixado, marca no banco como baixada.<br>
	 * 
	 * @param musicaId
	 * @return true se a musica foi baixada inteira
	 */
	public boolean downloadMusica(long musicaId) {
		boolean downloaded = false;

		String urlString = getUrlMusica(musicaId);

		Musica musica = app.getDataManager().getDatabaseHelper()
				.getMusicaById(musicaId);
		// The target path is the same one checkMusicaExists tests and the first place UtilMusicas
		// looks when loading a song.
		File pathFile = new File(App.DIR_MUSICAS, musica.getUrlPlay());
		
		// Creating missing folders first keeps FileOutputStream from failing for a nonexistent
		// parent directory.
		if (!pathFile.getParentFile().exists()) {
			pathFile.getParentFile().mkdirs();
		}

		try {
			URL url = new URL(Config.URL_SERVER_DOWNLOAD + urlString);
			HttpURLConnection urlConnection = null;
			try {
				urlConnection = (HttpURLConnection) url.openConnection();
				try {
					urlConnection.connect();

					BufferedInputStream in = new BufferedInputStream(
							urlConnection.getInputStream());
					BufferedOutputStream bufferedOutputStream = null;
					try {
						byte[] bbuf = new byte[8192];
						// Each pass copies up to 8192 bytes, and read returning -1 at end of
						// stream leaves the loop.
						while (in != null) {
							int bytes = in.read(bbuf);
							if (bytes != -1) {
								// The file is opened only when the first bytes arrive, so an empty
								// response creates no file and leaves downloaded false.
								if (bufferedOutputStream == null) {
									bufferedOutputStream = new BufferedOutputStream(
											new FileOutputStream(
													pathFile));
								}
								bufferedOutputStream.write(bbuf, 0, bytes);
								downloaded = true;
							} else {
								break;
							}
						}

						if (bufferedOutputStream != null) {
							bufferedOutputStream.flush();
							bufferedOutputStream.close();
						}
						
						// The row is marked only when at least one byte was written; an exception
						// here falls into the catch and turns the result back to false.
						if (downloaded) {
							ContentValues values = new ContentValues();
							values.put("ja_foi", "N");
							values.put("downloaded", 1);
							app.getDataManager().getDatabaseHelper()
									.updateMusicaByMusicaId(values, musicaId);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						// A download cut short is not a download.
						downloaded = false;
					} finally {
						// Runs after the copy and the database update whether or not they threw,
						// so the streams are released on the error path too.
						try {
							if (bufferedOutputStream != null)
								bufferedOutputStream.close();
							in.close();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
				} finally {
					urlConnection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Failures inside the try blocks are printed rather than thrown, so callers see them only
		// as false.
		return downloaded;
	}
	
	/**
	 * Returns the first line of the server's response, which downloadMusica appends to
	 * URL_SERVER_DOWNLOAD; any exception is printed and gives null.
	 */
	private String getUrlMusica(long musicaId) {
		String urlMusica = null;
		try {
			// Only the key is URL-encoded, and the body begins with "&" rather than "?".
			String urlParameters = "&key=" + URLEncoder.encode(Config.KEY, "UTF-8") + "&app=" + app.getPackageName() + "&musicaId=" + musicaId;
			String requestMethod = "POST";
			HttpURLConnection connection = null;
			URL compURL = new URL("http://www.musicgame.example:8081/QualEAMusica");
			String cookieValue = "";

			connection = (HttpURLConnection) compURL.openConnection();

			connection.setInstanceFollowRedirects(true);
			// Unlike the instance setting above it, this static setting changes redirect handling
			// for every HttpURLConnection created afterwards.
			HttpURLConnection.setFollowRedirects(true);
			// cookieValue is the empty string set just above, so no Cookie header is added.
			if (!cookieValue.equals("")) {
				connection.setRequestProperty("Cookie", cookieValue);
			}
			connection.setRequestMethod(requestMethod);
			connection.setUseCaches(false);
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Limits only how long connecting may take; reading the response has no timeout set
			// here.
			connection.setConnectTimeout(60 * 1000); // 60 seconds

			// urlParameters is a non-empty literal and the method is fixed to POST, so this block
			// is always entered.
			if (urlParameters != null && !urlParameters.equals("")
					&& requestMethod.toUpperCase().equals("POST")) {

				connection
						.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
				// The length counts bytes in the platform charset while writeBytes sends one byte
				// per char; the two agree for ASCII text.
				connection.setRequestProperty("Content-Length", ""
						+ Integer.toString(urlParameters.getBytes().length));
				DataOutputStream wr = new DataOutputStream(
						connection.getOutputStream());
				if (urlParameters != null
						&& urlParameters.substring(0, 1).equals("?")) {
					urlParameters = urlParameters.replace("?", "&");
				}
				// getOutputStream has already opened the connection, so the connect() call below
				// has no further effect.
				wr.writeBytes(urlParameters);
				wr.flush();
				wr.close();
			}

			try {
				connection.connect();

				InputStream in = connection.getInputStream();
				try {
					BufferedReader r = new BufferedReader(
							new InputStreamReader(in));
					// Only the first line is kept, decoded with the platform default charset.
					urlMusica = r.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						in.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			} finally {
				connection.disconnect();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlMusica;
	}
	
	/**
	 * Each base song triggers one lookup for its genre; an id of 0 means nothing was found and is
	 * dropped, and the list is not deduplicated.
	 */
	public List<Long> getMusicasToDownload(List<Musica> musicasBase) {
		List<Long> musicas = new ArrayList<Long>();
		
		for (Musica musica : musicasBase) {
			long musicaId = getMusicaIdToDownloadByGeneroId(musica.getGeneroId());
			if (musicaId != 0) {
				musicas.add(musicaId);
			}
		}
		
		return musicas;
	}
	
	/**
	 * First asks for a song pending download in the genre; otherwise takes the update song and
	 * keeps it only if its file is absent. 0 means no candidate.
	 */
	public long getMusicaIdToDownloadByGeneroId(long generoId) {
		Musica musicaDownload = app.getDataManager().getDatabaseHelper().getMusicaToDownload(generoId);
		// Se nao possui musica
		if (musicaDownload == null) {
			// Pega musica update e verifica se nao existe
			musicaDownload = app.getDataManager()
						.getDatabaseHelper().getUpdateMusicaUsedToUse(generoId);
			if (musicaDownload != null && checkMusicaExists(musicaDownload)) {
				musicaDownload = null;
			}
		}
		
		return (musicaDownload != null ? musicaDownload.getMusicaId() : 0);
	}
	
	/**
	 * Tests the same path that downloadMusica writes to.
	 */
	private boolean checkMusicaExists(Musica musica) {
		File fileMusica = new File(App.DIR_MUSICAS, musica.getUrlPlay());
		if (fileMusica.exists()) {
			return true;
		}
		
		return false;
	}
	
}
