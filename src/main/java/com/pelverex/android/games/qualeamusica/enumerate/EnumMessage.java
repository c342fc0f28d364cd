package com.pelverex.android.games.qualeamusica.enumerate;

/**
 * Kind of a TaskMusicas message: one to show, or a wait with nothing to show.
 */
public enum EnumMessage {
	MESSAGE(1), WAIT_NOT_MESSAGE(2);

	private final int id;

	private EnumMessage(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
