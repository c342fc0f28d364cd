package com.pelverex.android.games.qualeamusica.data;

import android.content.Context;

import java.io.IOException;

/**
 * Classe de acesso ao banco de dados do jogo
 * 
 *
 */

public class DataManager {

	private DatabaseHelper databaseHelper;

	/**
	 * Copies the bundled database on the first run, then opens it, as DatabaseHelper requires
	 * before any query.
	 */
	public DataManager(Context context) {
		databaseHelper = new DatabaseHelper(context);
		try {
			databaseHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		databaseHelper.openDataBase();
	}

	public DatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}
}
