/*
 * Stores and reads the hot7 list. insertAll writes each BroadcastHot7 as one row, flattening its
 * Broadcast and that broadcast's preview image and filepath into columns, and getBroadcasts
 * rebuilds the objects in _id order. Writes run synchronously inside a Room transaction, while the
 * read is deferred into an RxJava Single. A single Converters instance serves both the binding and
 * the reading path, so list columns are turned into strings and back by the same object. insertAll
 * only appends, so the stored list is replaced by calling deleteAll first.
 */
package com.cyrolio.tvmovie.data.hot7;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrolio.tvmovie.data.Broadcast;
import com.cyrolio.tvmovie.data.favorite.FavoriteDao_Impl;
import com.cyrolio.tvmovie.data.detail.Filepath;
import com.cyrolio.tvmovie.data.detail.Image;
import com.cyrolio.tvmovie.utils.Converters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hot7Dao backed by Room. The hot7 table numbers its rows with an autoincrement _id, which keeps
 * the list order; the broadcast fills the remaining columns, laid out as in the broadcasts table.
 */
public final class Hot7Dao_Impl implements Hot7Dao {
  /**
   * Database that every statement here runs against; each write opens and ends its own transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 46-column INSERT for one BroadcastHot7, and is reused for every row of a
   * list.
   */
  private final EntityInsertionAdapter<BroadcastHot7> __insertionAdapterOfBroadcastHot7;

  /**
   * One shared instance converts list fields to and from the single strings stored in their
   * columns.
   */
  private final Converters __converters = new Converters();

  /**
   * One DELETE statement, acquired and released around each deleteAll call instead of being
   * compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the statement objects; no SQL runs until a DAO method is called.
   */
  public Hot7Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBroadcastHot7 = new EntityInsertionAdapter<BroadcastHot7>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unset _id 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `hot7` (`_id`,`id`,`channelId`,`title`,`text`,`airTime`,`airTimeEnd`,`bruttoLength`,`genreId`,`genreName`,`categoryId`,`categoryName`,`isNew`,`isLive`,`isHd`,`is16To9`,`isDolbyDigital`,`isLastBroadcast`,`isYouthProtected`,`originalTitle`,`countryOfProduction`,`showviewNumber`,`contentId`,`referenceNumber`,`weblink`,`season`,`episode`,`subTitle`,`images`,`productionYear`,`persons`,`imdbId`,`leadText`,`ratings`,`conclusion`,`ageRating`,`movieStarValue`,`hasTrailer`,`highlightCategory`,`isDetailed`,`image_id`,`caption`,`fileName`,`serviceUrl`,`imageFilepathBig`,`imageFilepathSmall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is positional: index n must match the n-th column named in createQuery, so adding
      // a column means changing both lists and every later index.
      @Override
      public void bind(SupportSQLiteStatement stmt, BroadcastHot7 value) {
        // An unset _id of 0 becomes NULL through nullif and gets a new id. A non-zero _id that is
        // already stored conflicts, and with OR ABORT the insert fails.
        stmt.bindLong(1, value.get_id());
        // The broadcast takes columns 2 to 46, bound as ProgramDao_Impl binds a broadcasts row.
        final Broadcast _tmpBroadcast = value.getBroadcast();
        // The broadcast itself must be present. Each nullable field that is null is bound as SQL
        // NULL rather than skipped.
        if (_tmpBroadcast.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpBroadcast.getId());
        }
        if (_tmpBroadcast.getChannelId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmpBroadcast.getChannelId());
        }
        if (_tmpBroadcast.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpBroadcast.getTitle());
        }
        if (_tmpBroadcast.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpBroadcast.getText());
        }
        if (_tmpBroadcast.getAirTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpBroadcast.getAirTime());
        }
        if (_tmpBroadcast.getAirTimeEnd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpBroadcast.getAirTimeEnd());
        }
        if (_tmpBroadcast.getBruttoLength() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmpBroadcast.getBruttoLength());
        }
        if (_tmpBroadcast.getGenreId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpBroadcast.getGenreId());
        }
        if (_tmpBroadcast.getGenreName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpBroadcast.getGenreName());
        }
        if (_tmpBroadcast.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpBroadcast.getCategoryId());
        }
        if (_tmpBroadcast.getCategoryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpBroadcast.getCategoryName());
        }
        final Integer _tmp;
        // Nullable Booleans keep three states: true becomes 1, false becomes 0, and null stays
        // NULL, so an unknown flag is not stored as false. The same pattern repeats for each flag
        // up to column 19 and for hasTrailer in column 38.
        if (_tmpBroadcast.isNew() == null) {
          _tmp = null;
        } else {
          _tmp = _tmpBroadcast.isNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (_tmpBroadcast.isLive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpBroadcast.isLive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        final Integer _tmp_2;
        if (_tmpBroadcast.isHd() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpBroadcast.isHd() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        final Integer _tmp_3;
        if (_tmpBroadcast.is16To9() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpBroadcast.is16To9() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Integer _tmp_4;
        if (_tmpBroadcast.isDolbyDigital() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmpBroadcast.isDolbyDigital() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        final Integer _tmp_5;
        if (_tmpBroadcast.isLastBroadcast() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmpBroadcast.isLastBroadcast() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final Integer _tmp_6;
        if (_tmpBroadcast.isYouthProtected() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmpBroadcast.isYouthProtected() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_6);
        }
        if (_tmpBroadcast.getOriginalTitle() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpBroadcast.getOriginalTitle());
        }
        if (_tmpBroadcast.getCountryOfProduction() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpBroadcast.getCountryOfProduction());
        }
        if (_tmpBroadcast.getShowviewNumber() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpBroadcast.getShowviewNumber());
        }
        if (_tmpBroadcast.getContentId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmpBroadcast.getContentId());
        }
        if (_tmpBroadcast.getReferenceNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpBroadcast.getReferenceNumber());
        }
        if (_tmpBroadcast.getWeblink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmpBroadcast.getWeblink());
        }
        if (_tmpBroadcast.getSeason() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmpBroadcast.getSeason());
        }
        if (_tmpBroadcast.getEpisode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmpBroadcast.getEpisode());
        }
        if (_tmpBroadcast.getSubTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpBroadcast.getSubTitle());
        }
        // Each list field is stored as the single string Converters builds, and a null result
        // leaves the column NULL. Persons (31) and ratings (34) are handled the same way.
        final String _tmp_7 = __converters.fromImageList(_tmpBroadcast.getImages());
        if (_tmp_7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_7);
        }
        if (_tmpBroadcast.getProductionYear() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmpBroadcast.getProductionYear());
        }
        final String _tmp_8 = __converters.fromPersonList(_tmpBroadcast.getPersons());
        if (_tmp_8 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_8);
        }
        if (_tmpBroadcast.getImdbId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmpBroadcast.getImdbId());
        }
        if (_tmpBroadcast.getLeadText() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmpBroadcast.getLeadText());
        }
        final String _tmp_9 = __converters.fromRatingList(_tmpBroadcast.getRatings());
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_9);
        }
        if (_tmpBroadcast.getConclusion() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmpBroadcast.getConclusion());
        }
        if (_tmpBroadcast.getAgeRating() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmpBroadcast.getAgeRating());
        }
        if (_tmpBroadcast.getMovieStarValue() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmpBroadcast.getMovieStarValue());
        }
        final Integer _tmp_10;
        if (_tmpBroadcast.getHasTrailer() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmpBroadcast.getHasTrailer() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_10);
        }
        if (_tmpBroadcast.getHighlightCategory() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmpBroadcast.getHighlightCategory());
        }
        // isDetailed is a primitive boolean, so it is stored as 1 or 0 and never as NULL.
        final int _tmp_11 = _tmpBroadcast.isDetailed() ? 1 : 0;
        stmt.bindLong(40, _tmp_11);
        // The preview image is embedded: its own fields and its filepath's two fields fill columns
        // 41 to 46 of the same row rather than a separate table.
        final Image _tmpPreviewImage = _tmpBroadcast.getPreviewImage();
        // When the image is null, the else branch binds NULL to all six embedded columns. The
        // statement is reused for each row of a list, so explicit NULLs keep it from carrying over
        // the previous row's image values.
        if (_tmpPreviewImage != null) {
          if (_tmpPreviewImage.getId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPreviewImage.getId());
          }
          if (_tmpPreviewImage.getCaption() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPreviewImage.getCaption());
          }
          if (_tmpPreviewImage.getFileName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPreviewImage.getFileName());
          }
          if (_tmpPreviewImage.getServiceUrl() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPreviewImage.getServiceUrl());
          }
          final Filepath _tmpFilepath = _tmpPreviewImage.getFilepath();
          // An image that is present but has a null filepath still stores its id, caption, file
          // name and service URL; only columns 45 and 46 become NULL.
          if (_tmpFilepath != null) {
            if (_tmpFilepath.getImageFilepathBig() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpFilepath.getImageFilepathBig());
            }
            if (_tmpFilepath.getImageFilepathSmall() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpFilepath.getImageFilepathSmall());
            }
          } else {
            stmt.bindNull(45);
            stmt.bindNull(46);
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hot7";
        return _query;
      }
    };
  }

  /**
   * Blocking; the list is written in one transaction, in list order.
   */
  @Override
  public void insertAll(final List<BroadcastHot7> broadcasts) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are bound and executed in list order, so the assigned _id values rise in that
      // order, which getBroadcasts sorts by. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole list. For example, if the third of five
      // rows fails, none of the five remain.
      __insertionAdapterOfBroadcastHot7.insert(broadcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the table is empty afterwards, and getBroadcasts then emits an empty
      // list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the stored list in insertion order; an empty table gives an empty list.
   */
  @Override
  public Single<List<BroadcastHot7>> getBroadcasts() {
    final String _sql = "SELECT * FROM hot7 ORDER BY _id ASC";
    // Acquired once with no arguments; the same statement serves every subscription of the
    // returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried until subscription. call runs the SELECT each time the Single is
    // subscribed, on whatever thread the subscriber uses.
    return RxRoom.createSingle(new Callable<List<BroadcastHot7>>() {
      @Override
      public List<BroadcastHot7> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the _id index is looked up here; the broadcast columns are located by the row
          // reader below. getColumnIndexOrThrow makes the Single fail if the column is absent.
          final int _cursorIndexOfHot7Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<BroadcastHot7> _result = new ArrayList<BroadcastHot7>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Builds the Broadcast from the current row with FavoriteDao_Impl's static row reader
            // and this class's Converters, since hot7 lays out its broadcast columns as the
            // broadcasts table does.
            final Broadcast _tmpBroadcast = FavoriteDao_Impl.__entityCursorConverter_comCyrolioTvmovieDataBroadcast(_cursor, __converters);
            final BroadcastHot7 _item = new BroadcastHot7(_tmpBroadcast);
            // _id is not a constructor argument, so it is set after the object is built.
            _item.set_id(_cursor.getInt(_cursorIndexOfHot7Id));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a row that fails to read still releases the cursor, and the
          // error reaches the subscriber.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converter has to be supplied from outside, since this class creates its own Converters
   * instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
