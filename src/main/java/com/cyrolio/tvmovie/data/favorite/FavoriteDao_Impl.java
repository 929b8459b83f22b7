/*
 * Stores favorites in SQLite through Room and reads them back as Favorite objects. Writes bind a
 * Favorite to one INSERT OR REPLACE through a single insertion adapter, or run a DELETE, each
 * inside its own transaction that rolls back when the statement throws. Reads come in three
 * shapes: LiveData that queries again after the favorites table changes, Singles that query once
 * per subscription, and an Observable built on getAll. Every row read becomes a Favorite through
 * __readFavorites, which hands the broadcast columns to a public static reader, so bind and that
 * reader must agree on column names and on how values are encoded.
 */
package com.cyrolio.tvmovie.data.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrolio.tvmovie.data.Broadcast;
import com.cyrolio.tvmovie.data.Person;
import com.cyrolio.tvmovie.data.detail.Filepath;
import com.cyrolio.tvmovie.data.detail.Image;
import com.cyrolio.tvmovie.data.detail.Rating;
import com.cyrolio.tvmovie.utils.Converters;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FavoriteDao backed by Room. The favorites table keys each favorite by _id and keeps its series in
 * seriesId; the broadcast fills the remaining columns, laid out as in the broadcasts table. The
 * queries name these columns: channelId, airTime and movieStarValue hold the channel, start time
 * and rating.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Every statement compiles against this database and every transaction runs on it; the
   * invalidation tracker behind the LiveData queries also comes from it.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Favorite to the 47 placeholders of the insert; insert and insertMultiple both go
   * through it.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  /**
   * One shared instance converts list fields to and from the single strings stored in their
   * columns.
   */
  private final Converters __converters = new Converters();

  /**
   * A SharedSQLiteStatement compiles its SQL on first acquire and hands the same statement out
   * again after release; a call that finds it still acquired gets a freshly compiled one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritesFromSeries;

  /**
   * A different statement from the field above despite the similar name; only the three-argument
   * deleteFavoritesFromSeries uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritesFromSeries_1;

  /**
   * Builds the adapter and the delete statements only; none of their SQL is compiled until the
   * first acquire.
   */
  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: storing a favorite again overwrites the row with the same _id.
        return "INSERT OR REPLACE INTO `favorites` (`_id`,`seriesId`,`id`,`channelId`,`title`,`text`,`airTime`,`airTimeEnd`,`bruttoLength`,`genreId`,`genreName`,`categoryId`,`categoryName`,`isNew`,`isLive`,`isHd`,`is16To9`,`isDolbyDigital`,`isLastBroadcast`,`isYouthProtected`,`originalTitle`,`countryOfProduction`,`showviewNumber`,`contentId`,`referenceNumber`,`weblink`,`season`,`episode`,`subTitle`,`images`,`productionYear`,`persons`,`imdbId`,`leadText`,`ratings`,`conclusion`,`ageRating`,`movieStarValue`,`hasTrailer`,`highlightCategory`,`isDetailed`,`image_id`,`caption`,`fileName`,`serviceUrl`,`imageFilepathBig`,`imageFilepathSmall`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder n is the n-th column named in createQuery, so a change to that column list
      // must shift every index here with it. Each nullable value binds NULL when absent rather
      // than a default.
      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A NULL seriesId marks a favorite tied to no series; the seriesId deletes and
        // getBySeriesId never match such a row, since NULL equals nothing in SQL.
        if (value.getSeriesId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSeriesId());
        }
        // The broadcast takes columns 3 to 47, bound as ProgramDao_Impl binds a broadcasts row.
        final Broadcast _tmpBroadcast = value.getBroadcast();
        if (_tmpBroadcast.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpBroadcast.getId());
        }
        if (_tmpBroadcast.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmpBroadcast.getChannelId());
        }
        if (_tmpBroadcast.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpBroadcast.getTitle());
        }
        if (_tmpBroadcast.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpBroadcast.getText());
        }
        if (_tmpBroadcast.getAirTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpBroadcast.getAirTime());
        }
        if (_tmpBroadcast.getAirTimeEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpBroadcast.getAirTimeEnd());
        }
        if (_tmpBroadcast.getBruttoLength() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpBroadcast.getBruttoLength());
        }
        if (_tmpBroadcast.getGenreId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmpBroadcast.getGenreId());
        }
        if (_tmpBroadcast.getGenreName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpBroadcast.getGenreName());
        }
        if (_tmpBroadcast.getCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpBroadcast.getCategoryId());
        }
        if (_tmpBroadcast.getCategoryName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmpBroadcast.getCategoryName());
        }
        // Nullable booleans are stored as 1, 0 or NULL, so all three states survive the round
        // trip; for example isNew false binds 0, and an unknown isNew binds NULL.
        final Integer _tmp;
        if (_tmpBroadcast.isNew() == null) {
          _tmp = null;
        } else {
          _tmp = _tmpBroadcast.isNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final Integer _tmp_1;
        if (_tmpBroadcast.isLive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpBroadcast.isLive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (_tmpBroadcast.isHd() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmpBroadcast.isHd() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (_tmpBroadcast.is16To9() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmpBroadcast.is16To9() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        final Integer _tmp_4;
        if (_tmpBroadcast.isDolbyDigital() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmpBroadcast.isDolbyDigital() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (_tmpBroadcast.isLastBroadcast() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmpBroadcast.isLastBroadcast() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
        final Integer _tmp_6;
        if (_tmpBroadcast.isYouthProtected() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmpBroadcast.isYouthProtected() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_6);
        }
        if (_tmpBroadcast.getOriginalTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpBroadcast.getOriginalTitle());
        }
        if (_tmpBroadcast.getCountryOfProduction() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpBroadcast.getCountryOfProduction());
        }
        if (_tmpBroadcast.getShowviewNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpBroadcast.getShowviewNumber());
        }
        if (_tmpBroadcast.getContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmpBroadcast.getContentId());
        }
        if (_tmpBroadcast.getReferenceNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmpBroadcast.getReferenceNumber());
        }
        if (_tmpBroadcast.getWeblink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpBroadcast.getWeblink());
        }
        if (_tmpBroadcast.getSeason() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmpBroadcast.getSeason());
        }
        if (_tmpBroadcast.getEpisode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmpBroadcast.getEpisode());
        }
        if (_tmpBroadcast.getSubTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmpBroadcast.getSubTitle());
        }
        // The images list is stored as the single string Converters makes of it; a null result
        // binds NULL, and the reader passes the column back through toImageList.
        final String _tmp_7 = __converters.fromImageList(_tmpBroadcast.getImages());
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_7);
        }
        if (_tmpBroadcast.getProductionYear() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmpBroadcast.getProductionYear());
        }
        // Persons are stored in the same way as images, as one string from the shared Converters
        // instance.
        final String _tmp_8 = __converters.fromPersonList(_tmpBroadcast.getPersons());
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_8);
        }
        if (_tmpBroadcast.getImdbId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmpBroadcast.getImdbId());
        }
        if (_tmpBroadcast.getLeadText() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmpBroadcast.getLeadText());
        }
        // Ratings follow the same pattern, read back through toRatingList.
        final String _tmp_9 = __converters.fromRatingList(_tmpBroadcast.getRatings());
        if (_tmp_9 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_9);
        }
        if (_tmpBroadcast.getConclusion() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmpBroadcast.getConclusion());
        }
        if (_tmpBroadcast.getAgeRating() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmpBroadcast.getAgeRating());
        }
        if (_tmpBroadcast.getMovieStarValue() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmpBroadcast.getMovieStarValue());
        }
        final Integer _tmp_10;
        if (_tmpBroadcast.getHasTrailer() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmpBroadcast.getHasTrailer() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_10);
        }
        if (_tmpBroadcast.getHighlightCategory() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmpBroadcast.getHighlightCategory());
        }
        // isDetailed is a plain boolean, so column 41 always gets 0 or 1 and never NULL.
        final int _tmp_11 = _tmpBroadcast.isDetailed() ? 1 : 0;
        stmt.bindLong(41, _tmp_11);
        // The preview image is spread over columns 42 to 47 instead of being stored as one string;
        // with no image all six are NULL, which the reader turns back into a null image.
        final Image _tmpPreviewImage = _tmpBroadcast.getPreviewImage();
        if (_tmpPreviewImage != null) {
          if (_tmpPreviewImage.getId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPreviewImage.getId());
          }
          if (_tmpPreviewImage.getCaption() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPreviewImage.getCaption());
          }
          if (_tmpPreviewImage.getFileName() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPreviewImage.getFileName());
          }
          if (_tmpPreviewImage.getServiceUrl() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpPreviewImage.getServiceUrl());
          }
          // Example: an image with a caption but no file path binds columns 42 to 45 from the
          // image and NULL to 46 and 47, and reads back as an Image whose filepath is null.
          final Filepath _tmpFilepath = _tmpPreviewImage.getFilepath();
          if (_tmpFilepath != null) {
            if (_tmpFilepath.getImageFilepathBig() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpFilepath.getImageFilepathBig());
            }
            if (_tmpFilepath.getImageFilepathSmall() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpFilepath.getImageFilepathSmall());
            }
          } else {
            stmt.bindNull(46);
            stmt.bindNull(47);
          }
        } else {
          // Every placeholder is bound on every call, so a reused statement never carries values
          // left over from a favorite bound before.
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorites WHERE _id = ?";
        return _query;
      }
    };
    // Removes favorites that started before the given time; the cut-off value comes from the
    // caller.
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // airTime is compared with the bound value as text, so both must use the same format.
        final String _query = "DELETE FROM favorites WHERE airTime < ?";
        return _query;
      }
    };
    // Removes all favorites of one series at once, whatever their channel or time.
    this.__preparedStmtOfDeleteFavoritesFromSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorites WHERE seriesId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoritesFromSeries_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that belong to a series are removed.
        final String _query = "DELETE FROM favorites WHERE title = ? AND airTime < ? AND channelId = ? AND seriesId IS NOT NULL";
        return _query;
      }
    };
  }

  /**
   * Blocking; a favorite with the same id is replaced.
   */
  @Override
  public void insert(final Favorite favorite) {
    // Room's check that fails when this thread carries the context of a suspending transaction it
    // is not part of; it guards each blocking write here.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking; all favorites are written in one transaction, so either all of them are kept or none.
   */
  @Override
  public void insertMultiple(final List<Favorite> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in list order, so of two favorites with the same _id in one list the
      // later one is the one kept.
      __insertionAdapterOfFavorite.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // With a null id the statement compares _id = NULL, which is never true in SQL, so nothing is
    // deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement goes back for
      // reuse whether the delete succeeds or throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * The statement is built per call with one placeholder for each id.
   */
  @Override
  public void deleteMultiple(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // Example: three ids give DELETE FROM favorites WHERE _id IN(?,?,?), and the ids bind in list
    // order from index 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM favorites WHERE _id IN(");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on the list size, so it cannot
    // be one of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null entry binds NULL, which matches no row, while the other ids in the list are still
    // deleted.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOld(final String time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    int _argIndex = 1;
    // A null time makes airTime < NULL unknown for every row, so nothing is deleted.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOld.release(_stmt);
    }
  }

  @Override
  public void deleteFavoritesFromSeries(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoritesFromSeries.acquire();
    int _argIndex = 1;
    // Rows whose seriesId is NULL are never removed here, and an id with no favorites removes
    // nothing without an error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoritesFromSeries.release(_stmt);
    }
  }

  @Override
  public void deleteFavoritesFromSeries(final String title, final String time, final int channel) {
    // Removes earlier airings of one title on one channel: for title X, channel 5 and time T,
    // series rows of X on channel 5 starting before T go, while later airings and rows on other
    // channels stay.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoritesFromSeries_1.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // Indexes follow the placeholder order in the statement: title first, then airTime, then
    // channelId.
    _argIndex = 2;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, channel);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoritesFromSeries_1.release(_stmt);
    }
  }

  /**
   * Grouped by channel, then by start time; equal slots put higher ratings first and titles sort
   * ignoring case. The LiveData runs the query again whenever favorites changes.
   */
  @Override
  public LiveData<List<Favorite>> queryAll() {
    final String _sql = "SELECT * FROM favorites ORDER BY channelId ASC, airTime ASC, movieStarValue DESC, title COLLATE NOCASE ASC";
    // The pooled query takes no arguments and lives as long as the LiveData's callable, because it
    // is run again on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction; the LiveData queries when it gains an
    // active observer and again after each change to favorites while it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        // Example for the ORDER BY: two favorites on channel 3 at the same airTime with ratings 5
        // and 2 list 5 first; SQLite sorts NULL lowest, so a NULL rating comes last under DESC,
        // and with equal ratings abc comes before Abd.
        return __readFavorites(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when the callable is garbage-collected,
        // not after each run.
        _statement.release();
      }
    });
  }

  /**
   * Emits every stored favorite, in no defined order.
   */
  @Override
  public Single<List<Favorite>> getAll() {
    final String _sql = "SELECT * FROM favorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription; an empty table gives an empty list, and a database
    // error reaches the subscriber as onError.
    return RxRoom.createSingle(new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        return __readFavorites(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> liveIds() {
    // Reads only the _id column, in no defined order, and refreshes on the same table changes as
    // queryAll.
    final String _sql = "SELECT _id FROM favorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // __readStrings takes column 0, which here is _id.
        return __readStrings(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fails with EmptyResultSetException when no favorite has this id.
   */
  @Override
  public Single<Favorite> get(final String id) {
    final String _sql = "SELECT * FROM favorites WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id compares _id = NULL, finds no row, and so ends in the EmptyResultSetException
    // below.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Favorite>() {
      @Override
      public Favorite call() throws Exception {
        final List<Favorite> _list = __readFavorites(DBUtil.query(__db, _statement, false, null));
        // An id without a row ends the Single with onError instead of emitting null; the first row
        // is taken, and since _id keys the table there is at most one.
        if (_list.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the favorites one by one and then completes. The rows are read in one go when the
   * Observable is subscribed, so later changes are not seen.
   */
  @Override
  public Observable<Favorite> enumerateAll() {
    // An empty table completes without emitting, and an error from getAll ends the Observable with
    // onError.
    return getAll().flattenAsObservable(new Function<List<Favorite>, Iterable<Favorite>>() {
      @Override
      public Iterable<Favorite> apply(List<Favorite> favorites) {
        // The list itself is handed on, and flattenAsObservable emits its elements in list order.
        return favorites;
      }
    });
  }

  @Override
  public Single<List<String>> getBySeriesId(final int seriesId) {
    // Returns the _id of every favorite in the series; an unknown series, or rows with a NULL
    // seriesId, yield an empty list rather than an error.
    final String _sql = "SELECT _id FROM favorites WHERE seriesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        return __readStrings(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of the cursor and closes it, even when a row fails to read.
   */
  private List<Favorite> __readFavorites(final Cursor _cursor) {
    try {
      // Only the favorite's own two columns are looked up here; the broadcast reader finds the
      // rest by name, so the column order of SELECT * does not matter. A missing column throws.
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      // Sized by the row count, so reading every row does not regrow the list.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFavoriteId;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmpFavoriteId = null;
        } else {
          _tmpFavoriteId = _cursor.getString(_cursorIndexOfFavoriteId);
        }
        final Integer _tmpSeriesId;
        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
          _tmpSeriesId = null;
        } else {
          _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        }
        // The shared reader takes the cursor at its current row together with this instance's
        // converters, so list columns are decoded by the same Converters that encoded them in
        // bind.
        final Broadcast _tmpBroadcast = __entityCursorConverter_comCyrolioTvmovieDataBroadcast(_cursor, __converters);
        // The constructor takes id, broadcast and seriesId in that order, not in column order.
        _result.add(new Favorite(_tmpFavoriteId, _tmpBroadcast, _tmpSeriesId));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads the first column of every row as text and closes the cursor.
   */
  private List<String> __readStrings(final Cursor _cursor) {
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL in column 0 becomes a null entry, so the list has exactly one element per row.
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
   * Reads the broadcast columns of the cursor's current row, the preview image included, in the
   * same way ProgramDao_Impl reads the broadcasts table. Column positions are looked up by name, so
   * the extra columns of the calling table may sit anywhere. Hot7Dao_Impl reads its rows with it too.
   */
  public static Broadcast __entityCursorConverter_comCyrolioTvmovieDataBroadcast(final Cursor _cursor,
      final Converters __converters) {
    // Indexes are looked up by name on every call; the reader never moves the cursor, so the
    // caller must already have it on a row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfAirTime = CursorUtil.getColumnIndexOrThrow(_cursor, "airTime");
    final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
    final int _cursorIndexOfBruttoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "bruttoLength");
    final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genreId");
    final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
    final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
    final int _cursorIndexOfIsHd = CursorUtil.getColumnIndexOrThrow(_cursor, "isHd");
    final int _cursorIndexOfIs16To9 = CursorUtil.getColumnIndexOrThrow(_cursor, "is16To9");
    final int _cursorIndexOfIsDolbyDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDolbyDigital");
    final int _cursorIndexOfIsLastBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastBroadcast");
    final int _cursorIndexOfIsYouthProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isYouthProtected");
    final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTitle");
    final int _cursorIndexOfCountryOfProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "countryOfProduction");
    final int _cursorIndexOfShowviewNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "showviewNumber");
    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
    final int _cursorIndexOfWeblink = CursorUtil.getColumnIndexOrThrow(_cursor, "weblink");
    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
    final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
    final int _cursorIndexOfPersons = CursorUtil.getColumnIndexOrThrow(_cursor, "persons");
    final int _cursorIndexOfImdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbId");
    final int _cursorIndexOfLeadText = CursorUtil.getColumnIndexOrThrow(_cursor, "leadText");
    final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
    final int _cursorIndexOfConclusion = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusion");
    final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
    final int _cursorIndexOfMovieStarValue = CursorUtil.getColumnIndexOrThrow(_cursor, "movieStarValue");
    final int _cursorIndexOfHasTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTrailer");
    final int _cursorIndexOfHighlightCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightCategory");
    final int _cursorIndexOfIsDetailed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailed");
    // image_id holds the preview image's id, kept apart from the broadcast's own id column that
    // shares the row.
    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
    final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
    final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
    final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
    final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
    final String _tmpId;
    // Each nullable column is checked with isNull first, so NULL comes back as null; for example a
    // NULL channelId gives a null Integer instead of a number read from NULL.
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getString(_cursorIndexOfId);
    }
    final Integer _tmpChannelId;
    if (_cursor.isNull(_cursorIndexOfChannelId)) {
      _tmpChannelId = null;
    } else {
      _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
    }
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpText;
    if (_cursor.isNull(_cursorIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = _cursor.getString(_cursorIndexOfText);
    }
    final String _tmpAirTime;
    if (_cursor.isNull(_cursorIndexOfAirTime)) {
      _tmpAirTime = null;
    } else {
      _tmpAirTime = _cursor.getString(_cursorIndexOfAirTime);
    }
    final String _tmpAirTimeEnd;
    if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
      _tmpAirTimeEnd = null;
    } else {
      _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
    }
    final Integer _tmpBruttoLength;
    if (_cursor.isNull(_cursorIndexOfBruttoLength)) {
      _tmpBruttoLength = null;
    } else {
      _tmpBruttoLength = _cursor.getInt(_cursorIndexOfBruttoLength);
    }
    final Integer _tmpGenreId;
    if (_cursor.isNull(_cursorIndexOfGenreId)) {
      _tmpGenreId = null;
    } else {
      _tmpGenreId = _cursor.getInt(_cursorIndexOfGenreId);
    }
    final String _tmpGenreName;
    if (_cursor.isNull(_cursorIndexOfGenreName)) {
      _tmpGenreName = null;
    } else {
      _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
    }
    final String _tmpCategoryId;
    if (_cursor.isNull(_cursorIndexOfCategoryId)) {
      _tmpCategoryId = null;
    } else {
      _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
    }
    final String _tmpCategoryName;
    if (_cursor.isNull(_cursorIndexOfCategoryName)) {
      _tmpCategoryName = null;
    } else {
      _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
    }
    final Boolean _tmpIsNew;
    final Integer _tmp;
    if (_cursor.isNull(_cursorIndexOfIsNew)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getInt(_cursorIndexOfIsNew);
    }
    if (_tmp == null) {
      _tmpIsNew = null;
    } else {
      // Any non-zero value reads as true and NULL stays null, matching the 1, 0 or NULL that bind
      // writes; a stored 2 would also read as true.
      _tmpIsNew = _tmp != 0;
    }
    final Boolean _tmpIsLive;
    final Integer _tmp_1;
    if (_cursor.isNull(_cursorIndexOfIsLive)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive);
    }
    if (_tmp_1 == null) {
      _tmpIsLive = null;
    } else {
      _tmpIsLive = _tmp_1 != 0;
    }
    final Boolean _tmpIsHd;
    final Integer _tmp_2;
    if (_cursor.isNull(_cursorIndexOfIsHd)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsHd);
    }
    if (_tmp_2 == null) {
      _tmpIsHd = null;
    } else {
      _tmpIsHd = _tmp_2 != 0;
    }
    final Boolean _tmpIs16To9;
    final Integer _tmp_3;
    if (_cursor.isNull(_cursorIndexOfIs16To9)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = _cursor.getInt(_cursorIndexOfIs16To9);
    }
    if (_tmp_3 == null) {
      _tmpIs16To9 = null;
    } else {
      _tmpIs16To9 = _tmp_3 != 0;
    }
    final Boolean _tmpIsDolbyDigital;
    final Integer _tmp_4;
    if (_cursor.isNull(_cursorIndexOfIsDolbyDigital)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getInt(_cursorIndexOfIsDolbyDigital);
    }
    if (_tmp_4 == null) {
      _tmpIsDolbyDigital = null;
    } else {
      _tmpIsDolbyDigital = _tmp_4 != 0;
    }
    final Boolean _tmpIsLastBroadcast;
    final Integer _tmp_5;
    if (_cursor.isNull(_cursorIndexOfIsLastBroadcast)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getInt(_cursorIndexOfIsLastBroadcast);
    }
    if (_tmp_5 == null) {
      _tmpIsLastBroadcast = null;
    } else {
      _tmpIsLastBroadcast = _tmp_5 != 0;
    }
    final Boolean _tmpIsYouthProtected;
    final Integer _tmp_6;
    if (_cursor.isNull(_cursorIndexOfIsYouthProtected)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getInt(_cursorIndexOfIsYouthProtected);
    }
    if (_tmp_6 == null) {
      _tmpIsYouthProtected = null;
    } else {
      _tmpIsYouthProtected = _tmp_6 != 0;
    }
    final String _tmpOriginalTitle;
    if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
      _tmpOriginalTitle = null;
    } else {
      _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
    }
    final String _tmpCountryOfProduction;
    if (_cursor.isNull(_cursorIndexOfCountryOfProduction)) {
      _tmpCountryOfProduction = null;
    } else {
      _tmpCountryOfProduction = _cursor.getString(_cursorIndexOfCountryOfProduction);
    }
    final String _tmpShowviewNumber;
    if (_cursor.isNull(_cursorIndexOfShowviewNumber)) {
      _tmpShowviewNumber = null;
    } else {
      _tmpShowviewNumber = _cursor.getString(_cursorIndexOfShowviewNumber);
    }
    final Integer _tmpContentId;
    if (_cursor.isNull(_cursorIndexOfContentId)) {
      _tmpContentId = null;
    } else {
      _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
    }
    final String _tmpReferenceNumber;
    if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
      _tmpReferenceNumber = null;
    } else {
      _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
    }
    final String _tmpWeblink;
    if (_cursor.isNull(_cursorIndexOfWeblink)) {
      _tmpWeblink = null;
    } else {
      _tmpWeblink = _cursor.getString(_cursorIndexOfWeblink);
    }
    final Integer _tmpSeason;
    if (_cursor.isNull(_cursorIndexOfSeason)) {
      _tmpSeason = null;
    } else {
      _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
    }
    final Integer _tmpEpisode;
    if (_cursor.isNull(_cursorIndexOfEpisode)) {
      _tmpEpisode = null;
    } else {
      _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
    }
    final String _tmpSubTitle;
    if (_cursor.isNull(_cursorIndexOfSubTitle)) {
      _tmpSubTitle = null;
    } else {
      _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
    }
    final String _tmp_7;
    if (_cursor.isNull(_cursorIndexOfImages)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getString(_cursorIndexOfImages);
    }
    // The stored string, or null, goes through the same Converters method family that encoded the
    // list in bind.
    final List<Image> _tmpImages = __converters.toImageList(_tmp_7);
    final Integer _tmpProductionYear;
    if (_cursor.isNull(_cursorIndexOfProductionYear)) {
      _tmpProductionYear = null;
    } else {
      _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
    }
    final String _tmp_8;
    if (_cursor.isNull(_cursorIndexOfPersons)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = _cursor.getString(_cursorIndexOfPersons);
    }
    final List<Person> _tmpPersons = __converters.toPersonList(_tmp_8);
    final String _tmpImdbId;
    if (_cursor.isNull(_cursorIndexOfImdbId)) {
      _tmpImdbId = null;
    } else {
      _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
    }
    final String _tmpLeadText;
    if (_cursor.isNull(_cursorIndexOfLeadText)) {
      _tmpLeadText = null;
    } else {
      _tmpLeadText = _cursor.getString(_cursorIndexOfLeadText);
    }
    final String _tmp_9;
    if (_cursor.isNull(_cursorIndexOfRatings)) {
      _tmp_9 = null;
    } else {
      _tmp_9 = _cursor.getString(_cursorIndexOfRatings);
    }
    final List<Rating> _tmpRatings = __converters.toRatingList(_tmp_9);
    final String _tmpConclusion;
    if (_cursor.isNull(_cursorIndexOfConclusion)) {
      _tmpConclusion = null;
    } else {
      _tmpConclusion = _cursor.getString(_cursorIndexOfConclusion);
    }
    final String _tmpAgeRating;
    if (_cursor.isNull(_cursorIndexOfAgeRating)) {
      _tmpAgeRating = null;
    } else {
      _tmpAgeRating = _cursor.getString(_cursorIndexOfAgeRating);
    }
    final Integer _tmpMovieStarValue;
    if (_cursor.isNull(_cursorIndexOfMovieStarValue)) {
      _tmpMovieStarValue = null;
    } else {
      _tmpMovieStarValue = _cursor.getInt(_cursorIndexOfMovieStarValue);
    }
    final Boolean _tmpHasTrailer;
    final Integer _tmp_10;
    if (_cursor.isNull(_cursorIndexOfHasTrailer)) {
      _tmp_10 = null;
    } else {
      _tmp_10 = _cursor.getInt(_cursorIndexOfHasTrailer);
    }
    if (_tmp_10 == null) {
      _tmpHasTrailer = null;
    } else {
      _tmpHasTrailer = _tmp_10 != 0;
    }
    final String _tmpHighlightCategory;
    if (_cursor.isNull(_cursorIndexOfHighlightCategory)) {
      _tmpHighlightCategory = null;
    } else {
      _tmpHighlightCategory = _cursor.getString(_cursorIndexOfHighlightCategory);
    }
    final boolean _tmpIsDetailed;
    final int _tmp_11;
    // Read without a NULL check, matching bind, which always writes 0 or 1 to this column.
    _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
    _tmpIsDetailed = _tmp_11 != 0;
    final Image _tmpPreviewImage;
    // The preview image is null only when all six of its columns are NULL; a single value, for
    // example only a caption, builds an Image whose other fields are null. An image bound with
    // every field null therefore reads back as null.
    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfServiceUrl) && _cursor.isNull(_cursorIndexOfImageFilepathBig) && _cursor.isNull(_cursorIndexOfImageFilepathSmall))) {
      final String _tmpId_1;
      if (_cursor.isNull(_cursorIndexOfId_1)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
      }
      final String _tmpCaption;
      if (_cursor.isNull(_cursorIndexOfCaption)) {
        _tmpCaption = null;
      } else {
        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
      }
      final String _tmpFileName;
      if (_cursor.isNull(_cursorIndexOfFileName)) {
        _tmpFileName = null;
      } else {
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
      }
      final String _tmpServiceUrl;
      if (_cursor.isNull(_cursorIndexOfServiceUrl)) {
        _tmpServiceUrl = null;
      } else {
        _tmpServiceUrl = _cursor.getString(_cursorIndexOfServiceUrl);
      }
      final Filepath _tmpFilepath;
      // Likewise the Filepath exists when at least one of the two path columns holds a value, and
      // comes back as null when both are NULL.
      if (!(_cursor.isNull(_cursorIndexOfImageFilepathBig) && _cursor.isNull(_cursorIndexOfImageFilepathSmall))) {
        final String _tmpImageFilepathBig;
        if (_cursor.isNull(_cursorIndexOfImageFilepathBig)) {
          _tmpImageFilepathBig = null;
        } else {
          _tmpImageFilepathBig = _cursor.getString(_cursorIndexOfImageFilepathBig);
        }
        final String _tmpImageFilepathSmall;
        if (_cursor.isNull(_cursorIndexOfImageFilepathSmall)) {
          _tmpImageFilepathSmall = null;
        } else {
          _tmpImageFilepathSmall = _cursor.getString(_cursorIndexOfImageFilepathSmall);
        }
        _tmpFilepath = new Filepath(_tmpImageFilepathBig,_tmpImageFilepathSmall);
      } else {
        _tmpFilepath = null;
      }
      // Image takes id, filepath, caption, fileName and serviceUrl, an order unlike that of its
      // columns.
      _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
    } else {
      _tmpPreviewImage = null;
    }
    // Arguments follow the Broadcast constructor, which takes the preview image right after
    // episode rather than last as in the columns, so a change to either order must be matched
    // here.
    final Broadcast _tmpBroadcast = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
    return _tmpBroadcast;
  }

  /**
   * No converter has to be supplied from outside, since this class creates its own Converters
   * instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
