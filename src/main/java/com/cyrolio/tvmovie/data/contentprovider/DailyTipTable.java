/*
 * Creates and fills the daily_tip table, whose columns match
 * Contract.Broadcasts.DAILY_TIP_PROJECTION. A caller compiles the insert once with
 * getBulkInsertStatement, then rebinds it for each row through bindToStatement, which binds values
 * but does not execute.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class DailyTipTable {
	private static final String TAG = BroadcastTable.class.getName();
	/**
	 * OR IGNORE skips a row whose _id already exists, keeping the first row.
	 */
	private static final String INSERT_QUERY = String.format("INSERT OR IGNORE INTO %s (%s, %s, %s, %s) VALUES (?,?,?,?)", Contract.Broadcasts.DAILY_TIP_TABLENAME, Contract.Broadcasts._ID, Contract.Broadcasts.fieldNameChannelId, Contract.Broadcasts.fieldNameTitle, Contract.Broadcasts.fieldNameAirTime);

	// Table creation -------------------------------------------------------------------------

	static final private String DATABASE_CREATE = "create table if not exists " + Contract.Broadcasts.DAILY_TIP_TABLENAME + "(" + Contract.Broadcasts._ID + " long primary key, " + Contract.Broadcasts.fieldNameChannelId + " integer not null, " + Contract.Broadcasts.fieldNameTitle + " string not null, " + Contract.Broadcasts.fieldNameAirTime + " long not null);";

	// --------------------------------------------------------------------------------------

	public static SQLiteStatement getBulkInsertStatement(SQLiteDatabase database) {
		return database.compileStatement(INSERT_QUERY);
	}

	/**
	 * Parameters are numbered from 1 in statement order. Each ContentValues must hold all four
	 * keys, because a missing key makes getAsLong return null and unboxing it throws a
	 * NullPointerException.
	 */
	public static SQLiteStatement bindToStatement(SQLiteStatement statement, ContentValues values) {
		statement.bindLong(1, values.getAsLong(Contract.Broadcasts._ID));
		statement.bindLong(2, values.getAsLong(Contract.Broadcasts.fieldNameChannelId));
		statement.bindString(3, values.getAsString(Contract.Broadcasts.fieldNameTitle));
		statement.bindLong(4, values.getAsLong(Contract.Broadcasts.fieldNameAirTime));

		return statement;
	}

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

		// Creates the table only on an upgrade that goes from 7 or below to 8 or above, e.g. 7 to
		// 12 creates it while 8 to 12 does nothing.
		if ((oldVersion <= 7) && (newVersion >= 8)) {
			database.execSQL(DATABASE_CREATE);
		}
	}

}
