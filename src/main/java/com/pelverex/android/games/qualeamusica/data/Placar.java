/*
 * Holds one high-score row built by DatabaseHelper.getPlacar from the Placar table: id, player,
 * points, time and a genres string.
 */
package com.pelverex.android.games.qualeamusica.data;

import java.util.Date;

/**
 * Classe de acesso aos dados do placar
 * 
 *
 */

public class Placar {

	private long placarId;
	private String player;
	private float pontos;
	/**
	 * Built from the stored epoch-millisecond value written by insertPlacar.
	 */
	private Date dataHora;
	private String generos;

	public Placar() {

	}

	public Placar(long placarId, String player, float pontos, Date dataHora, String generos) {

		this.placarId = placarId;
		this.player = player;
		this.pontos = pontos;
		this.dataHora = dataHora;
		this.generos = generos;
	}

	public long getPlacarId() {
		return placarId;
	}

	public void setPlacarId(long placarId) {
		this.placarId = placarId;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public float getPontos() {
		return pontos;
	}

	public void setPontos(float pontos) {
		this.pontos = pontos;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	public String getGeneros() {
		return generos;
	}

	public void setGeneros(String generos) {
		this.generos = generos;
	}

	
}
