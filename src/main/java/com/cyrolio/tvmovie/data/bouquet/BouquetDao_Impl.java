/*
 * Stores bouquet Package rows in a Room database and loads them back. insertAll writes a whole
 * list inside one transaction through an insertion adapter. The adapter's bind step turns each
 * Package's channel list into a single string column with Converters. getBouquet reads every row,
 * turns that column back into a channel list, and wraps the read in an Rx Single. Both directions
 * share the same Converters instance and the RoomDatabase passed to the constructor.
 */
package com.cyrolio.tvmovie.data.bouquet;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrolio.tvmovie.data.Channel;
import com.cyrolio.tvmovie.utils.Converters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BouquetDao_Impl implements BouquetDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO; its statement comes from createQuery and is reused for every Package in a
   * batch.
   */
  private final EntityInsertionAdapter<Package> __insertionAdapterOfPackage;

  private final Converters __converters = new Converters();

  public BouquetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackage = new EntityInsertionAdapter<Package>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the stored row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `bouquet` (`channels`,`packageId`,`packageName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Package value) {
        // Placeholders are 1-based and follow the column order in the query: 1 is channels, 2 is
        // packageId, 3 is packageName. A null value is bound as SQL NULL instead of being passed
        // to bindString.
        final String _tmp;
        _tmp = __converters.fromChannelList(value.getChannels());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Package> packages) {
    // Fails fast when called inside a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Only setTransactionSuccessful commits. If any insert throws, endTransaction in finally rolls
    // back the whole list, so a batch is stored completely or not at all.
    try {
      __insertionAdapterOfPackage.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Package>> getBouquet() {
    final String _sql = "SELECT * FROM bouquet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription, not when getBouquet is called. An empty table yields an
    // empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<Package>>() {
      @Override
      public List<Package> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the table's column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<Package> _result = new ArrayList<Package>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Package _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChannels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChannels);
            }
            final List<Channel> _tmpChannels;
            // A NULL channels column reaches the converter as null.
            _tmpChannels = __converters.toChannelList(_tmp);
            final String _tmpPackageId;
            if (_cursor.isNull(_cursorIndexOfPackageId)) {
              _tmpPackageId = null;
            } else {
              _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item = new Package(_tmpChannels,_tmpPackageId,_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when this callable is finalized, so it stays
        // usable for repeated subscriptions to the same Single.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // The database has to supply no converters; Converters is created directly in this class.
    return Collections.emptyList();
  }
}
