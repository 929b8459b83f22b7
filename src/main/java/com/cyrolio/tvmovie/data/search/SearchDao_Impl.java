/*
 * Keeps the saved search suggestions. insert and insertAll add suggestion strings, delete removes
 * one suggestion by its exact text, and getAll and liveAll read back only the text column. Both
 * readers go through __readSuggestions: the Single reads once per subscription, and the LiveData
 * reads again whenever the table changes. Writes are blocking, and each runs in its own
 * transaction.
 */
package com.cyrolio.tvmovie.data.search;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SearchDao backed by Room, on the search_suggestion table. The suggestion text is the key, so
 * saving a suggestion again keeps a single row.
 */
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchSuggestion> __insertionAdapterOfSearchSuggestion;

  /**
   * One DELETE statement reused across calls; acquire and release bracket every delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchSuggestion = new EntityInsertionAdapter<SearchSuggestion>(__db) {
      @Override
      public String createQuery() {
        // A repeated suggestion is resolved by replacing the row rather than by failing, so
        // insertAll does not abort on a duplicate, whether it is already stored or appears twice
        // in the list.
        return "INSERT OR REPLACE INTO `search_suggestion` (`suggestion`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchSuggestion value) {
        if (value.getSuggestion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSuggestion());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_suggestion WHERE suggestion = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking; all suggestions are written in one transaction.
   */
  @Override
  public void insertAll(final List<SearchSuggestion> suggestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A list such as ["a", "a"] stores one "a". The batch commits as a whole, or not at all if
      // an insert throws.
      __insertionAdapterOfSearchSuggestion.insert(suggestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchSuggestion suggestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchSuggestion.insert(suggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String suggestion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL, and "suggestion = NULL" is never true in SQL, so
    // delete(null) removes no row, not even one whose suggestion is NULL.
    if (suggestion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, suggestion);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both happen in finally, so a
      // failed delete still returns the statement for reuse.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<List<String>> getAll() {
    final String _sql = "SELECT suggestion FROM search_suggestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription, so every subscriber sees the table as it is at that
    // moment.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        return __readSuggestions(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The LiveData runs the query again whenever search_suggestion changes.
   */
  @Override
  public LiveData<List<String>> liveAll() {
    final String _sql = "SELECT suggestion FROM search_suggestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_suggestion"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        return __readSuggestions(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the suggestion column of every row and closes the cursor.
   */
  private List<String> __readSuggestions(final Cursor _cursor) {
    try {
      // Pre-sized from the row count, so the list is not regrown while it fills.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is used without a lookup because both queries select exactly one column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Empty because no query or entity here needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
