/*
 * Creates or opens TVMovie.db. Table creation and schema upgrades are handed to BroadcastTable,
 * SeriesTable and DailyTipTable, in that order.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BroadcastSQLOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "TVMovie.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases the next time
     * one is opened.
     */
    private static final int DATABASE_VERSION = 12;

    /**
     * Kept only because BroadcastTable.onUpgrade takes a Context.
     */
    private Context context;

    public BroadcastSQLOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        BroadcastTable.onCreate(database);
        SeriesTable.onCreate(database);
        DailyTipTable.onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        BroadcastTable.onUpgrade(database, oldVersion, newVersion, context);
        SeriesTable.onUpgrade(database, oldVersion, newVersion);
        DailyTipTable.onUpgrade(database, oldVersion, newVersion);
    }

}
