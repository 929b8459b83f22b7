/*
 * Opens the app's SQLite database, named by a string resource, runs callers' work against it and
 * checks whether a table exists. Creating the database only sets its version and locale; no tables
 * are created here.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrolio.tvmovie.R;

import java.util.Locale;

public class DbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	public interface TransactionalBody {
		public Object execute(SQLiteDatabase db);
	}

	public DbHelper(Context context) {
		super(context, context.getString(R.string.db_name), null, DATABASE_VERSION);
	}

	/**
	 * Synchronised, so callers run one at a time. The database is closed after each body returns,
	 * so the body must not keep the handle.
	 */
	public synchronized Object doInTransaction(TransactionalBody body) {
		SQLiteDatabase db = getWritableDatabase();
		Object result = body.execute(db);
		db.close();
		return result;
	}

	public static boolean isTableExists(String tableName, SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("SELECT count(name) FROM sqlite_master WHERE type='table' AND name = ?;",
				new String[] { tableName });
		try {
			if (cursor.moveToFirst()) {
				return cursor.getInt(0) != 0;
			}

			return false;
		} finally {
			cursor.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.setVersion(DATABASE_VERSION);
		db.setLocale(Locale.getDefault());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
