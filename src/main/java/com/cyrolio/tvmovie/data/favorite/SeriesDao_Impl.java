/*
 * Maps Series objects to and from rows of favorite_series through Room. Writes go through one
 * insertion adapter and one shared delete statement, both built once in the constructor and reused
 * on every call. Reads from find and from the LiveData of all pass their cursors to __readSeries,
 * the one place rows become Series. Each write runs in its own transaction and blocks until it
 * ends.
 */
package com.cyrolio.tvmovie.data.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrolio.tvmovie.utils.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SeriesDao backed by Room, on the favorite_series table. lastLoadedDay is stored as text through
 * Converters, the same way MIGRATION_12_13 writes it. insertOrUpdate is the interface's own
 * method and runs on top of find and insert.
 */
public final class SeriesDao_Impl implements SeriesDao {
  /**
   * Source of the transactions, queries and invalidation tracker that every method here uses.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  /**
   * Used in both directions: bind turns the Date into text and __readSeries turns the text back
   * into a Date.
   */
  private final Converters __converters = new Converters();

  /**
   * One compiled DELETE shared across calls; each acquire must be matched by a release before the
   * next delete can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unset id 0 into NULL, so SQLite assigns the next id. A series with a
        // stored id replaces that row.
        return "INSERT OR REPLACE INTO `favorite_series` (`title`,`channel`,`airTime`,`lastLoadedDay`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      // Parameter indexes follow the column order in createQuery: 1 title, 2 channel, 3 airTime, 4
      // lastLoadedDay, 5 id. A null title or airTime is stored as NULL, while channel and id are
      // bound as numbers without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        stmt.bindLong(2, value.getChannel());
        if (value.getAirTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAirTime());
        }
        // A null result from the converter is stored as NULL.
        final String _tmp = __converters.fromDate(value.getLastLoadedDay());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_series WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking; returns the row id of the stored series.
   */
  @Override
  public long insert(final Series series) {
    // Throws when called inside a suspending transaction; this method opens its own blocking
    // transaction instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row id is the id bound in slot 5 when a stored series replaces its row, or
      // the new id SQLite picks for id 0.
      final long _result = __insertionAdapterOfSeries.insertAndReturnId(series);
      // Without this mark, endTransaction rolls the insert back, as happens when insertAndReturnId
      // throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The release in the finally block hands the statement back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * The LiveData runs the query again whenever favorite_series changes.
   */
  @Override
  public LiveData<List<Series>> all() {
    final String _sql = "SELECT * FROM favorite_series";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only favorite_series is watched, and false means each run of the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorite_series"}, false, new Callable<List<Series>>() {
      @Override
      public List<Series> call() throws Exception {
        return __readSeries(DBUtil.query(__db, _statement, false, null));
      }

      // The statement is reused on every rerun, so it can only be released once the callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking; null when no series has this id.
   */
  @Override
  public Series find(final int id) {
    final String _sql = "SELECT * FROM favorite_series WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    try {
      final List<Series> _list = __readSeries(DBUtil.query(__db, _statement, false, null));
      // Only the first matching row is returned; an empty result gives null.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      // Released in finally, so the pooled statement goes back even when reading a row throws.
      _statement.release();
    }
  }

  /**
   * Reads every row of the cursor and closes it, even when a row fails to read.
   */
  private List<Series> __readSeries(final Cursor _cursor) {
    try {
      // Column indexes are looked up once per cursor; a missing column throws before any row is
      // read.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfAirTime = CursorUtil.getColumnIndexOrThrow(_cursor, "airTime");
      final int _cursorIndexOfLastLoadedDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoadedDay");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity matches the row count, e.g. a cursor of 3 rows gives a list sized 3.
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
        final String _tmpAirTime;
        if (_cursor.isNull(_cursorIndexOfAirTime)) {
          _tmpAirTime = null;
        } else {
          _tmpAirTime = _cursor.getString(_cursorIndexOfAirTime);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLastLoadedDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastLoadedDay);
        }
        final Date _tmpLastLoadedDay = __converters.toDate(_tmp);
        // lastLoadedDay is not nullable in Series, so a value the converter cannot read fails
        // the query instead of passing null on.
        if (_tmpLastLoadedDay == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        final Series _item = new Series(_tmpTitle, _tmpChannel, _tmpAirTime, _tmpLastLoadedDay);
        // id is not a constructor argument, so it is set on the new object from the row
        // afterwards.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty: this DAO asks for no converter instances from outside and creates its own Converters
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
