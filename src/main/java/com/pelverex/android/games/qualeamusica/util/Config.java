/*
 * Holds the server addresses, the API key and a song-count constant, all of which other classes
 * read directly as static fields.
 */
package com.pelverex.android.games.qualeamusica.util;

public class Config {
	//URL Server
	public static final String URL_SERVER = "http://www.musicgame.example/";
	public static String URL_SERVER_DOWNLOAD = "http://www.musicgame.example:%PORTA%/";
	public static final String URL_MUSICAS = URL_SERVER + "QualEAMusica";
	
	public static final String KEY = "YOUR_API_KEY";
	
	public static final int QT_MUSICAS = 3;
	
}
