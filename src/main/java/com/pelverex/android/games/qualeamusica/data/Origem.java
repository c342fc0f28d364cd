package com.pelverex.android.games.qualeamusica.data;

/**
 * Classe de acesso aos dados de origens
 * 
 *
 */

public class Origem {
	/**
	 * Fields mirror an Origem row in the order DatabaseHelper.getOrigem reads it.
	 */
	private long origemId;
	private String origem;

	public Origem(long origemId, String origem) {
		this.origemId = origemId;
		this.origem = origem;
	}

	public long getOrigemId() {
		return origemId;
	}

	public String getOrigem() {
		return origem;
	}

	/**
	 * Returns the origin name so the object can be displayed directly.
	 */
	@Override
	public String toString() {
		return this.origem;
	}
}
