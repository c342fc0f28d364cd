/*
 * Holds one genre row: its id, its display name and the origin id it belongs to, which
 * DatabaseHelper fills from the Genero table.
 */
package com.pelverex.android.games.qualeamusica.data;

/**
 * Classe de acesso aos dados de gêneros
 * 
 *
 */

public class Genero {
	private long generoId;
	private String genero;
	private long origemId;
	
	public Genero() {
		
	}
	
	public Genero(long generoId, String genero, long origemId) {
		this.generoId = generoId;
		this.genero = genero;
		this.origemId = origemId;
	}
	
	public long getGeneroId() {
		return generoId;
	}
	public void setGeneroId(long generoId) {
		this.generoId = generoId;
	}
	public String getGenero() {
		return genero;
	}
	public void setGenero(String genero) {
		this.genero = genero;
	}
	public long getOrigemId() {
		return origemId;
	}
	public void setOrigemId(long origemId) {
		this.origemId = origemId;
	}

	@Override
	public String toString() {
		return this.genero;
	}
}
