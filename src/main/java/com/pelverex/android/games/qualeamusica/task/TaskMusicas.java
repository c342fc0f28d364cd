/*
 * Builds a round of songs on a background thread for the genres selected in Main. Online, it picks
 * one of those genres at random, takes stored songs for it and downloads more until
 * Config.QT_MUSICAS are present. It then waits until at least ten seconds have passed in total.
 * Offline, it asks the database for genre id 0 and gives up with a message when too few songs
 * exist. Each song becomes a MusicasGame with three wrong options. Progress messages reach the
 * IfTaskMusicas listener through waitTaskMusicas and the result through returnTaskMusicas; both
 * are skipped when the listener is null.
 */
package com.pelverex.android.games.qualeamusica.task;

import android.os.AsyncTask;

import com.pelverex.android.games.qualeamusica.App;
import com.pelverex.android.games.qualeamusica.Main;
import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.data.DatabaseHelper;
import com.pelverex.android.games.qualeamusica.data.Genero;
import com.pelverex.android.games.qualeamusica.data.Musica;
import com.pelverex.android.games.qualeamusica.enumerate.EnumMessage;
import com.pelverex.android.games.qualeamusica.interfaces.IfTaskMusicas;
import com.pelverex.android.games.qualeamusica.objects.game.Message;
import com.pelverex.android.games.qualeamusica.objects.game.MusicaGame;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.util.Config;
import com.pelverex.android.games.qualeamusica.util.UtilConnection;
import com.pelverex.android.games.qualeamusica.util.UtilDownload;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class TaskMusicas extends
		AsyncTask<Void, Message, RetTaskMusicas> {
	/**
	 * This is set at the start of getMusicas, so the private helpers rely on getMusicas having run
	 * first.
	 */
	private DatabaseHelper databaseHelper;
	private Main main;
	private IfTaskMusicas taskMusicas;
	/**
	 * Static, so every task draws from one shared generator.
	 */
	private static Random random = new Random();

	public TaskMusicas(Main main, IfTaskMusicas taskMusicas) {
		this.main = main;
		this.taskMusicas = taskMusicas;
	}
	
	@Override
	protected RetTaskMusicas doInBackground(Void... params) {
		return this.getMusicas(this.main.getGenerosSelected());
	}

	@Override
	protected void onProgressUpdate(Message... messages) {
		super.onProgressUpdate(messages);

		if (this.taskMusicas != null) {
			this.taskMusicas.waitTaskMusicas(messages);
		}
	}

	@Override
	protected void onPostExecute(RetTaskMusicas result) {
		if (this.taskMusicas != null) {
			this.taskMusicas.returnTaskMusicas(result);
		}
		super.onPostExecute(result);
	}

	/**
	 * When online, generos must not be empty: an empty list reaches getRandom(0, 1), where max -
	 * min is -1 and nextInt throws IllegalArgumentException.
	 */
	public RetTaskMusicas getMusicas(List<Genero> generos) {
		this.databaseHelper = ((App) this.main.getApplicationContext())
				.getDataManager().getDatabaseHelper();

		RetTaskMusicas retTaskMusicas;
		if (UtilConnection.isOnline(this.main)) {
			// aguarda ate completar ao menos 10 segundos
			Calendar c1 = Calendar.getInstance();

			Genero genero;
			if (generos.size() == 1) {
				genero = generos.get(0);
			} else {
				// getRandom(size, 1) returns a number from 1 to size, so subtracting 1 gives a
				// valid list index.
				genero = generos.get(this.getRandom(generos.size(), 1) - 1);
			}

			retTaskMusicas = this.getMusicasOnline(genero);

			Calendar c2 = Calendar.getInstance();
			// c1 was taken before the genre choice and the download, so the wait counts their
			// time: a 4-second fetch leaves about six one-second sleeps.
			c1.add(Calendar.SECOND, 10);
			// Sleeping in one-second steps can overshoot by up to a second; an interruption is
			// printed and the wait goes on.
			while (c1.after(c2)) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				c2 = Calendar.getInstance();
			}
		} else {
			retTaskMusicas = this.getMusicasOffline();
		}

		return retTaskMusicas;
	}

	private RetTaskMusicas getMusicasOnline(Genero genero) {
		RetTaskMusicas retTaskMusicas = new RetTaskMusicas();
		List<Musica> musicas = this.databaseHelper.getMusicas(
				genero.getGeneroId(), Config.QT_MUSICAS);

		if (musicas.size() < Config.QT_MUSICAS) {
			// The wait message is published before any download so the listener can show it during
			// the slow loop.
			this.publishProgress(new Message("", this.main
					.getString(R.string.aguarde_download), EnumMessage.MESSAGE));

			UtilDownload utilDownload = new UtilDownload(
					(App) this.main.getApplicationContext());

			// A zero id (no song left to download) or a failed download ends the task with a
			// message instead of songs.
			while (musicas.size() < Config.QT_MUSICAS) {
				// download
				long musicaId = utilDownload
						.getMusicaIdToDownloadByGeneroId(genero.getGeneroId());
				if (musicaId != 0) {
					if (utilDownload
							.downloadMusica(musicaId)) {
						// The downloaded song is read back by its id, and continue re-checks the
						// count before the next download.
						musicas.add(this.databaseHelper
								.getMusicaById(musicaId));
						continue;
					}
				}
				// On this path the song list stays null, so the listener sees only the message.
				List<Message> messages = new ArrayList<Message>();
				messages.add(new Message("", this.main
						.getString(R.string.conecte_ou_jogue_novamente), EnumMessage.MESSAGE));
				retTaskMusicas.setMessages(messages);
				return retTaskMusicas;
			}
			// create music game object
			List<MusicasGame> musicasGame = this.musicaToMusicaGame(musicas);
			retTaskMusicas.setMusicas(musicasGame);

			return retTaskMusicas;
		} else {
			// create music game object
			List<MusicasGame> musicasGame = this.musicaToMusicaGame(musicas);
			retTaskMusicas.setMusicas(musicasGame);

			return retTaskMusicas;
		}
	}

	private long[] listToArray(List<Long> list) {
		long[] l = new long[list.size()];
		int i = 0;
		for (Long L : list) {
			l[i] = L;
			i++;
		}
		return l;
	}

	private RetTaskMusicas getMusicasOffline() {
		RetTaskMusicas retTaskMusicas = new RetTaskMusicas();
		// Genre id 0 is passed here instead of a chosen genre.
		List<Musica> musicas = this.databaseHelper.getMusicas(
				0L, Config.QT_MUSICAS);

		if (musicas.size() < Config.QT_MUSICAS) {
			// With too few songs no round is built; the result carries one WAIT_NOT_MESSAGE with
			// empty texts and no songs.
			this.main.showDialogMusicasUtilizadas();

			List<Message> messages = new ArrayList<Message>();
			messages.add(new Message("", "", EnumMessage.WAIT_NOT_MESSAGE));
			retTaskMusicas.setMessages(messages);

			return retTaskMusicas;
		} else {
			// create music game object
			List<MusicasGame> musicasGame = this.musicaToMusicaGame(musicas);
			retTaskMusicas.setMusicas(musicasGame);

			return retTaskMusicas;
		}
	}

	/**
	 * Wrong options come from each song's own genre. Each must have a different artist from the
	 * correct song and from the options already chosen.
	 */
	private List<MusicasGame> musicaToMusicaGame(List<Musica> musicas) {
		// create music game object
		List<MusicasGame> list = new ArrayList<MusicasGame>();

		// i is not reset per song, so each song starts reading candidates where the previous song
		// stopped.
		int i = 0;
		for (Musica musica : musicas) {
			// Candidates come from the correct song's genre, up to 100; an empty list would make i
			// % 0 throw ArithmeticException.
			List<Musica> musicasErradas = this.databaseHelper.getMusicasErradas(
					musica.getGeneroId(), 100);
			MusicasGame musicasGame = new MusicasGame(new MusicaGame(musica));
			// Slots fill in order 1, 2, 3. For example, with candidate artists A (the correct
			// artist), B, B, C, D, the loop skips A, puts B in slot 1, skips the second B, and
			// puts C and D in slots 2 and 3.
			for (;;) {
				if (musicasGame.getMusicaErrada3() == null) {
					Musica musicaErrada = musicasErradas.get(i % musicasErradas.size());
					// musica errada nao pode ser do mesmo artista
					if (!musica.getNomeArtista().equals(
							musicaErrada.getNomeArtista())) {
						if (musicasGame.getMusicaErrada1() == null) {
							musicasGame.setMusicaErrada1(new MusicaGame(
									musicaErrada));
						} else {
							if (!musicasGame.getMusicaErrada1().getMusica()
									.getNomeArtista()
									.equals(musicaErrada.getNomeArtista())) {
								if (musicasGame.getMusicaErrada2() == null) {
									musicasGame.setMusicaErrada2(new MusicaGame(
											musicaErrada));
								} else {
									if (musicasGame.getMusicaErrada2().getMusica()
											.getNomeArtista().equals(
											musicaErrada.getNomeArtista())) {
									} else {
										musicasGame
												.setMusicaErrada3(new MusicaGame(
														musicaErrada));
									}
								}
							}
						}
					}
					i++;

					// Wraps at 40, and within a shorter list at its end. The list needs enough
					// distinct artists for the inner loop to end.
					if (i == 40) {
						i = 0;
					}

				} else {
					// The loop ends only when the third slot is filled.
					break;
				}
			}
			list.add(musicasGame);
		}

		return list;
	}

	/**
	 * Returns a whole number from min to max: both bounds are scaled by ten, a number is drawn
	 * between them, and its last digit is dropped.
	 */
	private int getRandom(int max, int min) {
		// For max 3 and min 1 the bounds become 39 and 10, and nextInt(29) + 10 gives 10 to 38.
		max = (max * 10) + 9;
		min = (min == 0 ? 1 : min) * 10;

		int randomNumber = random.nextInt(max - min) + min;

		String ret = randomNumber + "";

		// min is at least 10, so a one-digit draw cannot occur; for two-, three- and four-digit
		// draws each branch drops the last digit, so 38 becomes 3.
		if (ret.length() != 1) {
			if (ret.length() == 2) {
				ret = ret.substring(0, 1);
			} else if (ret.length() == 3) {
				ret = ret.substring(0, 2);
			} else {
				ret = ret.substring(0, 3);
			}
		}

		return Integer.parseInt(ret);
	}
}
