/*
 * Holds one Musica together with two flags that record whether it has already been spent as a
 * song-name answer or as an artist answer; SpriteBotao.reset reads the flag that matches its mode.
 */
package com.pelverex.android.games.qualeamusica.objects.game;

import com.pelverex.android.games.qualeamusica.data.Musica;

public class MusicaGame {
	
	private Musica musica;
	
	private boolean usedMusica = false;
	
	private boolean usedCantor = false;
	
	public MusicaGame(Musica musica){
		this.musica = musica;
	}
	
	public Musica getMusica() {
		return musica;
	}

	public void setMusica(Musica musica) {
		this.musica = musica;
	}

	public boolean isUsedCantor() {
		return usedCantor;
	}

	public void setUsedCantor(boolean usedCantor) {
		this.usedCantor = usedCantor;
	}

	public boolean isUsedMusica() {
		return usedMusica;
	}

	public void setUsedMusica(boolean usedMusica) {
		this.usedMusica = usedMusica;
	}
	
}
