/*
 * Defines the concrete database class behind TVMovieDatabase on top of the androidx Room runtime.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates ten tables
 * and enables foreign keys each time a connection opens. createInvalidationTracker registers the
 * same ten table names so observers hear about writes, and clearAllTables empties them all in one
 * transaction. Seven getters each build one data-access object on first use, and every object
 * receives this database, so all of them share its open helper, transactions and tracker. The base
 * class calls createOpenHelper and createInvalidationTracker while it initialises, before any
 * getter or query runs.
 */
package com.cyrolio.tvmovie.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyrolio.tvmovie.data.favorite.FavoriteDao;
import com.cyrolio.tvmovie.data.favorite.FavoriteDao_Impl;
import com.cyrolio.tvmovie.data.favorite.SeriesDao;
import com.cyrolio.tvmovie.data.favorite.SeriesDao_Impl;
import com.cyrolio.tvmovie.data.hot7.Hot7Dao;
import com.cyrolio.tvmovie.data.hot7.Hot7Dao_Impl;
import com.cyrolio.tvmovie.data.program.ProgramDao;
import com.cyrolio.tvmovie.data.program.ProgramDao_Impl;
import com.cyrolio.tvmovie.data.search.SearchDao;
import com.cyrolio.tvmovie.data.search.SearchDao_Impl;
import com.cyrolio.tvmovie.domain.persistence.BouquetStore;
import com.cyrolio.tvmovie.domain.persistence.BouquetStore_Impl;
import com.cyrolio.tvmovie.domain.persistence.ChannelStore;
import com.cyrolio.tvmovie.domain.persistence.ChannelStore_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one lazily created instance of each access object. The table set that createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables each name must
 * stay identical, or a table could be created but never validated, cleared or observed.
 */
public final class TVMovieDatabase_Impl extends TVMovieDatabase {

    /**
     * Null until getProgramDao first runs. It is volatile so that the unlocked null check in the
     * getter sees a fully built object published by another thread.
     */
    private volatile ProgramDao _programDao;

    /**
     * Filled once by getSearchDao under the lock on this database; volatile for the same
     * double-checked read as the other cached fields.
     */
    private volatile SearchDao _searchDao;

    /**
     * Cached result of getFavoriteDao; stays null until that getter is called, and it is never
     * reset afterwards.
     */
    private volatile FavoriteDao _favoriteDao;

    /**
     * Cached result of getSeriesDao, published through a volatile write inside the synchronized
     * block.
     */
    private volatile SeriesDao _seriesDao;

    /**
     * Cached BouquetStore returned by getBouquet; null until first use.
     */
    private volatile BouquetStore _bouquetStore;

    /**
     * Cached ChannelStore returned by getChannels; null until first use.
     */
    private volatile ChannelStore _channelStore;

    /**
     * Cached Hot7Dao returned by getHot7Dao; null until first use.
     */
    private volatile Hot7Dao _hot7Dao;

    /**
     * Builds the open helper the base class uses for every connection. The Room callback supplies
     * the version, schema SQL and validation, and the factory in the configuration turns it into
     * the actual helper. Nothing is opened here; the callback methods run only when the helper
     * later opens the database file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 16. RoomOpenHelper compares this against the
        // version stored in the file to choose between creating tables, running the migrations
        // from the configuration, or the destructive drop-and-recreate path, and after any of
        // these it calls onValidateSchema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
            // Runs on a fresh database and after a destructive migration has dropped the tables.
            // Every statement uses IF NOT EXISTS, so running it over tables that already exist
            // changes nothing and raises no error.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The surrogate _id key autoincrements, and the text id column is NOT NULL but has
                // no unique constraint, so several rows in this table may carry the same id. Apart
                // from _id and isDetailed, every broadcast field here is nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hot7` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `season` INTEGER, `episode` INTEGER, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT)");
                // Same broadcast columns as hot7 without the _id surrogate; here id itself is the
                // primary key, so inserting a second row with an existing id conflicts instead of
                // adding a duplicate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `broadcasts` (`id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `season` INTEGER, `episode` INTEGER, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT, PRIMARY KEY(`id`))");
                // The single text column is the primary key, so each suggestion string is stored
                // at most once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion` (`suggestion` TEXT NOT NULL, PRIMARY KEY(`suggestion`))");
                // Keyed by a separate text _id rather than by the broadcast id, so two favorite
                // rows may share the same id value as long as their _id differs. seriesId is a
                // nullable integer alongside the broadcast columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`_id` TEXT NOT NULL, `seriesId` INTEGER, `id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `season` INTEGER, `episode` INTEGER, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT, PRIMARY KEY(`_id`))");
                // All five columns are NOT NULL, and the integer id autoincrements, so callers may
                // insert with no id and receive a fresh one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_series` (`title` TEXT NOT NULL, `channel` INTEGER NOT NULL, `airTime` TEXT NOT NULL, `lastLoadedDay` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by the text date, giving at most one row per date string; categories may
                // be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_tip` (`categories` TEXT, `date` TEXT NOT NULL, PRIMARY KEY(`date`))");
                // Channel rows keyed by integer id with label, name and logo all required;
                // v2_channel_group_link refers to this id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `v2_channel` (`id` INTEGER NOT NULL, `label` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Groups keyed by integer id with a required name and a required integer position;
                // nothing in the schema makes position unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `v2_channel_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Links a channel to a group with its position inside that group. The composite
                // key lets a channel appear at most once per group, and both foreign keys cascade
                // on delete, so removing a group or a channel removes its link rows, but only on
                // connections where onOpen has switched foreign keys on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `v2_channel_group_link` (`group_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `channel`), FOREIGN KEY(`group_id`) REFERENCES `v2_channel_group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel`) REFERENCES `v2_channel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Covers lookups of one group's links in position order. It is not unique, so two
                // links in the same group may share a position value.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_v2_channel_group_link_group_id_position` ON `v2_channel_group_link` (`group_id`, `position`)");
                // One row per integer id with required loaded and channels integers; no foreign
                // key ties it to the channel tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `v2_bouquet` (`id` INTEGER NOT NULL, `loaded` INTEGER NOT NULL, `channels` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table; it is not dropped, cleared, validated or tracked
                // by any other method here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed key keeps exactly one hash row however often tables
                // are created. The hash written here must equal the identity hash passed to
                // RoomOpenHelper next to this delegate, since later opens read the row back and
                // compare the two.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1a08dfd6624219abc9a36a36273f7ae')");
            }

            // Used by the destructive migration path. It drops the same ten tables createAllTables
            // makes, leaves room_master_table in place, and notifies the registered callbacks only
            // after every drop has run.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `hot7`");
                _db.execSQL("DROP TABLE IF EXISTS `broadcasts`");
                _db.execSQL("DROP TABLE IF EXISTS `search_suggestion`");
                _db.execSQL("DROP TABLE IF EXISTS `favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `favorite_series`");
                _db.execSQL("DROP TABLE IF EXISTS `daily_tip`");
                _db.execSQL("DROP TABLE IF EXISTS `v2_channel`");
                _db.execSQL("DROP TABLE IF EXISTS `v2_channel_group`");
                _db.execSQL("DROP TABLE IF EXISTS `v2_channel_group_link`");
                _db.execSQL("DROP TABLE IF EXISTS `v2_bouquet`");
                // mCallbacks is null when the builder registered no callbacks, so the loop is
                // skipped rather than failing.
                if (mCallbacks != null) {
                    // Reads the size once and walks the list by index, notifying callbacks in
                    // registration order.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called after createAllTables on a brand new database. It creates nothing itself and
            // only forwards the event to the registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // A null callback list means there is no one to notify, and the method returns
                // without doing anything.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened connection in the base class so that later base-class
                // operations use this instance.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracker's bookkeeping on this connection; it has to happen on every
                // open, because a new connection has none of it yet.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // User callbacks run last, so code in them can already rely on foreign
                        // keys being enforced.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called before migrations run. It removes FTS sync triggers so the migration SQL does
            // not fire them; with no FTS tables declared in this schema it has nothing of its own
            // to rebuild.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty, so nothing is rebuilt after a migration; onValidateSchema still runs
            // afterwards and checks the result.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the ten tables in creation order. For each one it builds the expected
            // TableInfo, reads the real one from the file, and compares them. It returns at the
            // first mismatch with a message that names the table and its entity class and prints
            // the Expected and Found descriptions, so later tables are not checked. An invalid
            // result makes RoomOpenHelper fail the open with that message instead of handing out a
            // broken database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity 46 matches the number of hot7 columns put below. Each
                // Column records the name, the declared type, the NOT NULL flag, the primary key
                // position (1-based, 0 meaning not in the key), the default value (null) and the
                // creation source.
                final HashMap<String, TableInfo.Column> _columnsHot7 = new HashMap<String, TableInfo.Column>(46);
                // Position 1 makes _id the sole primary key column, matching PRIMARY KEY
                // AUTOINCREMENT in the CREATE statement.
                _columnsHot7.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // NOT NULL but position 0, so id is required but is not part of the key; a file
                // whose id column allowed nulls would fail this check.
                _columnsHot7.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("airTime", new TableInfo.Column("airTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("bruttoLength", new TableInfo.Column("bruttoLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("genreId", new TableInfo.Column("genreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("genreName", new TableInfo.Column("genreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isLive", new TableInfo.Column("isLive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isHd", new TableInfo.Column("isHd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("is16To9", new TableInfo.Column("is16To9", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isDolbyDigital", new TableInfo.Column("isDolbyDigital", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isLastBroadcast", new TableInfo.Column("isLastBroadcast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("isYouthProtected", new TableInfo.Column("isYouthProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("countryOfProduction", new TableInfo.Column("countryOfProduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("showviewNumber", new TableInfo.Column("showviewNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("contentId", new TableInfo.Column("contentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("productionYear", new TableInfo.Column("productionYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("persons", new TableInfo.Column("persons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("leadText", new TableInfo.Column("leadText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("ratings", new TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("conclusion", new TableInfo.Column("conclusion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("ageRating", new TableInfo.Column("ageRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("movieStarValue", new TableInfo.Column("movieStarValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("hasTrailer", new TableInfo.Column("hasTrailer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("highlightCategory", new TableInfo.Column("highlightCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // isDetailed is the only non-key broadcast flag declared NOT NULL, matching the
                // CREATE statement; all the other flags accept null.
                _columnsHot7.put("isDetailed", new TableInfo.Column("isDetailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("serviceUrl", new TableInfo.Column("serviceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("imageFilepathBig", new TableInfo.Column("imageFilepathBig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHot7.put("imageFilepathSmall", new TableInfo.Column("imageFilepathSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the comparison expects hot7 to have no foreign keys and no
                // indices; adding either in the file would be reported as a mismatch.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHot7 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHot7 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHot7 = new TableInfo("hot7", _columnsHot7, _foreignKeysHot7, _indicesHot7);
                // Reads what the file actually contains for hot7; comparing this with the expected
                // description catches files whose shape differs from createAllTables.
                final TableInfo _existingHot7 = TableInfo.read(_db, "hot7");
                // TableInfo equality compares the table name, the columns, the foreign keys and
                // the indices; any difference ends validation with a failed result.
                if (!_infoHot7.equals(_existingHot7)) {
                    return new RoomOpenHelper.ValidationResult(false, "hot7(com.cyrolio.tvmovie.data.hot7.BroadcastHot7).\n"
                            + " Expected:\n" + _infoHot7 + "\n"
                            + " Found:\n" + _existingHot7);
                }
                // 45 columns, one fewer than hot7, because broadcasts has no _id surrogate.
                final HashMap<String, TableInfo.Column> _columnsBroadcasts = new HashMap<String, TableInfo.Column>(45);
                // Position 1 makes id the single key column here, unlike hot7 where id is an
                // ordinary column.
                _columnsBroadcasts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("airTime", new TableInfo.Column("airTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("bruttoLength", new TableInfo.Column("bruttoLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("genreId", new TableInfo.Column("genreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("genreName", new TableInfo.Column("genreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isLive", new TableInfo.Column("isLive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isHd", new TableInfo.Column("isHd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("is16To9", new TableInfo.Column("is16To9", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isDolbyDigital", new TableInfo.Column("isDolbyDigital", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isLastBroadcast", new TableInfo.Column("isLastBroadcast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("isYouthProtected", new TableInfo.Column("isYouthProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("countryOfProduction", new TableInfo.Column("countryOfProduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("showviewNumber", new TableInfo.Column("showviewNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("contentId", new TableInfo.Column("contentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("productionYear", new TableInfo.Column("productionYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("persons", new TableInfo.Column("persons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("leadText", new TableInfo.Column("leadText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("ratings", new TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("conclusion", new TableInfo.Column("conclusion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("ageRating", new TableInfo.Column("ageRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("movieStarValue", new TableInfo.Column("movieStarValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("hasTrailer", new TableInfo.Column("hasTrailer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("highlightCategory", new TableInfo.Column("highlightCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Must stay NOT NULL to match the broadcasts CREATE statement, or every open of an
                // existing file would fail validation.
                _columnsBroadcasts.put("isDetailed", new TableInfo.Column("isDetailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("serviceUrl", new TableInfo.Column("serviceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("imageFilepathBig", new TableInfo.Column("imageFilepathBig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcasts.put("imageFilepathSmall", new TableInfo.Column("imageFilepathSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected on broadcasts, matching its CREATE
                // statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcasts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBroadcasts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBroadcasts = new TableInfo("broadcasts", _columnsBroadcasts, _foreignKeysBroadcasts, _indicesBroadcasts);
                final TableInfo _existingBroadcasts = TableInfo.read(_db, "broadcasts");
                // On mismatch the message names the broadcasts table and its entity class, then
                // lists the Expected and Found descriptions.
                if (!_infoBroadcasts.equals(_existingBroadcasts)) {
                    return new RoomOpenHelper.ValidationResult(false, "broadcasts(com.cyrolio.tvmovie.data.Broadcast).\n"
                            + " Expected:\n" + _infoBroadcasts + "\n"
                            + " Found:\n" + _existingBroadcasts);
                }
                // A one-column table whose only column is also its key, at position 1.
                final HashMap<String, TableInfo.Column> _columnsSearchSuggestion = new HashMap<String, TableInfo.Column>(1);
                _columnsSearchSuggestion.put("suggestion", new TableInfo.Column("suggestion", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchSuggestion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchSuggestion = new TableInfo("search_suggestion", _columnsSearchSuggestion, _foreignKeysSearchSuggestion, _indicesSearchSuggestion);
                final TableInfo _existingSearchSuggestion = TableInfo.read(_db, "search_suggestion");
                // Fails when the suggestion column differs in type, nullability or key position
                // from the CREATE statement.
                if (!_infoSearchSuggestion.equals(_existingSearchSuggestion)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_suggestion(com.cyrolio.tvmovie.data.search.SearchSuggestion).\n"
                            + " Expected:\n" + _infoSearchSuggestion + "\n"
                            + " Found:\n" + _existingSearchSuggestion);
                }
                // 47 columns: _id and seriesId followed by the 45 broadcast columns.
                final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(47);
                // The text _id is the key; the broadcast id below is required but is not part of
                // it.
                _columnsFavorites.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Nullable, matching the CREATE statement, so favorites need not belong to a
                // series.
                _columnsFavorites.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // NOT NULL with key position 0, mirroring hot7's treatment of id.
                _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("airTime", new TableInfo.Column("airTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("bruttoLength", new TableInfo.Column("bruttoLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("genreId", new TableInfo.Column("genreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("genreName", new TableInfo.Column("genreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isLive", new TableInfo.Column("isLive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isHd", new TableInfo.Column("isHd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("is16To9", new TableInfo.Column("is16To9", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isDolbyDigital", new TableInfo.Column("isDolbyDigital", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isLastBroadcast", new TableInfo.Column("isLastBroadcast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isYouthProtected", new TableInfo.Column("isYouthProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("countryOfProduction", new TableInfo.Column("countryOfProduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("showviewNumber", new TableInfo.Column("showviewNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("contentId", new TableInfo.Column("contentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("productionYear", new TableInfo.Column("productionYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("persons", new TableInfo.Column("persons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("leadText", new TableInfo.Column("leadText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("ratings", new TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("conclusion", new TableInfo.Column("conclusion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("ageRating", new TableInfo.Column("ageRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("movieStarValue", new TableInfo.Column("movieStarValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("hasTrailer", new TableInfo.Column("hasTrailer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("highlightCategory", new TableInfo.Column("highlightCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("isDetailed", new TableInfo.Column("isDetailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("serviceUrl", new TableInfo.Column("serviceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("imageFilepathBig", new TableInfo.Column("imageFilepathBig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavorites.put("imageFilepathSmall", new TableInfo.Column("imageFilepathSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
                // Fails if favorites in the file differs from this layout; the failure stops the
                // remaining tables from being checked.
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorites(com.cyrolio.tvmovie.data.favorite.Favorite).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                // Five columns, every one of them NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsFavoriteSeries = new HashMap<String, TableInfo.Column>(5);
                _columnsFavoriteSeries.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteSeries.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteSeries.put("airTime", new TableInfo.Column("airTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteSeries.put("lastLoadedDay", new TableInfo.Column("lastLoadedDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The autoincrement id is the only key column and comes last, matching its
                // position in the CREATE statement.
                _columnsFavoriteSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSeries = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteSeries = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteSeries = new TableInfo("favorite_series", _columnsFavoriteSeries, _foreignKeysFavoriteSeries, _indicesFavoriteSeries);
                final TableInfo _existingFavoriteSeries = TableInfo.read(_db, "favorite_series");
                // A mismatch reports the favorite_series table and its entity class with both
                // descriptions.
                if (!_infoFavoriteSeries.equals(_existingFavoriteSeries)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorite_series(com.cyrolio.tvmovie.data.favorite.Series).\n"
                            + " Expected:\n" + _infoFavoriteSeries + "\n"
                            + " Found:\n" + _existingFavoriteSeries);
                }
                // Two columns, one nullable text and one required key.
                final HashMap<String, TableInfo.Column> _columnsDailyTip = new HashMap<String, TableInfo.Column>(2);
                _columnsDailyTip.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The date text is the key at position 1; categories at position 0 may be null.
                _columnsDailyTip.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyTip = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyTip = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyTip = new TableInfo("daily_tip", _columnsDailyTip, _foreignKeysDailyTip, _indicesDailyTip);
                final TableInfo _existingDailyTip = TableInfo.read(_db, "daily_tip");
                if (!_infoDailyTip.equals(_existingDailyTip)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_tip(com.cyrolio.tvmovie.data.Categories).\n"
                            + " Expected:\n" + _infoDailyTip + "\n"
                            + " Found:\n" + _existingDailyTip);
                }
                // Four required columns, keyed by the integer id.
                final HashMap<String, TableInfo.Column> _columnsV2Channel = new HashMap<String, TableInfo.Column>(4);
                _columnsV2Channel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2Channel.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2Channel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2Channel.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysV2Channel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesV2Channel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoV2Channel = new TableInfo("v2_channel", _columnsV2Channel, _foreignKeysV2Channel, _indicesV2Channel);
                final TableInfo _existingV2Channel = TableInfo.read(_db, "v2_channel");
                // Fails when v2_channel differs in columns; no foreign keys or indices are
                // expected on it.
                if (!_infoV2Channel.equals(_existingV2Channel)) {
                    return new RoomOpenHelper.ValidationResult(false, "v2_channel(com.cyrolio.tvmovie.domain.persistence.ChannelRecord).\n"
                            + " Expected:\n" + _infoV2Channel + "\n"
                            + " Found:\n" + _existingV2Channel);
                }
                // Three required columns keyed by id; position is an ordinary NOT NULL column.
                final HashMap<String, TableInfo.Column> _columnsV2ChannelGroup = new HashMap<String, TableInfo.Column>(3);
                _columnsV2ChannelGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2ChannelGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2ChannelGroup.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysV2ChannelGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesV2ChannelGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoV2ChannelGroup = new TableInfo("v2_channel_group", _columnsV2ChannelGroup, _foreignKeysV2ChannelGroup, _indicesV2ChannelGroup);
                final TableInfo _existingV2ChannelGroup = TableInfo.read(_db, "v2_channel_group");
                if (!_infoV2ChannelGroup.equals(_existingV2ChannelGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "v2_channel_group(com.cyrolio.tvmovie.domain.persistence.ChannelGroupRecord).\n"
                            + " Expected:\n" + _infoV2ChannelGroup + "\n"
                            + " Found:\n" + _existingV2ChannelGroup);
                }
                // Three required columns, two of which form the key.
                final HashMap<String, TableInfo.Column> _columnsV2ChannelGroupLink = new HashMap<String, TableInfo.Column>(3);
                // group_id is key column 1 and channel is key column 2, matching PRIMARY
                // KEY(group_id, channel) even though position sits between them in the column
                // order.
                _columnsV2ChannelGroupLink.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2ChannelGroupLink.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 2 places channel second in the composite key; swapping the
                // positions would describe a different key and fail the comparison.
                _columnsV2ChannelGroupLink.put("channel", new TableInfo.Column("channel", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                // Two foreign keys are expected, one for each referenced parent table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysV2ChannelGroupLink = new HashSet<TableInfo.ForeignKey>(2);
                // Arguments are the referenced table, the on-delete action, the on-update action,
                // the local columns and the referenced columns, so this expects group_id to point
                // at v2_channel_group.id with a cascading delete.
                _foreignKeysV2ChannelGroupLink.add(new TableInfo.ForeignKey("v2_channel_group", "CASCADE", "NO ACTION", Arrays.asList("group_id"), Arrays.asList("id")));
                // Expects channel to point at v2_channel.id with the same cascading delete and no
                // action on update.
                _foreignKeysV2ChannelGroupLink.add(new TableInfo.ForeignKey("v2_channel", "CASCADE", "NO ACTION", Arrays.asList("channel"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesV2ChannelGroupLink = new HashSet<TableInfo.Index>(1);
                // The index name must match the one created in createAllTables exactly; false
                // marks it non-unique, and both columns are ascending.
                _indicesV2ChannelGroupLink.add(new TableInfo.Index("index_v2_channel_group_link_group_id_position", false, Arrays.asList("group_id", "position"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoV2ChannelGroupLink = new TableInfo("v2_channel_group_link", _columnsV2ChannelGroupLink, _foreignKeysV2ChannelGroupLink, _indicesV2ChannelGroupLink);
                final TableInfo _existingV2ChannelGroupLink = TableInfo.read(_db, "v2_channel_group_link");
                // Checks columns, both foreign keys and the index together, so dropping or
                // renaming any of them in the file fails validation.
                if (!_infoV2ChannelGroupLink.equals(_existingV2ChannelGroupLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "v2_channel_group_link(com.cyrolio.tvmovie.domain.persistence.ChannelGroupLinkRecord).\n"
                            + " Expected:\n" + _infoV2ChannelGroupLink + "\n"
                            + " Found:\n" + _existingV2ChannelGroupLink);
                }
                // Three required integer columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsV2Bouquet = new HashMap<String, TableInfo.Column>(3);
                _columnsV2Bouquet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2Bouquet.put("loaded", new TableInfo.Column("loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsV2Bouquet.put("channels", new TableInfo.Column("channels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysV2Bouquet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesV2Bouquet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoV2Bouquet = new TableInfo("v2_bouquet", _columnsV2Bouquet, _foreignKeysV2Bouquet, _indicesV2Bouquet);
                final TableInfo _existingV2Bouquet = TableInfo.read(_db, "v2_bouquet");
                // v2_bouquet is the last table checked; a mismatch here is reported just like the
                // others.
                if (!_infoV2Bouquet.equals(_existingV2Bouquet)) {
                    return new RoomOpenHelper.ValidationResult(false, "v2_bouquet(com.cyrolio.tvmovie.domain.persistence.BouquetRecord).\n"
                            + " Expected:\n" + _infoV2Bouquet + "\n"
                            + " Found:\n" + _existingV2Bouquet);
                }
                // Reached only when all ten tables matched; the null message goes with a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1a08dfd6624219abc9a36a36273f7ae", "c2b5bf87cfb577d917f6e7a796dcbb8f");
        // The database name comes from the configuration; the callback built above decides what
        // happens on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // Delegates construction to the factory chosen in the configuration, so the SQLite
        // implementation can be swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that records writes to tables and tells observers which ones changed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because this schema declares no FTS shadow tables and no views that
        // would need mapping onto their base tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same ten tables as createAllTables; a table left out here would still be
        // written to, but its observers would never be told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hot7","broadcasts","search_suggestion","favorites","favorite_series","daily_tip","v2_channel","v2_channel_group","v2_channel_group_link","v2_bouquet");
    }

    /**
     * Deletes every row from all ten tables inside one transaction, then checkpoints and compacts
     * the file. The base class's transaction methods are used so that the tracker learns about the
     * deletes when the transaction ends.
     */
    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, unless the configuration allows main-thread
        // queries, because the deletes and the later VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Started inside the try so that endTransaction in finally always runs once begun; if
            // any delete throws, setTransactionSuccessful is skipped and everything rolls back.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `hot7`");
            _db.execSQL("DELETE FROM `broadcasts`");
            _db.execSQL("DELETE FROM `search_suggestion`");
            _db.execSQL("DELETE FROM `favorites`");
            _db.execSQL("DELETE FROM `favorite_series`");
            _db.execSQL("DELETE FROM `daily_tip`");
            // Deleting channels here cascades to their link rows, and the explicit delete of
            // v2_channel_group_link below removes whatever remains.
            _db.execSQL("DELETE FROM `v2_channel`");
            _db.execSQL("DELETE FROM `v2_channel_group`");
            _db.execSQL("DELETE FROM `v2_channel_group_link`");
            _db.execSQL("DELETE FROM `v2_bouquet`");
            // Marks the deletes for commit; without this line endTransaction would roll all ten
            // deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back; in the base class this also lets the tracker refresh, so
            // observers of the ten tables are notified.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deleted rows leave the log; the
            // returned cursor is not needed and is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the space the deletes freed.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each access interface to the converter classes its implementation needs. Room checks
     * this against the converters supplied to the builder, so a missing converter is reported at
     * build time instead of at first query.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Seven entries, one for each object that the getters below create.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BouquetStore.class, BouquetStore_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChannelStore.class, ChannelStore_Impl.getRequiredConverters());
        _typeConvertersMap.put(Hot7Dao.class, Hot7Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProgramDao.class, ProgramDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set, so the builder is asked for no auto-migration spec instances.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns an empty list, so schema upgrades come only from the migrations supplied in the
     * configuration.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // An empty mutable-size-free list; callers must not expect to add to it.
        return Arrays.asList();
    }

    /**
     * Double-checked locking: the volatile read returns at once after the first call, and only the
     * first callers take the lock.
     */
    @Override
    public BouquetStore getBouquet() {
        if (_bouquetStore != null) {
            return _bouquetStore;
        } else {
            // The lock is this database object, shared by all seven getters, so creating one store
            // briefly blocks first calls to the others.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the store
                // between the unlocked read and acquiring the lock; without it two instances could
                // be handed out.
                if(_bouquetStore == null) {
                    // The store receives this database, so it uses the shared open helper,
                    // transactions and tracker.
                    _bouquetStore = new BouquetStore_Impl(this);
                }
                return _bouquetStore;
            }
        }
    }

    /**
     * Same lazy pattern as getBouquet, caching one ChannelStore for the lifetime of this database.
     */
    @Override
    public ChannelStore getChannels() {
        if (_channelStore != null) {
            return _channelStore;
        } else {
            synchronized(this) {
                // Second null check under the lock keeps a single ChannelStore even when several
                // threads race on the first call.
                if(_channelStore == null) {
                    _channelStore = new ChannelStore_Impl(this);
                }
                return _channelStore;
            }
        }
    }

    /**
     * Returns the one Hot7Dao, creating it on the first call.
     */
    @Override
    public Hot7Dao getHot7Dao() {
        if (_hot7Dao != null) {
            return _hot7Dao;
        } else {
            synchronized(this) {
                // Re-checks after locking so a Hot7Dao built by a racing thread is reused rather
                // than replaced.
                if(_hot7Dao == null) {
                    _hot7Dao = new Hot7Dao_Impl(this);
                }
                return _hot7Dao;
            }
        }
    }

    /**
     * Returns the single ProgramDao, built on first use under the shared lock.
     */
    @Override
    public ProgramDao getProgramDao() {
        if (_programDao != null) {
            return _programDao;
        } else {
            synchronized(this) {
                // The inner check stops a second ProgramDao from overwriting one already published
                // by another thread.
                if(_programDao == null) {
                    _programDao = new ProgramDao_Impl(this);
                }
                return _programDao;
            }
        }
    }

    /**
     * Returns the single SearchDao; later calls skip the lock entirely once the field is set.
     */
    @Override
    public SearchDao getSearchDao() {
        if (_searchDao != null) {
            return _searchDao;
        } else {
            synchronized(this) {
                // Only the first thread to get the lock constructs the SearchDao; the rest return
                // the cached one.
                if(_searchDao == null) {
                    _searchDao = new SearchDao_Impl(this);
                }
                return _searchDao;
            }
        }
    }

    /**
     * Returns the single FavoriteDao, created lazily like the other access objects.
     */
    @Override
    public FavoriteDao getFavoriteDao() {
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                // Guarded creation keeps exactly one FavoriteDao bound to this database.
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    /**
     * Returns the single SeriesDao, created lazily under the shared lock.
     */
    @Override
    public SeriesDao getSeriesDao() {
        if (_seriesDao != null) {
            return _seriesDao;
        } else {
            synchronized(this) {
                // The last of the seven guarded constructions; the volatile write publishes the
                // fully built SeriesDao to threads that read the field without the lock.
                if(_seriesDao == null) {
                    _seriesDao = new SeriesDao_Impl(this);
                }
                return _seriesDao;
            }
        }
    }
}
