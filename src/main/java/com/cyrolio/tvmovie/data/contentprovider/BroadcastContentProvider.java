/*
 * Exposes four SQLite tables from BroadcastSQLOpenHelper's database: broadcasts,
 * broadcast_position, favorite_series and daily_tip. Each operation picks its table by exact
 * equality of the URI with a Contract.Broadcasts URI. Queries on broadcasts join in each channel's
 * position. Insert, update and bulkInsert notify observers of the URI, and update inserts a row
 * when none matched. Unknown URIs give a null cursor, a "broadcasts/-1" URI, a count of 0, or the
 * base class's bulkInsert.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

public class BroadcastContentProvider extends ContentProvider {
    private static final String TAG = BroadcastContentProvider.class.getName();

    /**
     * Created in onCreate; every operation fetches the database from it on demand.
     */
    private BroadcastSQLOpenHelper broadcastHelper;

    @Override
    public boolean onCreate() {
        broadcastHelper = new BroadcastSQLOpenHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor out = null;
        // The writable database is opened even for reads.
        SQLiteDatabase db = broadcastHelper.getWritableDatabase();

        SQLiteQueryBuilder sqlQueryBuilder = new SQLiteQueryBuilder();

        // Uri.equals compares the whole URI, so a URI with an appended id or query matches no
        // branch.
        if(Contract.Broadcasts.contentBroadcastUri.equals(uri)) {
            // A LEFT JOIN keeps broadcasts that have no position row; their position columns come
            // back null. Both tables have channelid, so an unqualified reference would be
            // ambiguous, which the rewrites below handle.
            sqlQueryBuilder.setTables("broadcasts LEFT JOIN broadcast_position ON broadcasts.channelid = broadcast_position.channelid");

            // rewrite query; a null selection or projection selects all rows or all columns
            if (selection != null) selection = selection.replace("channelid", "broadcasts.channelid");

            // Only the first channelid entry is qualified, and the caller's projection array is
            // changed in place.
            for (int i = 0; projection != null && i < projection.length; i++) {
                if ("channelid".equals(projection[i])) {
                    projection[i] = "broadcasts.channelid";
                    break;
                }
            }

        } else if(Contract.Broadcasts.contentChannelPosUri.equals(uri)) {
            sqlQueryBuilder.setTables("broadcast_position");
        } else if(Contract.Broadcasts.contentFavoriteSeriesUri.equals(uri)) {
            sqlQueryBuilder.setTables("favorite_series");
        } else if(Contract.Broadcasts.contentDailyTipUri.equals(uri)) {
            sqlQueryBuilder.setTables("daily_tip");
        } else {
            // An unknown URI yields a null cursor instead of an exception.
            return out;
        }

        Cursor data = sqlQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the cursor see the notifyChange calls that insert, update and
        // bulkInsert make on it.
        data.setNotificationUri(getContext().getContentResolver(), uri);
        return data;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This stays -1 for an unknown URI; SQLiteDatabase.insert also returns -1 on failure.
        long ret = -1;

        if(Contract.Broadcasts.contentBroadcastUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().insert("broadcasts", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
        } else if(Contract.Broadcasts.contentChannelPosUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().insert("broadcast_position", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
        } else if(Contract.Broadcasts.contentFavoriteSeriesUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().insert("favorite_series", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
        } else if(Contract.Broadcasts.contentDailyTipUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().insert("daily_tip", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // The returned path uses the "broadcasts/" prefix for every table, for example
        // "broadcasts/42", or "broadcasts/-1" when no row was inserted.
        return Uri.parse("broadcasts/" + ret);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Counts the rows whose statements ran.
        int i=0;

        if(Contract.Broadcasts.contentBroadcastUri.equals(uri)) {
            SQLiteDatabase db = broadcastHelper.getWritableDatabase();

            // For every row, the insert statement runs and then the update statement, both bound
            // with the same values.
            SQLiteStatement stmtInsert = BroadcastTable.getBulkInsertStatement(db);
            SQLiteStatement stmtUpdate = BroadcastTable.getBulkUpdateStatement(db);

            // One transaction covers the whole batch. An exception from any execute skips
            // setTransactionSuccessful, so endTransaction rolls back every row and the exception
            // propagates.
            db.beginTransaction();
            try {
                for(ContentValues singleInsert : values) {
                    // Clearing bindings stops a value from the previous row carrying over when the
                    // current ContentValues lacks that column.
                    stmtInsert.clearBindings();
                    stmtUpdate.clearBindings();

                    BroadcastTable.bindToStatement(stmtInsert, singleInsert, true);
                    BroadcastTable.bindToStatement(stmtUpdate, singleInsert, true);

                    stmtInsert.execute();
                    stmtUpdate.execute();
                    i++;
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                stmtInsert.close();
            }
        } else if(Contract.Broadcasts.contentChannelPosUri.equals(uri)) {
            SQLiteDatabase db = broadcastHelper.getWritableDatabase();

            SQLiteStatement stmtInsert = BroadcastTable.getChannelPosBulkInsertStatement(db);

            db.beginTransaction();
            try {
                for(ContentValues singleInsert : values) {
                    stmtInsert.clearBindings();

                    BroadcastTable.bindToChannelPosStatement(stmtInsert, singleInsert, true);

                    stmtInsert.execute();
                    i++;
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                stmtInsert.close();
            }

        } else if(Contract.Broadcasts.contentFavoriteSeriesUri.equals(uri)) {
            SQLiteDatabase db = broadcastHelper.getWritableDatabase();

            SQLiteStatement stmtInsert = SeriesTable.getBulkInsertStatement(db);

            db.beginTransaction();
            try {
                for(ContentValues singleInsert : values) {
                    stmtInsert.clearBindings();

                    SeriesTable.bindToStatement(stmtInsert, singleInsert, true);

                    stmtInsert.execute();
                    i++;
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                stmtInsert.close();
            }
        } else if(Contract.Broadcasts.contentDailyTipUri.equals(uri)) {
            SQLiteDatabase db = broadcastHelper.getWritableDatabase();

            SQLiteStatement stmtInsert = DailyTipTable.getBulkInsertStatement(db);

            db.beginTransaction();
            try {
                for(ContentValues singleInsert : values) {
                    stmtInsert.clearBindings();

                    DailyTipTable.bindToStatement(stmtInsert, singleInsert);

                    stmtInsert.execute();
                    i++;
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                stmtInsert.close();
            }
        } else {
            // The base ContentProvider.bulkInsert calls insert once per value.
            return super.bulkInsert(uri, values);
        }

        // Observers are notified once for the whole batch, not once per row.
        getContext().getContentResolver().notifyChange(uri, null);

        // An exception leaves before this line, so a count returned here covers every row.
        return (i == values.length) ? values.length : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // A SQLiteException is logged and yields 0. Delete sends no change notification.
        try {
            if(Contract.Broadcasts.contentBroadcastUri.equals(uri)) {
                return broadcastHelper.getWritableDatabase().delete("broadcasts", selection, selectionArgs);
            } else if(Contract.Broadcasts.contentChannelPosUri.equals(uri)) {
                return broadcastHelper.getWritableDatabase().delete("broadcast_position", selection, selectionArgs);
            } else if(Contract.Broadcasts.contentFavoriteSeriesUri.equals(uri)) {
                return broadcastHelper.getWritableDatabase().delete("favorite_series", selection, selectionArgs);
            } else if(Contract.Broadcasts.contentDailyTipUri.equals(uri)) {
                return broadcastHelper.getWritableDatabase().delete("daily_tip", selection, selectionArgs);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;

        // This works as an upsert: if the update matches no row, the same values are inserted and
        // 1 is returned on success. The insert ignores selection, so any columns that identify the
        // row must be in values.
        if(Contract.Broadcasts.contentBroadcastUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().update("broadcasts", values, selection, selectionArgs);

            if (ret == 0) {
                long returncode = broadcastHelper.getWritableDatabase().insert("broadcasts", null, values);

                if (returncode != -1) {
                    ret = 1;
                }
            }
            // The notification is sent even when neither the update nor the insert changed a row.
            getContext().getContentResolver().notifyChange(uri, null);

        } else if(Contract.Broadcasts.contentChannelPosUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().update("broadcast_position", values, selection, selectionArgs);
            if (ret == 0) {
                long returncode = broadcastHelper.getWritableDatabase().insert("broadcast_position", null, values);

                if (returncode != -1) {
                    ret = 1;
                }
            }
            getContext().getContentResolver().notifyChange(uri, null);

        } else if(Contract.Broadcasts.contentFavoriteSeriesUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().update("favorite_series", values, selection, selectionArgs);
            if (ret == 0) {
                long returncode = broadcastHelper.getWritableDatabase().insert("favorite_series", null, values);

                if (returncode != -1) {
                    ret = 1;
                }
            }
            getContext().getContentResolver().notifyChange(uri, null);
        } else if(Contract.Broadcasts.contentDailyTipUri.equals(uri)) {
            ret = broadcastHelper.getWritableDatabase().update("daily_tip", values, selection, selectionArgs);
            if (ret == 0) {
                long returncode = broadcastHelper.getWritableDatabase().insert("daily_tip", null, values);

                if (returncode != -1) {
                    ret = 1;
                }
            }
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // An unknown URI returns 0 without a notification.
        return ret;
    }
}
