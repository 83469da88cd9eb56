package com.zenlaria.singsongs;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the ready-made songs.db from the assets to the database path that UseSongDataBase opens.
 * Splash decides when a copy is due, so each call copies the packaged file again.
 */
public class Databasehelper {

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public Databasehelper(Context context) {
		myContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(UseSongDataBase.DATABASE_NAME);
		// The databases folder may not exist on a first launch, and FileOutputStream cannot create
		// missing folders.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(UseSongDataBase.DATABASE_NAME);
		// This truncates any existing songs.db, so the packaged file replaces it whole.
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(UseSongDataBase.DATABASE_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		// Call this only after openDataBase, which sets myDataBase.
		myDataBase.close();
	}
}
