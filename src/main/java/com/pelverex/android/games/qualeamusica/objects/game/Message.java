package com.pelverex.android.games.qualeamusica.objects.game;

import com.pelverex.android.games.qualeamusica.enumerate.EnumMessage;

/**
 * A message from TaskMusicas to the game scene: title, text and kind.
 */
public class Message {

	private String title;
	private String message;
	private EnumMessage enumMessage;

	public Message(String title, String message, EnumMessage enumMessage) {
		this.title = title;
		this.message = message;
		this.enumMessage = enumMessage;
	}

	public String getMessage() {
		return message;
	}

	public EnumMessage getEnumMessage() {
		return enumMessage;
	}
}
