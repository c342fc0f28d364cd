/*
 * Runs the music side of a round. playMusic scans the list set by setMusicas round-robin for an
 * entry not fully answered, loads and plays its audio and calls the listener; each finished track
 * chains to the next. getMusicaSorteio deals the four answer options of the current entry in
 * random order, and isSetRespostaCorreta scores a guess, first for the song and then for the
 * singer. setMusicas must come before playMusic, and playMusic must have set musicasGame before
 * options are drawn or guesses scored.
 */
package com.pelverex.android.games.qualeamusica.util;

import android.media.MediaPlayer;
import android.util.Log;

import com.pelverex.android.games.qualeamusica.App;
import com.pelverex.android.games.qualeamusica.data.Musica;
import com.pelverex.android.games.qualeamusica.interfaces.IfUtilMusica;
import com.pelverex.android.games.qualeamusica.objects.game.MusicaGame;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteBotao;
import com.pelverex.android.games.qualeamusica.scene.BaseScene;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;

public class UtilMusicas {
	private Random random;
	private MusicasGame musicasGame;
	/**
	 * Option slots still to be dealt: 1 is the correct song, 2 to 4 the wrong ones.
	 */
	private List<Integer> sorteioMusica;
	/**
	 * Index of the next entry to try in musicas; wraps to 0.
	 */
	private int currentMusic = 0;
	/**
	 * Points lost for each wrong song guess; 279 holds the same for the singer.
	 */
	private int decPontosMusica = 100;
	private int decPontosCantor = 50;
	private MusicaGame currentMusica;
	private BaseScene baseScene;
	private List<MusicasGame> musicas;

	private Music music;
	private IfUtilMusica ifUtilMusica;

	public UtilMusicas(BaseScene baseScene, IfUtilMusica ifUtilMusica) {
		this.baseScene = baseScene;
		this.ifUtilMusica = ifUtilMusica;
		this.random = new Random();
	}

	public List<MusicasGame> getMusicas() {
		return musicas;
	}

	public void setMusicas(List<MusicasGame> musicas) {
		this.musicas = musicas;
	}

	/**
	 * Returns false, after calling acabouMusicas, when no entry is left with a question open.
	 */
	public boolean playMusic() {
		this.musicasGame = proximaDisponivel();
		boolean proxima = true;
		if (this.musicasGame != null) {
			loadMusicPlay(this.musicasGame.getMusicaGame().getMusica()
					.getUrlPlay());
			ifUtilMusica.trocaMusica();
		} else {
			ifUtilMusica.acabouMusicas();
			proxima = false;
		}
		return proxima;
	}

	/**
	 * Pega proxima musica disponível se existir<br>
	 */
	private MusicasGame proximaDisponivel() {
		MusicasGame musicasGame = null;
		if (currentMusic >= musicas.size()) {
			currentMusic = 0;
		}

		int i = 0;
		// Checks at most size() entries. With three entries, currentMusic 2 and entry 2 done, it
		// tries 2 then 0, returns entry 0 and leaves currentMusic at 1. An empty list returns
		// null.
		while (musicasGame == null && i < musicas.size()) {
			musicasGame = musicas.get(currentMusic);
			if (musicasGame.isRespondeuCantor()
					&& musicasGame.isRespondeuMusica()) {
				musicasGame = null;
			}
			currentMusic++;
			if (currentMusic >= musicas.size()) {
				currentMusic = 0;
			}
			i++;
		}

		return musicasGame;
	}

	private void loadMusicPlay(String path) {
		try {
			// A released player throws MusicReleasedException here; it is printed and loading
			// continues.
			if (music != null && music.isPlaying()) {
				stopRemoveMusic();
			}
		} catch (MusicReleasedException e) {
			e.printStackTrace();
		}
		music = null;
		try {
			// Looks first in the download folder, then the app's files directory, then the bundled
			// assets under music/.
			File file = new File(App.DIR_MUSICAS, path);
			if (file.exists()) {
				music = MusicFactory.createMusicFromFile(baseScene.getEngine()
						.getMusicManager(), file);
			} else {
				file = new File(baseScene.getActivity().getFilesDir(), path);
				if (file.exists()) {
					music = MusicFactory.createMusicFromFile(baseScene
							.getEngine().getMusicManager(), file);
				} else {
					music = MusicFactory
							.createMusicFromAsset(baseScene.getEngine()
									.getMusicManager(), baseScene.getActivity(),
									"music/" + path);
				}
			}
			music.play();
			// On completion the player is released and the next entry starts, so a round advances
			// without a call from the scene.
			music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					UtilMusicas.this.music = null;
					playMusic();
				}
			});
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the field set; loadMusicPlay clears it after stopping.
	 */
	public void stopRemoveMusic() {
		if (music != null) {
			music.stop();
			music.release();
		}
	}

	public void reiniciaMusicas() {
		currentMusic = 0;
		musicasGame = null;
		sorteioMusica = null;
	}

	/**
	 * A pool of one returns 0 without using Random.
	 */
	private int sorteioMusicaNext() {
		return sorteioMusica.size() > 1 ? random.nextInt(sorteioMusica.size())
				: 0;
	}

	/**
	 * Sorteia uma musica.
	 */
	public MusicaGame getMusicaSorteio() {
		// Refilling once the pool is empty makes each four calls yield every option once. From
		// [1,2,3,4], index 2 removes 3 and returns getMusicaErrada2, leaving [1,2,4].
		if (sorteioMusica == null || sorteioMusica.size() == 0) {
			sorteioMusica = new ArrayList<Integer>();
			sorteioMusica.add(1);
			sorteioMusica.add(2);
			sorteioMusica.add(3);
			sorteioMusica.add(4);
		}

		int pos = sorteioMusicaNext();

		// remove(int) removes by index and returns the slot value stored there.
		pos = sorteioMusica.remove(pos);
		return (pos == 1 ? musicasGame.getMusicaGame()
				: (pos == 2 ? musicasGame.getMusicaErrada1() : (pos == 3 ? musicasGame
						.getMusicaErrada2() : musicasGame.getMusicaErrada3())));
	}

	public boolean isRespostaCorreta(Musica musica) {
		return musica.getMusicaId() == musicasGame.getMusicaGame().getMusica()
				.getMusicaId();
	}

	/**
	 * Until the song is resolved a guess counts toward the song, then toward the singer; a right
	 * answer closes that phase, as does the third wrong one.
	 */
	public boolean isSetRespostaCorreta(SpriteBotao spriteBotao) {
		boolean acertou = false;

		if (spriteBotao.getMusicaGame() != null
				&& spriteBotao.getMusicaGame().getMusica() != null) {
			acertou = isRespostaCorreta(spriteBotao.getMusicaGame().getMusica());
			if (!acertou) {
				// Errou, verifica se foi na musica ou no cantor
				if (!musicasGame.isRespondeuMusica()) {
					spriteBotao.getMusicaGame().setUsedMusica(true);
					musicasGame.setQtErrosMusica(musicasGame
							.getQtErrosMusica() + 1);
					decPontosMusica();
					if (musicasGame.getQtErrosMusica() == 3) {
						musicasGame.setRespondeuMusica(true);
					}
				} else {
					spriteBotao.getMusicaGame().setUsedCantor(true);
					musicasGame.setQtErrosCantor(musicasGame.getQtErrosCantor() + 1);
					decPontosCantor();
					if (musicasGame.getQtErrosCantor() == 3) {
						musicasGame.setRespondeuCantor(true);
					}
				}
			} else {
				if (!musicasGame.isRespondeuMusica()) {
					musicasGame.setRespondeuMusica(true);
				} else {
					musicasGame.setRespondeuCantor(true);
				}
			}
		}

		return acertou;
	}

	public MusicasGame getMusicasGame() {
		return musicasGame;
	}

	public Music getMusic() {
		return music;
	}

	public void decPontosMusica() {
		musicasGame.setPontosMusica(musicasGame.getPontosMusica()
				- decPontosMusica);
	}

	public void decPontosCantor() {
		musicasGame.setPontosCantor(musicasGame.getPontosCantor()
				- decPontosCantor);
	}

	/**
	 * Recomputes points from the error counts, e.g. two song errors give 300 − 2 × 100 = 100 and
	 * one singer error gives 150 − 50 = 100.
	 */
	public void setValoresDefault() {
		musicasGame.setPontosMusica(300 - (musicasGame.getQtErrosMusica() * decPontosMusica));
		musicasGame.setPontosCantor(150 - (musicasGame.getQtErrosCantor() * decPontosCantor));
	}

	/**
	 * Opens the asset only to test that it exists, closes it, and logs any failure and returns
	 * false.
	 */
	public boolean assetExists(String path) {
		boolean bAssetOk = false;
		try {
			InputStream stream = baseScene.getActivity().getAssets().open(path);
			if (stream != null) {
				stream.close();
				bAssetOk = true;
			}
		} catch (FileNotFoundException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		} catch (IOException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		}
		return bAssetOk;
	}

}
