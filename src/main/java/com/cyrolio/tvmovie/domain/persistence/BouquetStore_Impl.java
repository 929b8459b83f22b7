/*
 * Room implementation of BouquetStore that stores channel groups, channels, group-to-channel links
 * and a single bouquet row in four tables. The constructor prepares one insertion adapter per
 * record type and one reusable DELETE statement per table. Each single-record insert or delete
 * runs in its own transaction. readSummarySynchronously, saveSynchronously and loadSynchronously
 * run the superclass logic inside an outer transaction, so any inserts, deletes or queries here
 * that it triggers nest in that transaction and commit or roll back with it. A Converter instance
 * maps Instant and logo values to column values and back.
 */
package com.cyrolio.tvmovie.domain.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrolio.tvmovie.domain.Bouquet;

import java.time.Instant;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BouquetStore_Impl extends BouquetStore {
  // This database is the one passed to the superclass; every transaction and query in this class
  // runs on it.
  private final RoomDatabase __db;

  // Each adapter pairs one INSERT statement with a bind method that fills its placeholders in
  // column order.
  private final EntityInsertionAdapter<ChannelGroupRecord> __insertionAdapterOfChannelGroupRecord;

  private final EntityInsertionAdapter<ChannelRecord> __insertionAdapterOfChannelRecord;

  private final EntityInsertionAdapter<ChannelGroupLinkRecord> __insertionAdapterOfChannelGroupLinkRecord;

  private final EntityInsertionAdapter<BouquetRecord> __insertionAdapterOfBouquetRecord;

  // These statements are compiled once and reused: acquire hands out the statement and release
  // returns it for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBouquet;

  // Shared by the channel and bouquet adapters and by doGetBouquet for logo and timestamp
  // conversion.
  private final Converter __converter = new Converter();

  public BouquetStore_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    // Binds id, name and position to placeholders 1 to 3 in the column order of the query. A null
    // name is stored as SQL NULL. INSERT OR ABORT makes a duplicate id fail with a constraint
    // error instead of overwriting the existing group.
    this.__insertionAdapterOfChannelGroupRecord = new EntityInsertionAdapter<ChannelGroupRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChannelGroupRecord value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getPosition());
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `v2_channel_group` (`id`,`name`,`position`) VALUES (?,?,?)";
      }
    };
    this.__insertionAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChannelRecord value) {
        statement.bindLong(1, value.getId());
        if (value.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLabel());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // The logo is stored as text produced by the converter; a null result from the converter
        // becomes a NULL column.
        final String _tmp = __converter.pictureToString(value.getLogo());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `v2_channel` (`id`,`label`,`name`,`logo`) VALUES (?,?,?,?)";
      }
    };
    this.__insertionAdapterOfChannelGroupLinkRecord = new EntityInsertionAdapter<ChannelGroupLinkRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ChannelGroupLinkRecord value) {
        // The bind order group, position, channel must match the column list group_id, position,
        // channel; swapping them would store a position as a group id.
        statement.bindLong(1, value.getGroup());
        statement.bindLong(2, value.getPosition());
        statement.bindLong(3, value.getChannel());
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `v2_channel_group_link` (`group_id`,`position`,`channel`) VALUES (?,?,?)";
      }
    };
    // Unlike the other adapters, this one uses INSERT OR REPLACE, so writing a bouquet with an id
    // already present overwrites that row. The loaded Instant goes through instantToLong, and a
    // null result is stored as NULL.
    this.__insertionAdapterOfBouquetRecord = new EntityInsertionAdapter<BouquetRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BouquetRecord value) {
        statement.bindLong(1, value.getId());
        final Long _tmp = __converter.instantToLong(value.getLoaded());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, value.getChannels());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `v2_bouquet` (`id`,`loaded`,`channels`) VALUES (?,?,?)";
      }
    };
    // None of the four DELETE statements has a WHERE clause, so each one empties its whole table.
    this.__preparedStmtOfDeleteAllLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM v2_channel_group_link";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM v2_channel_group";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM v2_channel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBouquet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM v2_bouquet";
        return _query;
      }
    };
  }

  // assertNotSuspendingTransaction is Room's guard that rejects this blocking call inside a
  // coroutine-held transaction. The success flag is set only after the insert returns, so an
  // insert that throws, such as an OR ABORT conflict, is rolled back by endTransaction.
  @Override
  protected void doInsert(final ChannelGroupRecord group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelGroupRecord.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void doInsert(final ChannelRecord channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelRecord.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void doInsert(final ChannelGroupLinkRecord link) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelGroupLinkRecord.insert(link);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void doInsert(final BouquetRecord bouquet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBouquetRecord.insert(bouquet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The transaction keeps every read the superclass makes inside one transaction, so the summary
  // reflects a single database state.
  @Override
  public BouquetSummary readSummarySynchronously() {
    __db.beginTransaction();
    try {
      BouquetSummary _result = super.readSummarySynchronously();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // If the superclass throws partway through, the success flag is never set and endTransaction
  // rolls back every write made within this call. The returned Pair comes unchanged from the
  // superclass.
  @Override
  public Pair<BouquetSummary, BouquetSummary> saveSynchronously(final Bouquet bouquet) {
    __db.beginTransaction();
    try {
      Pair<BouquetSummary, BouquetSummary> _result = super.saveSynchronously(bouquet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Bouquet loadSynchronously() {
    __db.beginTransaction();
    try {
      Bouquet _result = super.loadSynchronously();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllLinks() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLinks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLinks.release(_stmt);
    }
  }

  @Override
  protected void deleteAllGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  @Override
  protected void deleteAllChannels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }

  @Override
  protected void deleteBouquet() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBouquet.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBouquet.release(_stmt);
    }
  }

  // The inner joins omit groups that have no links and links whose channel row is missing. Sorting
  // by group position, then by link position, yields rows group by group in display order. For
  // example, the group at position 0 with links at positions 0 and 1 yields those two rows before
  // any other group's rows. The cursor is returned open, so the caller must close it.
  @Override
  protected Cursor doListGroupsAndChannels() {
    final String _sql = "\n"
            + "        SELECT g.id AS group_id, g.name AS group_name\n"
            + "             , c.id AS channel_id, c.label AS channel_label, c.name AS channel_name, c.logo AS channel_logo\n"
            + "        FROM v2_channel_group g \n"
            + "          INNER JOIN v2_channel_group_link n ON g.id = n.group_id\n"
            + "          INNER JOIN v2_channel c ON c.id = n.channel\n"
            + "        ORDER BY g.position, n.position\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  protected BouquetRecord doGetBouquet() {
    // Only the row with id 1 is read, so at most one bouquet is ever returned.
    final String _sql = "SELECT * FROM v2_bouquet WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are resolved once before reading; a missing column throws instead of
      // returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "loaded");
      final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
      final BouquetRecord _result;
      // An empty table makes moveToFirst return false, so the method returns null, and callers
      // must handle the case where no bouquet has been saved yet.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Instant _tmpLoaded;
        final Long _tmp;
        // A NULL loaded column yields a null Long, which is passed to longToInstant as-is rather
        // than read as 0.
        if (_cursor.isNull(_cursorIndexOfLoaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLoaded);
        }
        _tmpLoaded = __converter.longToInstant(_tmp);
        final int _tmpChannels;
        _tmpChannels = _cursor.getInt(_cursorIndexOfChannels);
        _result = new BouquetRecord(_tmpId,_tmpLoaded,_tmpChannels);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in the finally block happens on both the
      // success and the exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: the Converter is created directly by this class, so nothing needs to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
