/*
 * Defines and maintains the favorite_series table, with columns for channel id, title and air
 * time. onCreate and onUpgrade create it, and the two statement factories compile insert and
 * update SQL once for bulk reuse. bindToStatement fills either statement from a ContentValues
 * before each execution.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SeriesTable {

    private static final String DATABASE_CREATE =
            "create table if not exists favorite_series(" +
            "_id integer primary key autoincrement, " +
            "channelid integer not null, " +
            "title text not null," +
            "airtime long not null);";

    private static final String TAG = BroadcastTable.class.getName();

    /**
     * OR IGNORE makes a row that breaks a table constraint be skipped silently instead of aborting
     * the bulk insert.
     */
    private static final String INSERT_QUERY = String.format("INSERT OR IGNORE INTO %s (%s, %s, %s) VALUES (?,?,?)",
            "favorite_series", "channelid", "title", "airtime");

    private static final String UPDATE_QUERY = String.format("UPDATE %s SET %s = ?, %s = ?, %s = ? WHERE %s = ?",
            "favorite_series", "channelid", "title", "airtime", "_id");


    public static SQLiteStatement getBulkInsertStatement(SQLiteDatabase db) {
        return db.compileStatement(INSERT_QUERY);
    }

    public static SQLiteStatement getBulkUpdateStatement(SQLiteDatabase db) {
        return db.compileStatement(UPDATE_QUERY);
    }

    /**
     * The placeholders are bound in column order: channelid, title, airtime. The update statement
     * also needs _id in slot 4 for its WHERE clause. Pass isInsertStmt to match the statement that
     * was compiled; the same statement object is returned so calls can be chained.
     */
    public static SQLiteStatement bindToStatement(SQLiteStatement stmt, ContentValues values, boolean isInsertStmt) {
        stmt.bindLong(1, values.getAsLong("channelid"));
        stmt.bindString(2, values.getAsString("title"));
        stmt.bindLong(3, values.getAsLong("airtime"));

        if (!isInsertStmt) {
            stmt.bindLong(4, values.getAsLong("_id"));
        }
        return stmt;
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Creates the table only when an upgrade crosses from version 6 or lower to 7 or higher; "if
     * not exists" keeps it harmless if the table is already there.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion <= 6 && newVersion >= 7) {
            onCreate(database);
        }
    }
}
