package com.cyrolio.tvmovie.data.program;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.cyrolio.tvmovie.data.Categories;
import com.cyrolio.tvmovie.data.Category;
import com.cyrolio.tvmovie.data.Person;
import com.cyrolio.tvmovie.data.detail.Filepath;
import com.cyrolio.tvmovie.data.detail.Image;
import com.cyrolio.tvmovie.data.detail.Rating;
import com.cyrolio.tvmovie.utils.Converters;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance works against the single RoomDatabase handed to its constructor. Every helper
 * built below is tied to that same database object, so the transactions opened by the write
 * methods and the cursors opened by the read methods all go through it.
 */
public final class ProgramDao_Impl implements ProgramDao {
  /**
   * Used for every transaction begin, commit and end and for every cursor query in this class. The
   * constructor parameter of the same name shadows this field, so the helpers in the constructor
   * receive the parameter directly; both refer to the same object.
   */
  private final RoomDatabase __db;

  /**
   * Writes one broadcasts row per entity with INSERT OR REPLACE. insert and insertAll both reuse
   * it; for a list it binds and executes its statement once per element.
   */
  private final EntityInsertionAdapter<Broadcast> __insertionAdapterOfBroadcast;

  /**
   * Writes one daily_tip row from a Categories object; only insertDailyTip uses it.
   */
  private final EntityInsertionAdapter<Categories> __insertionAdapterOfCategories;

  /**
   * Shared by every bind method and every row reader below for the images, persons, ratings and
   * categories columns, which are stored as strings. Because it is a field initializer it is
   * assigned before the constructor body runs, so it is already set by the time any anonymous
   * adapter calls back into this instance.
   */
  private final Converters __converters = new Converters();

  /**
   * Removes the broadcasts row matched by the entity's id; no other field of the Broadcast is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter<Broadcast> __deletionAdapterOfBroadcast;

  /**
   * Rewrites every column of the broadcasts row whose id equals the entity's id; unlike the
   * insertion adapter it never creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<Broadcast> __updateAdapterOfBroadcast;

  /**
   * Pooled DELETE with one time placeholder; deleteOldEntries acquires it, binds the cutoff and
   * releases it again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldEntries;

  /**
   * Only wires up the helpers; no SQL runs here. Each anonymous class supplies its SQL text and,
   * where needed, a bind method that writes an entity's fields into the placeholders in the exact
   * order of the SQL column list. Changing either the SQL or the bind method alone would shift
   * values into the wrong columns.
   */
  public ProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for Broadcast. Its createQuery and bind must agree placeholder by
    // placeholder: index n in bind fills the nth column named in the INSERT.
    this.__insertionAdapterOfBroadcast = new EntityInsertionAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n of this list, so bind below must use indices 1 to 45 in
        // this order. OR REPLACE means a row that clashes with an existing one on a key replaces
        // it. Re-inserting a broadcast with a stored id therefore overwrites all 45 columns,
        // including those the new object leaves null.
        return "INSERT OR REPLACE INTO `broadcasts` (`id`,`channelId`,`title`,`text`,`airTime`,`airTimeEnd`,`bruttoLength`,`genreId`,`genreName`,`categoryId`,`categoryName`,`isNew`,`isLive`,`isHd`,`is16To9`,`isDolbyDigital`,`isLastBroadcast`,`isYouthProtected`,`originalTitle`,`countryOfProduction`,`showviewNumber`,`contentId`,`referenceNumber`,`weblink`,`season`,`episode`,`subTitle`,`images`,`productionYear`,`persons`,`imdbId`,`leadText`,`ratings`,`conclusion`,`ageRating`,`movieStarValue`,`hasTrailer`,`highlightCategory`,`isDetailed`,`image_id`,`caption`,`fileName`,`serviceUrl`,`imageFilepathBig`,`imageFilepathSmall`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        // Every nullable field follows this pattern: a null wrapper writes SQL NULL, and anything
        // else goes through the typed bind call. Binding NULL explicitly means each of the 45
        // placeholders is set on every call, which matters because the same compiled statement
        // serves each entity of a list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          // channelId is an Integer in the entity, but SQLite integers are bound as long, so the
          // unboxed value is widened; the query methods read it back with getInt.
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getAirTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAirTime());
        }
        if (value.getAirTimeEnd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAirTimeEnd());
        }
        if (value.getBruttoLength() == null) {
          stmt.bindNull(7);
        } else {
          // bruttoLength is stored as a plain integer. getBroadcastsForChannelFiltered compares
          // this column with 180 in SQL, so a broadcast saved with a null bruttoLength never
          // appears in that filtered query.
          stmt.bindLong(7, value.getBruttoLength());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGenreId());
        }
        if (value.getGenreName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenreName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryName());
        }
        final Integer _tmp;
        // Nullable Booleans are stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The readers turn any non-zero integer back into true, so a stored 1
        // yields true and a stored NULL yields null rather than false. The same two-step pattern
        // repeats for isLive through isYouthProtected and for hasTrailer.
        if (value.isNew() == null) {
          _tmp = null;
        } else {
          _tmp = value.isNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isLive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isHd() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHd() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.is16To9() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.is16To9() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isDolbyDigital() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isDolbyDigital() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isLastBroadcast() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isLastBroadcast() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isYouthProtected() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isYouthProtected() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        if (value.getOriginalTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOriginalTitle());
        }
        if (value.getCountryOfProduction() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountryOfProduction());
        }
        if (value.getShowviewNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShowviewNumber());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getContentId());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferenceNumber());
        }
        if (value.getWeblink() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWeblink());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSeason());
        }
        if (value.getEpisode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getEpisode());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSubTitle());
        }
        // The image list is flattened into one string by fromImageList. If that returns null the
        // column gets NULL; otherwise the string is stored as-is and decoded again by toImageList
        // when read.
        final String _tmp_7 = __converters.fromImageList(value.getImages());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getProductionYear());
        }
        // Persons are stored as one converted string, like images. The query methods pass this
        // text to toPersonList, so a round trip only works while the two converter methods stay
        // inverse to each other.
        final String _tmp_8 = __converters.fromPersonList(value.getPersons());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        if (value.getImdbId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getImdbId());
        }
        if (value.getLeadText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLeadText());
        }
        // Ratings use the same string conversion; whatever text fromRatingList produces is what
        // column 33 holds.
        final String _tmp_9 = __converters.fromRatingList(value.getRatings());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        if (value.getConclusion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getConclusion());
        }
        if (value.getAgeRating() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAgeRating());
        }
        if (value.getMovieStarValue() == null) {
          stmt.bindNull(36);
        } else {
          // movieStarValue is written exactly as the Integer holds it, or as NULL; no range is
          // checked on the way in.
          stmt.bindLong(36, value.getMovieStarValue());
        }
        final Integer _tmp_10;
        if (value.getHasTrailer() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getHasTrailer() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_10);
        }
        if (value.getHighlightCategory() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHighlightCategory());
        }
        // isDetailed is a primitive boolean, so it has no null case and column 39 always holds 0
        // or 1. The readers accordingly read it with getInt and no null check.
        final int _tmp_11 = value.isDetailed() ? 1 : 0;
        stmt.bindLong(39, _tmp_11);
        // The preview image has no table of its own. Its four own fields go to columns 40 to 43 of
        // this same row and its Filepath goes to 44 and 45, which is why the column list ends with
        // image_id, caption, fileName, serviceUrl, imageFilepathBig and imageFilepathSmall.
        final Image _tmpPreviewImage = value.getPreviewImage();
        if (_tmpPreviewImage != null) {
          // When an image is present, each of its four strings may still be null on its own; only
          // an absent image forces all six columns to NULL.
          if (_tmpPreviewImage.getId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPreviewImage.getId());
          }
          if (_tmpPreviewImage.getCaption() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPreviewImage.getCaption());
          }
          if (_tmpPreviewImage.getFileName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPreviewImage.getFileName());
          }
          if (_tmpPreviewImage.getServiceUrl() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPreviewImage.getServiceUrl());
          }
          final Filepath _tmpFilepath = _tmpPreviewImage.getFilepath();
          // The Filepath nested inside the preview image is flattened one level further; its two
          // strings take the last two placeholders.
          if (_tmpFilepath != null) {
            if (_tmpFilepath.getImageFilepathBig() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpFilepath.getImageFilepathBig());
            }
            if (_tmpFilepath.getImageFilepathSmall() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpFilepath.getImageFilepathSmall());
            }
          } else {
            // An image without a Filepath still writes NULL to both path columns, so a later read
            // sees both as NULL and rebuilds the image with a null Filepath.
            stmt.bindNull(44);
            stmt.bindNull(45);
          }
        } else {
          // With no preview image, all six image columns get NULL. On read, a row whose six image
          // columns are all NULL yields a null preview image, so an Image whose fields were all
          // null is stored the same way and comes back as null, not as an empty Image.
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // Insertion adapter for the two-column daily_tip table.
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a new tip that clashes with a stored row on the table's key overwrite
        // that row instead of failing; which column is the key is set by the entity definition,
        // not here.
        return "INSERT OR REPLACE INTO `daily_tip` (`categories`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categories value) {
        // The category list becomes a single string through the shared converter; getDailyTip
        // reverses this with toCategoryList.
        final String _tmp = __converters.fromCategoryList(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The date is stored exactly as given. getDailyTip later finds a row by exact string
        // equality on this column, so saving and loading must use identical date text.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
      }
    };
    // Delete adapter. It binds only the id, so two Broadcast objects with the same id delete the
    // same row whatever their other fields hold.
    this.__deletionAdapterOfBroadcast = new EntityDeletionOrUpdateAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id alone, which implies id is the identifying column for
        // broadcasts.
        return "DELETE FROM `broadcasts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        // A Broadcast with a null id binds NULL. Since id = NULL is never true in SQL, deleting it
        // removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. It matches a Broadcast to its stored row by id and replaces all 45 columns
    // from the object.
    this.__updateAdapterOfBroadcast = new EntityDeletionOrUpdateAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // SET covers all 45 columns in insertion order, and a 46th placeholder feeds the WHERE id.
        // OR ABORT makes a constraint violation fail this statement with an exception; the update
        // methods then end their transaction without marking it successful, so earlier writes in
        // that call roll back. If no row has the id, nothing changes and no row is created.
        return "UPDATE OR ABORT `broadcasts` SET `id` = ?,`channelId` = ?,`title` = ?,`text` = ?,`airTime` = ?,`airTimeEnd` = ?,`bruttoLength` = ?,`genreId` = ?,`genreName` = ?,`categoryId` = ?,`categoryName` = ?,`isNew` = ?,`isLive` = ?,`isHd` = ?,`is16To9` = ?,`isDolbyDigital` = ?,`isLastBroadcast` = ?,`isYouthProtected` = ?,`originalTitle` = ?,`countryOfProduction` = ?,`showviewNumber` = ?,`contentId` = ?,`referenceNumber` = ?,`weblink` = ?,`season` = ?,`episode` = ?,`subTitle` = ?,`images` = ?,`productionYear` = ?,`persons` = ?,`imdbId` = ?,`leadText` = ?,`ratings` = ?,`conclusion` = ?,`ageRating` = ?,`movieStarValue` = ?,`hasTrailer` = ?,`highlightCategory` = ?,`isDetailed` = ?,`image_id` = ?,`caption` = ?,`fileName` = ?,`serviceUrl` = ?,`imageFilepathBig` = ?,`imageFilepathSmall` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        // Indices 1 to 45 are bound exactly as in the insertion adapter, so a field added to the
        // entity must be added to both bind methods at the same position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getAirTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAirTime());
        }
        if (value.getAirTimeEnd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAirTimeEnd());
        }
        if (value.getBruttoLength() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getBruttoLength());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGenreId());
        }
        if (value.getGenreName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenreName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryName());
        }
        final Integer _tmp;
        // Flags get the same null, 1 or 0 encoding as on insert, so updating with a null flag
        // turns the stored value into NULL.
        if (value.isNew() == null) {
          _tmp = null;
        } else {
          _tmp = value.isNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isLive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isHd() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHd() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.is16To9() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.is16To9() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isDolbyDigital() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isDolbyDigital() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isLastBroadcast() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isLastBroadcast() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isYouthProtected() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isYouthProtected() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        if (value.getOriginalTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOriginalTitle());
        }
        if (value.getCountryOfProduction() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountryOfProduction());
        }
        if (value.getShowviewNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShowviewNumber());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getContentId());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferenceNumber());
        }
        if (value.getWeblink() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWeblink());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSeason());
        }
        if (value.getEpisode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getEpisode());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSubTitle());
        }
        // The lists are re-encoded on every update, so changing one element of a list rewrites the
        // whole converted string in that column.
        final String _tmp_7 = __converters.fromImageList(value.getImages());
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_7);
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getProductionYear());
        }
        final String _tmp_8 = __converters.fromPersonList(value.getPersons());
        if (_tmp_8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_8);
        }
        if (value.getImdbId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getImdbId());
        }
        if (value.getLeadText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLeadText());
        }
        final String _tmp_9 = __converters.fromRatingList(value.getRatings());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        if (value.getConclusion() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getConclusion());
        }
        if (value.getAgeRating() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAgeRating());
        }
        if (value.getMovieStarValue() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getMovieStarValue());
        }
        final Integer _tmp_10;
        if (value.getHasTrailer() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getHasTrailer() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_10);
        }
        if (value.getHighlightCategory() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHighlightCategory());
        }
        // isDetailed is written on every update from the object, so a stored 1 becomes 0 whenever
        // the updated object reports false.
        final int _tmp_11 = value.isDetailed() ? 1 : 0;
        stmt.bindLong(39, _tmp_11);
        // Preview image handling mirrors the insert: a null image writes NULL to all six columns,
        // which is how an update clears a previously stored image.
        final Image _tmpPreviewImage = value.getPreviewImage();
        if (_tmpPreviewImage != null) {
          if (_tmpPreviewImage.getId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPreviewImage.getId());
          }
          if (_tmpPreviewImage.getCaption() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPreviewImage.getCaption());
          }
          if (_tmpPreviewImage.getFileName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPreviewImage.getFileName());
          }
          if (_tmpPreviewImage.getServiceUrl() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPreviewImage.getServiceUrl());
          }
          final Filepath _tmpFilepath = _tmpPreviewImage.getFilepath();
          if (_tmpFilepath != null) {
            if (_tmpFilepath.getImageFilepathBig() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpFilepath.getImageFilepathBig());
            }
            if (_tmpFilepath.getImageFilepathSmall() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpFilepath.getImageFilepathSmall());
            }
          } else {
            stmt.bindNull(44);
            stmt.bindNull(45);
          }
        } else {
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // Placeholder 46 is the WHERE key. It comes from the same getId() as index 1, so the SET
        // never changes the id of the row it matches. Giving a stored broadcast a new id therefore
        // takes a delete and an insert rather than an update.
        if (value.getId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getId());
        }
      }
    };
    // Shared statement for deleteOldEntries. acquire hands out the statement and release returns
    // it, so the helper can serve the next call.
    this.__preparedStmtOfDeleteOldEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // airTimeEnd and the cutoff are both text, so < compares them as strings, not as points in
        // time. The cutoff must therefore sort like the stored values: with equal-width text, a
        // row ending "0900" is deleted by a cutoff of "1000", but mixed widths break this, because
        // "900" sorts after "1000".
        final String _query = "DELETE FROM broadcasts WHERE airTimeEnd < ?";
        return _query;
      }
    };
  }

  /**
   * Nothing is written when insert is called. Completable.fromCallable runs the callable only when
   * something subscribes, and again on each further subscription; the subscriber's scheduler
   * decides the thread.
   */
  @Override
  public Completable insert(final Broadcast broadcast) {
    // The callable carries the whole transaction, so each subscription opens and closes its own.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The write runs in its own transaction, so a failure leaves the table as it was.
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled INSERT OR REPLACE, binds the 45 columns and executes
          // it.
          __insertionAdapterOfBroadcast.insert(broadcast);
          // Marks the transaction for commit. If insert threw, this line is skipped,
          // endTransaction rolls the insert back, and the exception reaches the Completable's
          // subscriber as an error.
          __db.setTransactionSuccessful();
          // A Void callable can only return null, and Completable discards the value.
          return null;
        } finally {
          // Always ends the transaction, committing only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Like insert, but the whole list shares one transaction: if any element fails, none of the list
   * is kept. An empty list opens and commits a transaction that writes nothing. Elements with the
   * same key replace one another in list order, so the last one wins.
   */
  @Override
  public Completable insertAll(final List<Broadcast> broadcasts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction spans every element of the list, not one element at a time.
        __db.beginTransaction();
        try {
          // The adapter loops over the list and executes its statement once per element inside the
          // transaction opened above.
          __insertionAdapterOfBroadcast.insert(broadcasts);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs on the calling thread and blocks it until the commit, unlike the Completable-based
   * broadcast inserts.
   */
  @Override
  public void insertDailyTip(final Categories dailyTip) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction opens, so a misuse fails without touching the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A daily_tip row that clashes on its key is replaced, per the adapter's OR REPLACE.
      __insertionAdapterOfCategories.insert(dailyTip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Synchronous delete of the row with this broadcast's id. handle returns the number of rows
   * removed, but the count is dropped here, so deleting a broadcast that is not stored completes
   * silently.
   */
  @Override
  public void delete(final Broadcast broadcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the id and executes the DELETE once.
      __deletionAdapterOfBroadcast.handle(broadcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each broadcast's row by id inside one transaction, so either every matching row goes
   * or, if an exception interrupts the loop, none do. Broadcasts with no stored row are passed
   * over without error, and an empty list commits an empty transaction.
   */
  @Override
  public void deleteAll(final List<Broadcast> broadcasts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element, each time with that element's id.
      __deletionAdapterOfBroadcast.handleMultiple(broadcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Synchronous whole-row update matched by id. A broadcast without a stored row changes nothing,
   * and the count of affected rows is not returned.
   */
  @Override
  public void update(final Broadcast broadcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT failure throws out of handle, which skips setTransactionSuccessful, so the
      // transaction rolls back.
      __updateAdapterOfBroadcast.handle(broadcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All updates share one transaction. Each element runs its own UPDATE, and an exception from any
   * of them skips the commit, so updates already applied to earlier elements of the list are
   * rolled back too.
   */
  @Override
  public void updateAll(final List<Broadcast> broadcasts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound with its 46 values and executed in turn.
      __updateAdapterOfBroadcast.handleMultiple(broadcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every broadcast whose airTimeEnd sorts before timeNow and returns how many rows went.
   * A null timeNow binds NULL, and airTimeEnd < NULL is never true, so nothing is deleted and 0 is
   * returned. Rows with a NULL airTimeEnd are never removed by this method.
   */
  @Override
  public int deleteOldEntries(final String timeNow) {
    // Checked before the shared statement is acquired, so a misuse never leaves the statement
    // checked out.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and must be released on every path, which the
    // finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldEntries.acquire();
    int _argIndex = 1;
    // Only one placeholder, so the index stays 1.
    if (timeNow == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeNow);
    }
    // The transaction starts after binding; binding does not touch the table, so only the DELETE
    // itself needs rolling back on failure.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed. For example, with three
      // rows ending at "0800", "0900" and "1100" and a cutoff of "1000", it removes the first two
      // and returns 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the DELETE
      // has been committed or rolled back.
      __preparedStmtOfDeleteOldEntries.release(_stmt);
    }
  }

  /**
   * Returns every stored broadcast. The SQL has no ORDER BY, so the list order is whatever SQLite
   * yields, and callers that need a sequence must sort it themselves. Each subscription re-runs
   * the query against the current table.
   */
  @Override
  public Single<List<Broadcast>> getBroadcasts() {
    // No WHERE clause: every row is returned, including ones whose airTimeEnd has passed but which
    // deleteOldEntries has not yet removed.
    final String _sql = "SELECT * FROM broadcasts";
    // Pooled query object with zero bind arguments; it stays attached to this Single until the
    // callable below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on subscription and delivers its list as the Single's
    // value; an exception inside call reaches the subscriber as an error.
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        // A fresh cursor is opened for each subscription and closed in the finally block below,
        // even when building a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query rather than per row.
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema without one of
          // these 45 names fails here before any row is read.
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
          // image_id holds the preview image's id; its index variable carries a _1 suffix because
          // the broadcast's own id already uses the plain name.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // which the Single emits as a normal value, not as an error.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final String _tmpId;
            // Each nullable column is checked with isNull first, because the typed getters cannot
            // express SQL NULL; a NULL id, title and so on becomes a Java null in the Broadcast.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              // Integer columns written with bindLong are read back with getInt and boxed.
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
            // Boolean columns come back in two steps: first the integer or null, then null stays
            // null and any non-zero value becomes true. A stored 1 gives true, 0 gives false and
            // NULL gives null.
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
            // The images text, or null, goes to toImageList; whatever that returns, including for
            // null input, becomes the Broadcast's image list.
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
            // The persons text is decoded by toPersonList, the counterpart of the fromPersonList
            // call in bind.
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
            // The ratings text is decoded by toRatingList before the Broadcast is built.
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
            // isDetailed was always written as 0 or 1, so it is read with no null check straight
            // into a primitive boolean.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // The preview image is rebuilt only if at least one of its six flattened columns is
            // non-NULL. For example, a row with only caption set gives an Image whose caption is
            // filled and whose id, fileName, serviceUrl and Filepath are null; a row with all six
            // NULL gives no Image at all.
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
              // The Filepath is built only when one of the two path columns is non-NULL. If both
              // are NULL the Image gets a null Filepath, matching how bind writes a missing
              // Filepath.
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
              // Image's constructor takes id, Filepath, caption, fileName and serviceUrl in that
              // order, which differs from the column order. These arguments are all positional and
              // mostly strings, so swapping two would mix up fields without any compile error.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // The Broadcast constructor receives the preview image between episode and subTitle
            // and isDetailed last, an order unlike the table's columns. Every argument is
            // positional, so a change to the constructor must be mirrored in each query method of
            // this class.
            _item = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item);
          }
          // The list is returned only after every row has been converted; a failure on any row
          // propagates, and no partial list is emitted.
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the loop finished or threw.
          _cursor.close();
        }
      }

      // finalize returns the pooled query to Room's pool once the callable is garbage-collected,
      // so the bound query stays in use for as long as anything still holds the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns, ordered by start, every broadcast on any of the given channels that overlaps the
   * window from dayStart to dayEnd: it must end after dayStart and start at or before dayEnd. A
   * show that starts before dayStart but is still running at dayStart is therefore included.
   */
  @Override
  public Single<List<Broadcast>> getBroadcasts(final List<Integer> channels, final String dayStart,
      final String dayEnd) {
    // The IN list needs one placeholder per channel, so the SQL is built on each call instead of
    // being a fixed string.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM broadcasts WHERE channelId IN(");
    final int _inputSize = channels.size();
    // Appends _inputSize comma-separated question marks. For channels [3, 7] the finished SQL is
    // SELECT * FROM broadcasts WHERE channelId IN(?,?) AND airTimeEnd > ? AND airTime <= ? ORDER
    // BY airTime ASC.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND airTimeEnd > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND airTime <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY airTime ASC");
    final String _sql = _stringBuilder.toString();
    // Written as 1 + size + 1, it is the channel count plus the two window bounds; for two
    // channels that gives 4 placeholders.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Channels take placeholders 1 to size in list order. A null element binds NULL, which no
    // channelId equals, so it adds no rows.
    for (Integer _item : channels) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // dayStart comes right after the channels, at index size + 1; with two channels that is 3.
    _argIndex = 1 + _inputSize;
    if (dayStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayStart);
    }
    // dayEnd takes the last index, size + 2; with two channels that is 4. A null dayStart or
    // dayEnd binds NULL, and a comparison with NULL is never true, so the query then returns no
    // rows.
    _argIndex = 1 + _inputSize + 1;
    if (dayEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayEnd);
    }
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        // The channels and window were bound before the Single was created, so every subscription
        // re-runs the same query with the same arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name lookup as in the unfiltered query, so these reads do not depend on the
          // physical column order that SELECT * returns.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // Presized from the row count. When no broadcast of the listed channels overlaps the
          // window, the Single emits an empty list.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          // Rows arrive sorted by airTime across all requested channels, so broadcasts of
          // different channels are interleaved by start time rather than grouped by channel.
          while(_cursor.moveToNext()) {
            final Broadcast _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // channelId is never NULL in these rows, because a NULL column cannot satisfy the IN
            // test, although it is still read into a nullable Integer.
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
            // isNew is decoded from its 0, 1 or NULL integer; the nullable Boolean keeps a NULL
            // column distinct from false.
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
            // images, persons and ratings are decoded by the same converters as in the other
            // queries, so a format change in Converters affects all reads at once.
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
            // The primitive flag is read directly, with no null branch.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // Same six-column null test for the flattened preview image as in every other reader.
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
              // A Filepath exists only if at least one of its two path columns holds a value.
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
              // The rebuilt image becomes the Broadcast's preview image; its other fields may
              // still be null one by one.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // The result keeps the SQL order, so index 0 is the earliest-starting broadcast that
            // overlaps the window.
            _item_1 = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item_1);
          }
          // Emitted as the Single's value; the caller receives one combined list for all requested
          // channels.
          return _result;
        } finally {
          // The cursor is closed on both the normal and the exceptional path.
          _cursor.close();
        }
      }

      // The pooled query with its channel and window bindings goes back to the pool only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the broadcast with this id. The Single succeeds with the Broadcast, or fails with
   * EmptyResultSetException when no row matches, which includes a null id, since id = NULL matches
   * nothing.
   */
  @Override
  public Single<Broadcast> getBroadcast(final String id) {
    // Fixed SQL with one placeholder for the id.
    final String _sql = "SELECT * FROM broadcasts WHERE id = ?";
    // One bind argument is reserved for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query runs only when the Single is subscribed, so a broadcast inserted between creating
    // and subscribing to the Single is found.
    return RxRoom.createSingle(new Callable<Broadcast>() {
      @Override
      public Broadcast call() throws Exception {
        // Each subscription opens its own cursor on the bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved even when the cursor turns out to be empty, so a missing column
          // throws before the empty-result check below.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // Only one object is built here, not a list.
          final Broadcast _result;
          // moveToFirst takes only the first matching row; any further rows with the same id would
          // be ignored.
          if(_cursor.moveToFirst()) {
            // For a returned row the id is never NULL, since id = ? matched it, but the same
            // null-safe read is kept.
            final String _tmpId;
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
            // The image list is decoded exactly as in the list queries, so a single-broadcast view
            // gets the same images as the listing.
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
            // isDetailed is read as 0 or 1 into a primitive boolean.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // The flattened preview image is rebuilt only if one of its six columns holds a value.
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
              // Image arguments follow the constructor's order: id, Filepath, caption, fileName,
              // serviceUrl.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // The single Broadcast is built with the same positional argument order as in the list
            // queries.
            _result = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
          } else {
            // No row matched: _result stays null and is turned into an error just below.
            _result = null;
          }
          // RxJava's Single cannot emit null, so an empty result is reported as
          // EmptyResultSetException. Subscribers see it as an error, and the message includes the
          // SQL text taken from getSql.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the exception above is thrown.
          _cursor.close();
        }
      }

      // The pooled query and its id binding return to the pool when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns at most two broadcasts of one channel: the first whose airTimeEnd is after the given
   * time, then the next one by end time. When the time falls inside a running show, that show
   * comes first and its successor second.
   */
  @Override
  public Single<List<Broadcast>> getBroadcastCurrentAndNext(final int channelId,
      final String airTimeEnd) {
    // Worked example with equal-width times: shows ending "1000", "1100" and "1200" and a time of
    // "1030" give the shows ending "1100" and "1200", since "1000" is not after "1030". ORDER BY
    // airTimeEnd with LIMIT 2 keeps the two earliest such ends.
    final String _sql = "SELECT * FROM broadcasts WHERE channelId = ? AND airTimeEnd > ? ORDER BY airTimeEnd ASC LIMIT 2 ";
    // Two bind arguments: channel and time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // channelId is a primitive int here, so it is always bound and never NULL.
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    // A null airTimeEnd binds NULL, so the comparison is never true and the Single emits an empty
    // list.
    if (airTimeEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airTimeEnd);
    }
    // Each subscription re-reads the table, so subscribing later with the same Single still uses
    // the time bound here, not the current clock.
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups by name, as in every other broadcast reader.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // LIMIT 2 caps the cursor, so the list has zero, one or two entries. Callers must handle
          // each size, for example only one entry when the channel has no later broadcast stored.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          // At most two iterations, in airTimeEnd order.
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // channelId always equals the requested channel in these rows, yet it is read
            // null-safely like every other column.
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
            // airTimeEnd is never NULL in returned rows, because a NULL cannot satisfy airTimeEnd
            // > ?.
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
            // Image list decoding through the shared converter.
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
            // Primitive isDetailed, read without a null check.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // Preview image rebuilt only if one of its six columns is non-NULL.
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
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // The entry keeps its place in the airTimeEnd order, so index 0 is the one ending
            // soonest after the given time.
            _item = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item);
          }
          // Emits the list of up to two broadcasts.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query returns to the pool when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns at most two broadcasts of one channel starting at or after the given time, earliest
   * first. Unlike getBroadcastCurrentAndNext, a show already running at that time is not returned,
   * because its airTime lies before it.
   */
  @Override
  public Single<List<Broadcast>> getBroadcastAtTimeAndNext(final int channelId,
      final String airTime) {
    // Example with equal-width times: shows starting "0900", "1000" and "1100" and a time of
    // "1000" give the shows starting "1000" and "1100". The >= includes a show that starts exactly
    // at the given time.
    final String _sql = "SELECT * FROM broadcasts WHERE channelId = ? AND airTime >= ? ORDER BY airTime ASC LIMIT 2 ";
    // Two bind arguments: channel and start time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int channelId is widened and bound as long.
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    // A null airTime binds NULL and yields an empty list.
    if (airTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airTime);
    }
    // The query runs on subscription, with the bindings made above.
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per subscription.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // At most two entries, as LIMIT 2 caps the cursor.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // channelId always matches the requested channel here, since channelId = ? excluded
            // every other row.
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
            // airTime is never NULL in these rows, because NULL cannot satisfy airTime >= ?.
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
            // Images decoded by the shared converter.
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
            // isDetailed read directly as 0 or 1.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // Six-column test deciding whether a preview image exists.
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
              // Filepath built only if one of its two columns holds a value.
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
              // Image built in constructor order: id, Filepath, caption, fileName, serviceUrl.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // Index 0 of the result is the earliest broadcast starting at or after the given time.
            _item = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item);
          }
          // Emits zero, one or two broadcasts.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One channel's broadcasts overlapping the window from dayStart to dayEnd, in start order. The
   * overlap rule matches the multi-channel getBroadcasts, but the query is a fixed
   * three-placeholder string.
   */
  @Override
  public Single<List<Broadcast>> getBroadcastsForChannel(final int channelId, final String dayStart,
      final String dayEnd) {
    // Example with equal-width times: a window "0600" to "2359" keeps a show running "0530" to
    // "0630", since it ends after the start and starts before the end, while one ending exactly at
    // "0600" is dropped because > is strict. A show starting exactly at "2359" is kept because <=
    // is inclusive.
    final String _sql = "SELECT * FROM broadcasts WHERE channelId = ? AND airTimeEnd > ? AND airTime <= ? ORDER BY airTime ASC";
    // Three bind arguments: channel, window start and window end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The channel takes index 1 as a long.
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    // A null dayStart binds NULL, so no row passes airTimeEnd > ? and the list comes back empty.
    if (dayStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayStart);
    }
    _argIndex = 3;
    // A null dayEnd binds NULL, which likewise empties the result.
    if (dayEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayEnd);
    }
    // The query runs against the table as it stands at each subscription.
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // By-name column lookups, independent of the physical column order.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // Presized from the row count; a day with no stored broadcasts on this channel gives an
          // empty list.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // channelId equals the requested channel in every returned row.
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
            // airTime and airTimeEnd are both non-NULL in these rows, since both took part in the
            // window comparisons.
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
            // Images decoded by the shared converter.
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
            // isDetailed read as 0 or 1.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // Preview image exists only if one of its six columns is non-NULL.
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
              // Image arguments in constructor order.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // Entries keep airTime order, so the first entry is the earliest show overlapping the
            // window.
            _item = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item);
          }
          // Emits the channel's schedule for the window.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same window query as getBroadcastsForChannel, with one extra condition that keeps only rows
   * whose bruttoLength is greater than 180.
   */
  @Override
  public Single<List<Broadcast>> getBroadcastsForChannelFiltered(final int channelId,
      final String dayStart, final String dayEnd) {
    // bruttoLength > 180 also drops rows whose bruttoLength is NULL, since a comparison with NULL
    // is never true; a row with exactly 180 is dropped too, as the test is strict.
    final String _sql = "SELECT * FROM broadcasts WHERE channelId = ? AND airTimeEnd > ? AND airTime <= ? AND bruttoLength > 180 ORDER BY airTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Channel bound at index 1; 180 is part of the SQL text and needs no placeholder.
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    // A null dayStart or dayEnd binds NULL and empties the result, as in the unfiltered version.
    if (dayStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayStart);
    }
    _argIndex = 3;
    if (dayEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayEnd);
    }
    // The query runs on each subscription with the bindings above.
    return RxRoom.createSingle(new Callable<List<Broadcast>>() {
      @Override
      public List<Broadcast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name lookups as the unfiltered channel query.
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
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceUrl");
          final int _cursorIndexOfImageFilepathBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathBig");
          final int _cursorIndexOfImageFilepathSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilepathSmall");
          // The filter can only shrink the list compared with getBroadcastsForChannel for the same
          // window.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final String _tmpId;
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
            // bruttoLength is never NULL in these rows, yet it is still read into a nullable
            // Integer.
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
            // Images decoded by the shared converter.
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
            // isDetailed read as 0 or 1.
            final boolean _tmpIsDetailed;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDetailed);
            _tmpIsDetailed = _tmp_11 != 0;
            final Image _tmpPreviewImage;
            // Six-column null test for the preview image.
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
              // Image built in constructor order.
              _tmpPreviewImage = new Image(_tmpId_1,_tmpFilepath,_tmpCaption,_tmpFileName,_tmpServiceUrl);
            } else {
              _tmpPreviewImage = null;
            }
            // Entries stay in airTime order.
            _item = new Broadcast(_tmpId,_tmpChannelId,_tmpTitle,_tmpText,_tmpAirTime,_tmpAirTimeEnd,_tmpBruttoLength,_tmpGenreId,_tmpGenreName,_tmpCategoryId,_tmpCategoryName,_tmpIsNew,_tmpIsLive,_tmpIsHd,_tmpIs16To9,_tmpIsDolbyDigital,_tmpIsLastBroadcast,_tmpIsYouthProtected,_tmpOriginalTitle,_tmpCountryOfProduction,_tmpShowviewNumber,_tmpContentId,_tmpReferenceNumber,_tmpWeblink,_tmpSeason,_tmpEpisode,_tmpPreviewImage,_tmpSubTitle,_tmpImages,_tmpProductionYear,_tmpPersons,_tmpImdbId,_tmpLeadText,_tmpRatings,_tmpConclusion,_tmpAgeRating,_tmpMovieStarValue,_tmpHasTrailer,_tmpHighlightCategory,_tmpIsDetailed);
            _result.add(_item);
          }
          // Emits the filtered schedule.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup of the daily tip stored under this exact date string; it returns null, not
   * an error, when none exists, and blocks the calling thread while the query runs.
   */
  @Override
  public Categories getDailyTip(final String date) {
    // Exact equality on the stored date text, so a different spelling of the same day finds
    // nothing.
    final String _sql = "SELECT * FROM daily_tip WHERE date = ?";
    // Unlike the Single-returning queries, this pooled query is released in this method's own
    // finally block right after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both column indices are resolved before reading, and a missing column throws here.
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final Categories _result;
      // Only the first matching row is read; any further row for the same date is ignored.
      if(_cursor.moveToFirst()) {
        final List<Category> _tmpCategories;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategories);
        }
        // The categories text, or null, goes through toCategoryList before the object is built.
        _tmpCategories = __converters.toCategoryList(_tmp);
        // Categories is constructed from its list alone, and the date is assigned afterwards
        // through setDate.
        _result = new Categories(_tmpCategories);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // The date read back is the stored text, which equals the requested date since it matched
        // date = ?.
        _result.setDate(_tmpDate);
      } else {
        // No row for that date: the method returns null, so callers must check for it.
        _result = null;
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query.
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool on every path, after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Room calls this to learn which type converters must be supplied from outside; the empty list
   * means none, since the Converters instance used here is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
