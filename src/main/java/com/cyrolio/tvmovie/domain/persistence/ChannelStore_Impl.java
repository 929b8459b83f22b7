/*
 * Room implementation of ChannelStore. doListChannels supplies a raw cursor over every channel.
 * listChannels runs the superclass logic inside a transaction, so any of its reads through this
 * class see a single database state.
 */
package com.cyrolio.tvmovie.domain.persistence;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.cyrolio.tvmovie.domain.Channel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelStore_Impl extends ChannelStore {
  private final RoomDatabase __db;

  public ChannelStore_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
  }

  @Override
  protected List<Channel> listChannels() {
    __db.beginTransaction();
    try {
      List<Channel> _result = super.listChannels();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected Cursor doListChannels() {
    // The cursor's column order is id, label, name, logo, sorted by ascending id. It is returned
    // open, so the caller must close it.
    final String _sql = "SELECT id, label, name, logo FROM v2_channel ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
