/*
 * Carries the result of TaskMusicas from the background thread to the listener. Each return path
 * in TaskMusicas sets exactly one field: the song list when a round could be built, or the
 * messages to show instead, leaving the other null.
 */
package com.pelverex.android.games.qualeamusica.task;

import com.pelverex.android.games.qualeamusica.objects.game.Message;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;

import java.util.List;

public class RetTaskMusicas {
	private List<MusicasGame> musicas;
	private List<Message> messages;

	public RetTaskMusicas() {
	}

	public RetTaskMusicas(List<MusicasGame> musicas, List<Message> messages) {
		this.musicas = musicas;
		this.messages = messages;
	}

	public List<MusicasGame> getMusicas() {
		return musicas;
	}

	public void setMusicas(List<MusicasGame> musicas) {
		this.musicas = musicas;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}
}
