/*
 * Holds the state of one question round: the correct MusicaGame, up to three wrong MusicaGame
 * options, flags for whether the song and the artist were answered, error counts, a time value and
 * the points each part is worth. It has no game logic beyond the index lookup in getMusicaByInt,
 * so callers update every counter and flag through the setters.
 */
package com.pelverex.android.games.qualeamusica.objects.game;

public class MusicasGame {

	/**
	 * The correct answer, returned for index 0 by getMusicaByInt.
	 */
	private MusicaGame musica;

	private MusicaGame musicaErrada1;
	private MusicaGame musicaErrada2;
	private MusicaGame musicaErrada3;

	private boolean respondeuMusica = false;
	private boolean respondeuCantor = false;
	
	private int qtErrosCantor = 0;
	private int qtErrosMusica = 0;

	private float currentTime = 0;
	
	/**
	 * Starting points, 300 for the song and 150 for the artist; nothing in this class lowers them,
	 * so any reduction comes from callers through the setters.
	 */
	private int pontosMusica = 300;
	private int pontosCantor = 150;
	
	private boolean primeira;
	
	/**
	 * Leaves the three wrong options null, so getMusicaByInt(1) to (3) return null until they are
	 * set.
	 */
	public MusicasGame(MusicaGame musicaCorreta) {
		this.musica = musicaCorreta;
		// Only this constructor sets primeira to true; the four-option constructor leaves it
		// false.
		primeira = true;
	}

	public MusicasGame(MusicaGame musicaCorreta, MusicaGame errada1,
			MusicaGame errada2, MusicaGame errada3) {
		this.musica = musicaCorreta;
		this.musicaErrada1 = errada1;
		this.musicaErrada2 = errada2;
		this.musicaErrada3 = errada3;
	}

	public MusicaGame getMusicaGame() {
		return musica;
	}
	
	public void setMusicaGame(MusicaGame m) {
		musica = m;
	}
	
	
	public MusicaGame getMusicaErrada1() {
		return musicaErrada1;
	}

	public void setMusicaErrada1(MusicaGame musicaErrada1) {
		this.musicaErrada1 = musicaErrada1;
	}

	public MusicaGame getMusicaErrada2() {
		return musicaErrada2;
	}

	public void setMusicaErrada2(MusicaGame musicaErrada2) {
		this.musicaErrada2 = musicaErrada2;
	}

	public MusicaGame getMusicaErrada3() {
		return musicaErrada3;
	}

	public void setMusicaErrada3(MusicaGame musicaErrada3) {
		this.musicaErrada3 = musicaErrada3;
	}



	public float getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Index 0 gives the correct answer, 1 and 2 the first two wrong ones, and any other value (3,
	 * but also -1 or 7) falls through to musicaErrada3.
	 */
	public MusicaGame getMusicaByInt(int pos) {
		return pos == 0 ? musica : (pos == 1 ? musicaErrada1 : (pos == 2 ? musicaErrada2
				: musicaErrada3));
	}

	public boolean isRespondeuMusica() {
		return respondeuMusica;
	}

	public void setRespondeuMusica(boolean respondeuMusica) {
		this.respondeuMusica = respondeuMusica;
	}

	public boolean isRespondeuCantor() {
		return respondeuCantor;
	}

	public void setRespondeuCantor(boolean respondeuCantor) {
		this.respondeuCantor = respondeuCantor;
	}

	public int getQtErrosCantor() {
		return qtErrosCantor;
	}

	public void setQtErrosCantor(int qtErrosCantor) {
		this.qtErrosCantor = qtErrosCantor;
	}

	public int getQtErrosMusica() {
		return qtErrosMusica;
	}

	public void setQtErrosMusica(int qtErrosMusica) {
		this.qtErrosMusica = qtErrosMusica;
	}

	public int getPontosMusica() {
		return pontosMusica;
	}

	public void setPontosMusica(int pontosMusica) {
		this.pontosMusica = pontosMusica;
	}

	public int getPontosCantor() {
		return pontosCantor;
	}

	public void setPontosCantor(int pontosCantor) {
		this.pontosCantor = pontosCantor;
	}

	public boolean isPrimeira() {
		return primeira;
	}

	public void setPrimeira(boolean first) {
		this.primeira = first;
	}
	
}
