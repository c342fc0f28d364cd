/*
 * Manages a prebuilt SQLite game database that ships in the app assets and is copied once into the
 * app's database folder. createDataBase must run first to ensure the file exists. openDataBase
 * must then run before any query method, because every query and update goes through the
 * myDataBase handle it sets. The methods read and update songs (Musica), genres (Genero), origins
 * (Origem) and a high-score table (Placar), mapping each cursor row to a plain object by column
 * position. Song rows carry a ja_foi flag of "N" or "S" and a downloaded flag, which the selection
 * queries filter on.
 */
package com.pelverex.android.games.qualeamusica.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Static, so the path computed in the constructor is shared by every instance.
	 */
	private static String DB_PATH = "/data/data/com.pelverex.android.games.qualeamusica/databases/";

	private static String DB_NAME = "qual_e_a_musica.db";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {

		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Replaces the hard-coded default with the platform's real database directory, with a
		// trailing slash so DB_PATH + DB_NAME forms the full file path.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// An existing file that opens is never overwritten, so a copied database keeps its ja_foi,
		// downloaded and score changes across launches.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {

				copyDataBase();

			} catch (IOException e) {

				// Rethrows as an unchecked Error, so callers see no IOException from the copy
				// step.
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Opening read-only is only a probe; a SQLiteException here means the file is missing
			// or unopenable, and the method returns false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database doesn't exist yet.

		}

		if (checkDB != null) {

			// The probe handle is closed right away; openDataBase opens its own read-write handle
			// later.
			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read reports no more bytes, writing only the bytes
		// actually read in each pass.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

		Log.i("PelveRex", "copyDatabase");

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Sets the handle that every query and update method in this class uses, so those methods
		// fail if this has not run.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		myDataBase.execSQL("PRAGMA encoding = 'UTF-8'");

	}

	public void getTables() {

		String query = "SELECT * FROM sqlite_master WHERE type=\"table\"";
		Cursor ti = myDataBase.rawQuery(query, null);

		if (ti.moveToFirst()) {
			do {

				// Column 4 of a sqlite_master row is the table's CREATE statement text, so that
				// text is what gets logged.
				Log.i("Log", "table: " + ti.getString(4));
			} while (ti.moveToNext());

		}
		ti.close();

	}

	public void getFieldsFromTable(SQLiteDatabase myDb, String tableName) {
		String query = "PRAGMA table_info(" + tableName + ")";
		Cursor ti = myDb.rawQuery(query, null);

		if (ti.moveToFirst()) {
			do {

				Log.i("Log", "col: " + ti.getString(1));
			} while (ti.moveToNext());

		}
		ti.close();
	}

	@Override
	public synchronized void close() {
		// myDataBase is opened outside the helper, so it needs its own close before the helper
		// closes any handle it opened.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Left empty because the schema and data come from the copied asset file, not from SQL run
	 * here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Origem getOrigemById(long origemId) {
		Origem retorno = null;
		String query = "SELECT * FROM Origem WHERE origemId = ?";
		Cursor origens = myDataBase.rawQuery(query, new String[] { origemId
				+ "" });
		// If several rows match, the last one wins; null is returned when none match.
		while (origens.moveToNext()) {
			retorno = getOrigem(origens);
		}
		origens.close();

		return retorno;

	}

	public List<Origem> listOrigens() {
		List<Origem> retorno = new ArrayList<Origem>();
		String query = "SELECT * FROM Origem ORDER BY origem";
		Cursor origens = myDataBase.rawQuery(query, null);
		while (origens.moveToNext()) {
			retorno.add(getOrigem(origens));
		}
		origens.close();

		return retorno;

	}

	private Origem getOrigem(Cursor origens) {

		// Relies on Origem's column order: id in column 0, name in column 1.
		return new Origem(origens.getLong(0), origens.getString(1));
	}

	public List<Genero> listGeneros(long origemId) {

		List<Genero> retorno = new ArrayList<Genero>();
		String query = "SELECT * FROM Genero WHERE origemId = ?";
		Cursor generos = myDataBase.rawQuery(query,
				new String[] { origemId + "" });
		while (generos.moveToNext()) {
			retorno.add(getGenero(generos));
		}
		generos.close();

		return retorno;

	}

	public Genero getGeneroByGeneroId(long generoId) {

		Genero retorno = null;
		String query = "SELECT * FROM Genero WHERE generoId = ?";
		Cursor generos = myDataBase.rawQuery(query,
				new String[] { generoId + "" });
		if (generos.moveToNext()) {
			retorno = getGenero(generos);
		}
		generos.close();

		return retorno;

	}

	private Genero getGenero(Cursor generos) {

		// Column order assumed: generoId, genero name, origemId.
		return new Genero(generos.getLong(0), generos.getString(1),
				generos.getLong(2));
	}

	public int getGeneroCount(long origem) {
		String query = "SELECT COUNT(*) FROM Genero";

		// An origem of 0 means no filter; for example, getGeneroCount(0) counts every genre, while
		// getGeneroCount(3) counts only rows with origemId 3.
		if (origem != 0)
			query += " where origemId = ?";

		Cursor generos = myDataBase.rawQuery(
				query,
				(origem == 0) ? null : new String[] { String
						.valueOf(origem) });
		int qtde = 0;
		if (generos.moveToFirst()) {
			qtde = generos.getInt(0);
		}
		generos.close();

		return qtde;
	}

	public List<Musica> getMusicas(long generoId, int qtde) {
		List<Musica> musicas = new ArrayList<Musica>();
		Cursor c = null;

		if (generoId != 0) {
			// Picks up to qtde random songs of the genre that are downloaded and not yet used; a
			// generoId of 0 takes the else branch, which covers all genres.
			String query = "SELECT * FROM Musica WHERE generoId = ? AND downloaded=1 AND ja_foi = \"N\" ORDER BY RANDOM() LIMIT ?";
			c = myDataBase.rawQuery(query,
					new String[] { generoId + "", qtde + "" });
		} else {
			String query = "SELECT * FROM Musica WHERE downloaded=1 AND ja_foi = \"N\" ORDER BY RANDOM() LIMIT ?";
			c = myDataBase.rawQuery(query, new String[] { qtde + "" });
		}

		while (c.moveToNext()) {
			musicas.add(getMusica(c));
		}
		c.close();

		return musicas;

	}

	public List<Musica> getMusicasErradas(long generoId, int qtde) {
		List<Musica> musicas = new ArrayList<Musica>();
		Cursor c = null;

		if (generoId != 0) {
			// Draws from every song, ignoring the downloaded and ja_foi flags; generoId 0 again
			// means any genre.
			String query = "SELECT * FROM Musica WHERE generoId = ? ORDER BY RANDOM() LIMIT ?";
			c = myDataBase.rawQuery(query,
					new String[] { generoId + "", qtde + "" });
		} else {
			String query = "SELECT * FROM Musica ORDER BY RANDOM() LIMIT ?";
			c = myDataBase.rawQuery(query, new String[] { qtde + "" });
		}

		while (c.moveToNext()) {
			musicas.add(getMusica(c));
		}
		c.close();

		return musicas;

	}

	public Musica getMusicaToDownload(long generoId) {
		Musica retorno = null;
		// Returns one random undownloaded, unused song of the genre, or null if none remain.
		String query = "SELECT * FROM Musica WHERE generoId = ? AND downloaded = 0  AND ja_foi = \"N\" ORDER BY RANDOM() LIMIT 1";
		Cursor c = myDataBase.rawQuery(query,
				new String[] { generoId + "" });

		while (c.moveToNext()) {
			retorno = getMusica(c);
		}
		c.close();

		return retorno;

	}

	public Musica getUpdateMusicaUsedToUse(long generoId) {
		Musica retorno = null;
		String query = "SELECT * FROM Musica WHERE generoId = ? AND downloaded = 1 AND ja_foi = \"S\" ORDER BY RANDOM() LIMIT 1";
		Cursor c = myDataBase.rawQuery(query,
				new String[] { generoId + "" });

		while (c.moveToNext()) {
			retorno = getMusica(c);
		}
		c.close();
		
		// Flips the chosen song back to "N" in the table, but the returned object still holds the
		// "S" it was read with.
		if (null != retorno)
			updateMusicaJaFoi(retorno.getMusicaId(), "N");

		return retorno;

	}

	public Musica getMusicaById(long musicaId) {
		Musica musica = null;
		String query = "SELECT * FROM Musica WHERE musicaId = ? LIMIT 1";
		Cursor c = myDataBase.rawQuery(query,
				new String[] { musicaId + "" });

		while (c.moveToNext()) {
			musica = getMusica(c);
		}
		c.close();

		return musica;

	}

	public void updateMusicasToOffline(int qtde) {
		// Marks up to qtde random downloaded, used songs as unused again; fewer rows change if
		// fewer match.
		String query = "UPDATE Musica SET ja_foi=\"N\" WHERE musicaId IN (SELECT musicaId FROM Musica WHERE downloaded=1 and ja_foi=\"S\" ORDER BY RANDOM() LIMIT "+qtde+")";

		myDataBase.execSQL(query);
		

	}
	
	public void updateMusicaByMusicaId(ContentValues cv, long musicaId) {
		myDataBase
		.update("Musica", cv, "musicaId = ?",
				new String[] { musicaId+"" });

	}

	private Musica getMusica(Cursor c) {
		// Reads columns by position: id, song, artist, album, ja_foi, url, downloaded (any nonzero
		// is true), generoId.
		return new Musica(c.getLong(0), c.getString(1), c.getString(2),
				c.getString(3), c.getString(4), c.getString(5), c.getInt(6) != 0,
				c.getLong(7));

	}

	public void updateMusicaJaFoi(long musicaId, String jaFoi) {
		ContentValues cv = new ContentValues();
		cv.put("ja_foi", jaFoi);
		myDataBase
				.update("Musica", cv, "musicaId = ?",
						new String[] { musicaId + "" });
	}

	public void insertPlacar(String player, float pontos, Date dataHora, String generos) {
		ContentValues cv = new ContentValues();
		cv.put("player", player);
		cv.put("pontos", pontos);
		// Stored as epoch milliseconds; getPlacar turns it back into a Date.
		cv.put("dataHora", dataHora.getTime());
		cv.put("generos", generos);
		
		myDataBase.insert("Placar", null, cv);
		String query = "SELECT COUNT(*) FROM Placar";		
		Cursor registros = myDataBase.rawQuery(query, null);
		registros.moveToFirst();
		int qtde = registros.getInt(0);
		registros.close();
		
		// Keeps at most 10 rows when inserts come one at a time: with 10 rows stored, an insert
		// makes 11, and the row with the smallest placarId is deleted, whatever its score.
		if (qtde>10) {			
			query = "DELETE FROM Placar WHERE placarId IN (SELECT placarId FROM Placar ORDER BY placarId LIMIT 1)";
			myDataBase.execSQL(query);
		}
	}
	
	public List<Placar> listPlacar() {
		List<Placar> retorno = new ArrayList<Placar>();
		// Highest scores come first; row order among equal scores is not fixed here.
		Cursor c = myDataBase.query("Placar", null, null, null, null, null, "pontos DESC");
		
		while (c.moveToNext()) {
			retorno.add(getPlacar(c));
		}
		c.close();
		
		return retorno;
	}

	private Placar getPlacar(Cursor c) {
		// Column order assumed: placarId, player, pontos, dataHora in milliseconds, generos.
		return new Placar(c.getLong(0), c.getString(1),
				c.getFloat(2), new Date(c.getLong(3)), c.getString(4));
	
	}
	

}
