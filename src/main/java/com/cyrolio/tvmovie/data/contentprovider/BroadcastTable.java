/*
 * Defines the SQLite schema for the broadcasts table and for a broadcast_position table that pairs
 * a channel id with a position, builds the CREATE, INSERT and UPDATE SQL from fixed column lists,
 * and migrates stored broadcasts between schema versions. Callers compile a statement with one of
 * the get…Statement methods, fill it with the matching bind… method using the same insert/update
 * flag, execute it and close it. Parameters are bound by position, so the column order in the
 * CREATE string, the two write queries and the bind sequence must all agree. onCreate builds a
 * fresh schema, and onUpgrade picks one migration path from the old version number.
 */
package com.cyrolio.tvmovie.data.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles the broadcast table, database creation, upgrading.
 *
 */
public class BroadcastTable {
    private static final String TAG = BroadcastTable.class.getName();

    //column types
    private static String INTEGER = "integer";
    /**
     * SQLite takes any type name and derives an affinity from it: "int" and "integer" contain INT
     * and get INTEGER affinity, and "text" gets TEXT affinity.
     */
    private static String INT = "int";
    /**
     * "long" matches none of SQLite's affinity keywords, so columns declared with it get NUMERIC
     * affinity.
     */
    private static String LONG = "long";
    private static String TEXT = "text";
    /**
     * Static initializers run in textual order, so the type strings above are set before this
     * runs. The result is "CREATE TABLE if not exists broadcast_position(channelid integer not
     * null, channelpos integer not null);".
     */
    private static final String CHANNEL_POSITION_DATABASE_CREATE = "CREATE TABLE if not exists " + "broadcast_position" + "(" +
            buildColumnStringChunk("channelid", INTEGER, false)+
            buildColumnStringChunk("channelpos", INTEGER, false, false, true)+
            ");";

    /**
     * Shorthand for a column that is not a primary key and is followed by a separator.
     */
    private static String buildColumnStringChunk(String columnName, String columnType, boolean nullable) {
        return buildColumnStringChunk(columnName, columnType, nullable, false);
    }

    private static String buildColumnStringChunk(String columnName, String columnType, boolean nullable, boolean primaryKey) {
        return buildColumnStringChunk(columnName, columnType, nullable, primaryKey, false);
    }

    /**
     * Builds one column definition for a CREATE string. Only the final column may pass
     * lastEntry=true, which drops the trailing ", " so the closing ")" follows directly. Example:
     * ("_id", LONG, true, true) gives "_id long primary key, ", and ("imdbId", TEXT, false, false,
     * true) gives "imdbId text not null".
     */
    private static String buildColumnStringChunk(String columnName, String columnType, boolean nullable, boolean primaryKey, boolean lastEntry) {

        return columnName + " " +
                columnType +
                (nullable ? "" : " not null") +
                (primaryKey ? " primary key" : "") +
                (lastEntry ? "" : ", ");
    }

    /**
     * Declares 42 columns, in the order INSERT_QUERY names them and bindToStatement binds them.
     * Only _id, favoriteSeries and favorite are nullable. Because _id is declared "long primary
     * key" and not "INTEGER PRIMARY KEY", SQLite keeps it as a separate unique column and not as
     * the rowid alias.
     */
    public static final String BROADCASTS_DATABASE_CREATE =
            "create table if not exists " + "broadcasts" + "(" +
            buildColumnStringChunk("_id", LONG, true, true)+
            buildColumnStringChunk("channelid", INTEGER, false)+
            buildColumnStringChunk("title", TEXT, false) +
            buildColumnStringChunk("airtime", LONG, false) +
            buildColumnStringChunk("airtimeend", LONG, false) +
            buildColumnStringChunk("category", INT, false) +
            buildColumnStringChunk("favoriteSeries", INT, true) +
            buildColumnStringChunk("favorite", INTEGER, true) +
            buildColumnStringChunk("episode", INT, false) +
            buildColumnStringChunk("countryOfProduction", TEXT, false) +
            buildColumnStringChunk("subTitle", TEXT, false) +
            buildColumnStringChunk("categoryName", TEXT, false) +
            buildColumnStringChunk("originalTitle", TEXT, false) +
            buildColumnStringChunk("ageRating", TEXT, false) +
            buildColumnStringChunk("showviewNumber", TEXT, false) +
            buildColumnStringChunk("text", TEXT, false) +
            buildColumnStringChunk("persons", TEXT, false) +
            buildColumnStringChunk("isDolbyDigital", INT, false) +
            buildColumnStringChunk("productionYear", INT, false) +
            buildColumnStringChunk("previewImage", TEXT, false) +
            buildColumnStringChunk("season", INT, false) +
            buildColumnStringChunk("weblink", TEXT, false) +
            buildColumnStringChunk("images", TEXT, false) +
            buildColumnStringChunk("ratings", TEXT, false) +
            buildColumnStringChunk("genreName", TEXT, false) +
            buildColumnStringChunk("isHd", INT, false) +
            buildColumnStringChunk("genreId", INT, false) +
            buildColumnStringChunk("position", TEXT, false) +
            buildColumnStringChunk("highlightCategory", TEXT, false) +
            buildColumnStringChunk("broadcastRepeat", TEXT, false) +
            buildColumnStringChunk("conclusion", TEXT, false) +
            buildColumnStringChunk("movieStarValue", INT, false) +
            buildColumnStringChunk("isNew", INT, false) +
            buildColumnStringChunk("isLive", INT, false) +
            buildColumnStringChunk("is19To9", INT, false) +
            buildColumnStringChunk("isYouthProtected", INT, false) +
            buildColumnStringChunk("communityVoteCount", INT, false) +
            buildColumnStringChunk("leadText", TEXT, false) +
            buildColumnStringChunk("contentId", TEXT, false) +
            buildColumnStringChunk("communityVoting", INT, false) +
            buildColumnStringChunk("hasTrailer", INT, false) +
            buildColumnStringChunk("imdbId", TEXT, false, false, true) +
            ");";

    /**
     * Concatenates str with itself so that it appears `times` times. For example, (",?", 3) gives
     * ",?,?,?". A times value of 1 or less still returns str once, because the loop starts at 1.
     */
    static private String repeatString(String str, int times) {
        String temp = str;
        for (int i = 1; i < times; i++) {
            temp += str;
        }
        return temp;
    }

    /**
     * The table name plus "%s" plus 41 repeats of ", %s" gives 43 format slots, filled by
     * "broadcasts" and the 42 column names. The "?" plus 41 repeats of ",?" gives 42 parameters,
     * with _id as parameter 1. OR IGNORE makes a row whose _id already exists get skipped, and the
     * stored row is not overwritten.
     */
    private static final String INSERT_QUERY =
            String.format("INSERT OR IGNORE INTO %s (%s" + repeatString(", %s", 41) + ") VALUES (?" + repeatString(",?", 41) + ")",
                    "broadcasts",
                    "_id",
                    "channelid",
                    "title",
                    "airtime",
                    "airtimeend",
                    "category",
                    "favoriteSeries",
                    "favorite",
                    "episode",
                    "countryOfProduction",
                    "subTitle",
                    "categoryName",
                    "originalTitle",
                    "ageRating",
                    "showviewNumber",
                    "text",
                    "persons",
                    "isDolbyDigital",
                    "productionYear",
                    "previewImage",
                    "season",
                    "weblink",
                    "images",
                    "ratings",
                    "genreName",
                    "isHd",
                    "genreId",
                    "position",
                    "highlightCategory",
                    "broadcastRepeat",
                    "conclusion",
                    "movieStarValue",
                    "isNew",
                    "isLive",
                    "is19To9",
                    "isYouthProtected",
                    "communityVoteCount",
                    "leadText",
                    "contentId",
                    "communityVoting",
                    "hasTrailer",
                    "imdbId");

    /**
     * Parameter 1 is channelid and parameter 2 is channelpos. This matches the insert branch of
     * bindToChannelPosStatement.
     */
    private static final String CHANNELPOS_INSERT_QUERY =
            String.format("INSERT OR IGNORE INTO %s (%s, %s) VALUES (?,?)",
                    "broadcast_position",
                    "channelid",
                    "channelpos");

    /**
     * "SET %s = ?" plus 40 repeats gives 41 assignments, channelid through imdbId, and the WHERE
     * slot takes _id. That makes 42 parameters, with _id as the last one. Dropping a column name
     * here without changing the repeat count shifts every later slot.
     */
    private static final String UPDATE_QUERY =
            String.format("UPDATE %s SET %s = ?" + repeatString(", %s = ?", 40) + " WHERE %s = ?"
            , "broadcasts",
                    "channelid",
                    "title",
                    "airtime",
                    "airtimeend",
                    "category",
                    "favoriteSeries",
                    "favorite",
                    "episode",
                    "countryOfProduction",
                    "subTitle",
                    "categoryName",
                    "originalTitle",
                    "ageRating",
                    "showviewNumber",
                    "text",
                    "persons",
                    "isDolbyDigital",
                    "productionYear",
                    "previewImage",
                    "season",
                    "weblink",
                    "images",
                    "ratings",
                    "genreName",
                    "isHd",
                    "genreId",
                    "position",
                    "highlightCategory",
                    "broadcastRepeat",
                    "conclusion",
                    "movieStarValue",
                    "isNew",
                    "isLive",
                    "is19To9",
                    "isYouthProtected",
                    "communityVoteCount",
                    "leadText",
                    "contentId",
                    "communityVoting",
                    "hasTrailer",
                    "imdbId",
                    "_id");

    /**
     * Parameter 1 is the new channelpos and parameter 2 is the channelid in the WHERE clause.
     */
    private static final String CHANNELPOS_UPDATE_QUERY =
            String.format("UPDATE %s SET %s = ? WHERE %s = ?",
                    "broadcast_position",
                    "channelpos",
                    "channelid");



    /**
     * Compiles a new statement on each call, and the caller must close it. Pair it with
     * bindToStatement(…, true) so that _id lands in parameter 1.
     */
    public static SQLiteStatement getBulkInsertStatement(SQLiteDatabase db) {
        return db.compileStatement(INSERT_QUERY);
    }

    /**
     * Pair it with bindToStatement(…, false), which binds _id last to match the WHERE clause.
     */
    public static SQLiteStatement getBulkUpdateStatement(SQLiteDatabase db) {
        return db.compileStatement(UPDATE_QUERY);
    }
    /**
     * Pair it with bindToChannelPosStatement(…, true). The caller closes the statement.
     */
    public static SQLiteStatement getChannelPosBulkInsertStatement(SQLiteDatabase db) {
        return db.compileStatement(CHANNELPOS_INSERT_QUERY);
    }
    /**
     * Pair it with bindToChannelPosStatement(…, false).
     */
    public static SQLiteStatement getChannelPosBulkUpdateStatement(SQLiteDatabase db) {
        return db.compileStatement(CHANNELPOS_UPDATE_QUERY);
    }

    //bind broadcast values from contentvalues referenced statement
    public static SQLiteStatement bindToStatement(SQLiteStatement statement, ContentValues values, boolean isInsertStatement){
        //Insert statements bind the "_id" first, update statements bind it last for the WHERE clause
        int i = 1;
        // Moving i to 2 makes the 41 remaining binds fill parameters 2 to 42, after _id.
        if (isInsertStatement) {
            i = 2;
            statement.bindLong(1, values.getAsLong("_id"));
        }

        // From here, each key read below must be present with a usable value. A missing number
        // unboxes null and throws, and Android's bindString rejects null. favoriteSeries and
        // favorite are the exceptions.
        statement.bindLong(i++, values.getAsLong("channelid"));
        statement.bindString(i++, values.getAsString("title"));
        statement.bindLong(i++, values.getAsLong("airtime"));
        statement.bindLong(i++, values.getAsLong("airtimeend"));
        // category is bound as text into an int column. SQLite's INTEGER affinity stores
        // well-formed numeric text as an integer.
        statement.bindString(i++, values.getAsString("category"));

        // getAsInteger returns null when the key is missing or cannot be converted. In that case
        // the nullable column gets SQL NULL.
        Integer favoriteId = values.getAsInteger("favoriteSeries");
        if (favoriteId == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, favoriteId);
        }
        //"favorite" is nullable and stored as integer
        if(values.containsKey("favorite")) {
            // Any positive value is stored as 1, and zero or a negative value is stored as 0. For
            // example, 5 gives 1.
            statement.bindLong(i++, Long.valueOf(values.getAsInteger("favorite") > 0 ? 1 : 0));
        } else {
            statement.bindNull(i++);
        }
        statement.bindLong(i++, values.getAsInteger("episode"));
        statement.bindString(i++, values.getAsString("countryOfProduction"));
        statement.bindString(i++, values.getAsString("subTitle"));
        statement.bindString(i++, values.getAsString("categoryName"));
        statement.bindString(i++, values.getAsString("originalTitle"));
        statement.bindString(i++, values.getAsString("ageRating"));
        statement.bindString(i++, values.getAsString("showviewNumber"));
        statement.bindString(i++, values.getAsString("text"));
        statement.bindString(i++, values.getAsString("persons"));
        statement.bindLong(i++, values.getAsInteger("isDolbyDigital"));
        // productionYear, and later season and genreId, are read as strings and bound as text into
        // int columns. Numeric text is converted by column affinity.
        statement.bindString(i++, values.getAsString("productionYear"));
        statement.bindString(i++, values.getAsString("previewImage"));
        statement.bindString(i++, values.getAsString("season"));
        statement.bindString(i++, values.getAsString("weblink"));
        statement.bindString(i++, values.getAsString("images"));
        statement.bindString(i++, values.getAsString("ratings"));
        statement.bindString(i++, values.getAsString("genreName"));
        statement.bindLong(i++, values.getAsInteger("isHd"));
        statement.bindString(i++, values.getAsString("genreId"));
        statement.bindString(i++, values.getAsString("position"));
        statement.bindString(i++, values.getAsString("highlightCategory"));
        statement.bindString(i++, values.getAsString("broadcastRepeat"));
        statement.bindString(i++, values.getAsString("conclusion"));
        statement.bindLong(i++, values.getAsInteger("movieStarValue"));
        statement.bindLong(i++, values.getAsInteger("isNew"));
        statement.bindLong(i++, values.getAsInteger("isLive"));
        statement.bindLong(i++, values.getAsInteger("is19To9"));
        statement.bindLong(i++, values.getAsInteger("isYouthProtected"));
        statement.bindLong(i++, values.getAsInteger("communityVoteCount"));
        statement.bindString(i++, values.getAsString("leadText"));
        statement.bindString(i++, values.getAsString("contentId"));
        // The value is bound as a double into an INT column. SQLite stores a real that converts
        // without loss as an integer, so 3.0 becomes 3 while 3.5 stays real.
        statement.bindDouble(i++, values.getAsDouble("communityVoting"));
        statement.bindLong(i++, values.getAsInteger("hasTrailer"));
        statement.bindString(i++, values.getAsString("imdbId"));
        if(!isInsertStatement) {
            // After the 41 binds, i is 42, which is the WHERE _id parameter of UPDATE_QUERY.
            statement.bindLong(i, values.getAsLong("_id"));
        }
        // Returns the statement it was given, so a caller looping over rows can reassign and reuse
        // one compiled statement.
        return statement;
    }

    /**
     * On insert, channelid goes to 1 and channelpos to 2. On update, channelpos goes to 1 and
     * channelid to 2.
     */
    public static SQLiteStatement bindToChannelPosStatement(SQLiteStatement statement, ContentValues values, boolean isInsertStatement){
        //Insert statements bind the channel id first, update statements bind it last for the WHERE clause
        int i = 1;
        if (isInsertStatement) {
            statement.bindLong(i++, values.getAsLong("channelid"));
        }

        statement.bindLong(i++, values.getAsLong("channelpos"));

        if(!isInsertStatement) {
            statement.bindLong(i, values.getAsLong("channelid"));
        }

        return statement;
    }

    /**
     * Both CREATE strings use "if not exists", so running this on an existing database leaves
     * current tables and rows unchanged.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(BROADCASTS_DATABASE_CREATE);
        //channel position table
        database.execSQL(CHANNEL_POSITION_DATABASE_CREATE);
    }

    /**
     * Upgrades the broadcasts table to the latest version
     * @param database the database to upgrade
     * @param oldVersion the old version we upgrade from
     * @param newVersion the new version we should not get more than
     */
    public static void onUpgrade(SQLiteDatabase database, final int oldVersion, final int newVersion, Context context) {

        // Exactly one branch runs. For example, version 5 drops the data, 8 reparses and
        // reinserts, 10 and 11 alter the table and fetch ids, and 12 or above does nothing.
        // newVersion is not consulted. The first two branches recreate broadcasts with the full
        // current column set, so the later branches need not also run for them.
        if (oldVersion < 7) {
            // Drops broadcasts and favorite_series and recreates only broadcasts. Stored
            // broadcasts are discarded, and broadcast_position is kept.
            dropOldTablesAndCreateNew(database, true);
        } else if (oldVersion < 9) {

            // The local name refers to the Contract array itself. The replacement below is
            // therefore written into that shared array.
            String[] projectionBroadcastForTempSave = Contract.Broadcasts.DEFAULT_PROJECTION_PRE_1_5_0;
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            // The LEFT JOIN keeps broadcasts that have no position row. Their channelpos is NULL,
            // which SQLite sorts before non-null values in ascending order.
            queryBuilder.setTables("broadcasts" + " LEFT JOIN " +
                    "broadcast_position" +
                    " ON " + "broadcasts" + "." + "channelid" + " = " +
                    "broadcast_position" + "." + "channelid");

            //set broadcast.channelId to table unique entity because of ambiguous id in "broadcasts" and "broadcast_position" table
            for (int i = 0; i < projectionBroadcastForTempSave.length; i++) {
                // Only the first bare channelid is qualified. Both joined tables have that column,
                // so leaving it unqualified makes the query ambiguous. On a second pass no bare
                // entry remains, and the loop changes nothing.
                if ("channelid".equals(projectionBroadcastForTempSave[i])) {
                    projectionBroadcastForTempSave[i] = "broadcasts" + "." + "channelid";
                    break;
                }
            }

            // The sort order (airtime, then channel position, then channel id) decides the order
            // in which rows are reinserted below.
            Cursor dbCursor = queryBuilder.query(
                    database,			// The database
                    projectionBroadcastForTempSave,	// The columns to return from the query
                    null,				// The columns for the WHERE condition
                    null,				// The values for the WHERE condition
                    null,				// don't group the rows
                    null,				// don't filter by row groups
                    "broadcasts" + "." + "airtime" + " ASC, " +
                            "broadcast_position" + "." + "channelpos" + " ASC, " +
                            "broadcasts" + "." + "channelid" + " ASC"	// sort
            );

            // With no rows, there is nothing to keep and the table is simply recreated.
            if (dbCursor.getCount() > 0) {

                // All rows are held in memory, because the table they come from is dropped before
                // any of them are written back.
                List<ContentValues> broadcastList = new ArrayList<>();

                // Each row yields two objects. The JSON in the old data column is parsed into the
                // REST model as a base, and the entity built from the same cursor row supplies the
                // typed column values copied over it below.
                while (dbCursor.moveToNext()) {
                    //get extra data
                    Broadcast tempBC = RestClient.gsonConverter.fromJson(dbCursor.getString(Contract.Broadcasts.fieldNameDataColIndex_pre_1_5_0), Broadcast.class);
                    //get cursor broadcast for merging extra data, if needed
                    com.cyrolio.tvmovie.data.entities.Broadcast cacheBC = new com.cyrolio.tvmovie.data.entities.Broadcast(dbCursor);
                    //merge data to temp broadcast for content value usage
                    tempBC.setIdFromInt((int) cacheBC.getId());
                    // For each field set here, the value from the row's own columns replaces
                    // whatever the parsed JSON held.
                    tempBC.setChannelIdFromInt(cacheBC.getChannelId());
                    tempBC.setTitle(cacheBC.getTitle());
                    tempBC.setAirTimeFromLong(cacheBC.getAirTime().getTime());
                    tempBC.setAirTimeEndFromLong(cacheBC.getAirTimeEnd().getTime());
                    tempBC.setCategoryIdFromInt(cacheBC.getCategoryId());
                    // A favorite series id of zero or less is turned into FAVORITE_SERIES_ID_NONE.
                    tempBC.setFavoriteSeriesId(cacheBC.getFavoriteSeriesId() > 0 ? cacheBC.getFavoriteSeriesId() : Broadcast.FAVORITE_SERIES_ID_NONE);
                    tempBC.setFavorite(cacheBC.isFavorite());
                    tempBC.setEpisode(cacheBC.getEpisode());
                    tempBC.setCountryOfProduction(cacheBC.getCountryOfProduction());
                    tempBC.setSubTitle(cacheBC.getSubTitle());
                    tempBC.setCategoryName(cacheBC.getCategoryName());
                    tempBC.setOriginalTitle(cacheBC.getOriginalTitle());
                    tempBC.setAgeRating(cacheBC.getAgeRating());
                    tempBC.setShowviewNumber(cacheBC.getShowviewNumber());
                    tempBC.setText(cacheBC.getText());
                    tempBC.setIsDolbyDigital(cacheBC.isDolbyDigital());
                    tempBC.setProductionYearFromInt(cacheBC.getProductionYear());
                    tempBC.setSeason(cacheBC.getSeason());
                    tempBC.setWeblink(cacheBC.getWeblink());
                    tempBC.setGenreName(cacheBC.getGenreName());
                    tempBC.setIsHd(cacheBC.isHd());
                    tempBC.setGenreIdFromInt(cacheBC.getGenreId());
                    // position and contentId are not carried over. Both are reset to "-1".
                    tempBC.setPosition("-1");
                    tempBC.setHighlightCategory(cacheBC.getHighlightCategory());
                    tempBC.setConclusion(cacheBC.getConclusion());
                    tempBC.setMovieStarValue(cacheBC.getMovieStarValue());
                    tempBC.setIsNew(cacheBC.isNew());
                    tempBC.setIsLive(cacheBC.isLive());
                    tempBC.setIs16To9(cacheBC.is16To9());
                    tempBC.setIsYouthProtected(cacheBC.isYouthProtected());
                    tempBC.setCommunityVoteCount(cacheBC.getCommunityVoteCount());
                    tempBC.setLeadText(cacheBC.getLeadText());
                    tempBC.setContentId("-1");

                    // The ContentValues built here must carry every key that bindToStatement
                    // reads, or the insert loop below throws.
                    broadcastList.add(tempBC.getContentValues());
                }
                // The cursor reads from the table about to be dropped, so it is fully consumed and
                // closed first.
                dbCursor.close();

                // Passing false keeps favorite_series, unlike the oldest-version path.
                dropOldTablesAndCreateNew(database, false);

                // The statement is compiled after the recreate, so it is prepared against the new
                // table and its 42 columns.
                SQLiteStatement stmt = getBulkInsertStatement(database);

                // All inserts share one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls every row back.
                database.beginTransaction();
                try {
                    for (ContentValues cv : broadcastList) {
                        // Resets all 42 parameters, so no value from the previous row carries into
                        // this one.
                        stmt.clearBindings();
                        stmt = bindToStatement(stmt, cv, true);
                        stmt.execute();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // The compiled statement is released even when an insert fails.
                    stmt.close();
                }
            } else {
                // An empty table still gets recreated, so the schema matches the current column
                // list.
                dbCursor.close();
                dropOldTablesAndCreateNew(database, false);
            }
        } else if (oldVersion < 11) {

            String[] projectionOldBroadcastForTempSave = Contract.Broadcasts.DEFAULT_PROJECTION_PRE_1_5_2;
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("broadcasts" + " LEFT JOIN " +
                    "broadcast_position" +
                    " ON " + "broadcasts" + "." + "channelid" + " = " +
                    "broadcast_position" + "." + "channelid");

            //set broadcast.channelId to table unique entity because of ambiguous id in "broadcasts" and "broadcast_position" table
            for (int i = 0; i < projectionOldBroadcastForTempSave.length; i++) {
                if ("channelid".equals(projectionOldBroadcastForTempSave[i])) {
                    projectionOldBroadcastForTempSave[i] = "broadcasts" + "." + "channelid";
                    break;
                }
            }

            //new column for SQLite DB necessary
            if (!BroadcastTable.existsColumnInTable(database, "broadcasts", "communityVoting")) {
                // communityVoting is added only if the existsColumnInTable probe does not find it.
                // imdbId and hasTrailer are added without a check.
                String alter = String.format("ALTER TABLE %s ADD COLUMN %s INT"
                        , "broadcasts"
                        , "communityVoting");
                database.execSQL(alter);
            }

            //new column for SQLite DB necessary
            String alter2 = String.format("ALTER TABLE %s ADD COLUMN %s TEXT"
                    , "broadcasts"
                    , "imdbId");
            database.execSQL(alter2);

            //new column for SQLite DB necessary
            String alter3 = String.format("ALTER TABLE %s ADD COLUMN %s INT"
                    , "broadcasts"
                    , "hasTrailer");
            database.execSQL(alter3);

            // The query runs after the ALTERs, so the added columns exist before the database is
            // handed on.
            Cursor dbCursor = queryBuilder.query(
                    database,			// The database
                    projectionOldBroadcastForTempSave,	// The columns to return from the query
                    null,				// The columns for the WHERE condition
                    null,				// The values for the WHERE condition
                    null,				// don't group the rows
                    null,				// don't filter by row groups
                    "broadcasts" + "." + "airtime" + " ASC, " +
                            "broadcast_position" + "." + "channelpos" + " ASC, " +
                            "broadcasts" + "." + "channelid" + " ASC"	// sort
            );

            if (dbCursor.getCount() > 0) {

                ArrayList<Broadcast> broadcastList = new ArrayList<>();

                // One snapshot of the current time is used for every row. A broadcast whose end
                // time is at or before it is left out. For example, one that ended a minute ago is
                // skipped.
                long currentDateTime = new Date().getTime();

                while (dbCursor.moveToNext()) {
                    Broadcast broadcast;
                    // Builds the REST model straight from the cursor row, passing 11 to its
                    // constructor.
                    broadcast = new Broadcast(dbCursor, 11);

                    if (broadcast.getAirTimeEnd().getTime() > currentDateTime) {
                        broadcastList.add(broadcast);
                    }
                }

                database.beginTransaction();
                try {
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // The kept broadcasts and the open database go to RestClient's
                // fetchImdbIdsForMigration. Nothing later in this method writes them.
                RestClient.getDefaultInstance(context).fetchImdbIdsForMigration(broadcastList, database);
            }
            // Closes the cursor on both the empty and the non-empty path.
            dbCursor.close();


        } else if (oldVersion < 12) {

            // Coming from version 11, only imdbId and hasTrailer are added, with no existence
            // check. The rest mirrors the previous branch, including the end-time filter and the
            // hand-off.
            String[] projectionOldBroadcastForTempSave = Contract.Broadcasts.DEFAULT_PROJECTION_PRE_1_5_4;
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("broadcasts" + " LEFT JOIN " +
                    "broadcast_position" +
                    " ON " + "broadcasts" + "." + "channelid" + " = " +
                    "broadcast_position" + "." + "channelid");

            //set broadcast.channelId to table unique entity because of ambiguous id in "broadcasts" and "broadcast_position" table
            for (int i = 0; i < projectionOldBroadcastForTempSave.length; i++) {
                if ("channelid".equals(projectionOldBroadcastForTempSave[i])) {
                    projectionOldBroadcastForTempSave[i] = "broadcasts" + "." + "channelid";
                    break;
                }
            }

            //new column for SQLite DB necessary
            String alter2 = String.format("ALTER TABLE %s ADD COLUMN %s TEXT"
                    , "broadcasts"
                    , "imdbId");
            database.execSQL(alter2);

            //new column for SQLite DB necessary
            String alter3 = String.format("ALTER TABLE %s ADD COLUMN %s INT"
                    , "broadcasts"
                    , "hasTrailer");
            database.execSQL(alter3);

            Cursor dbCursor = queryBuilder.query(
                    database,			// The database
                    projectionOldBroadcastForTempSave,	// The columns to return from the query
                    null,				// The columns for the WHERE condition
                    null,				// The values for the WHERE condition
                    null,				// don't group the rows
                    null,				// don't filter by row groups
                    "broadcasts" + "." + "airtime" + " ASC, " +
                            "broadcast_position" + "." + "channelpos" + " ASC, " +
                            "broadcasts" + "." + "channelid" + " ASC"	// sort
            );

            if (dbCursor.getCount() > 0) {

                ArrayList<Broadcast> broadcastList = new ArrayList<>();

                long currentDateTime = new Date().getTime();

                while (dbCursor.moveToNext()) {
                    Broadcast broadcast;
                    broadcast = new Broadcast(dbCursor, 11);

                    if (broadcast.getAirTimeEnd().getTime() > currentDateTime) {
                        broadcastList.add(broadcast);
                    }
                }

                database.beginTransaction();
                try {
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                RestClient.getDefaultInstance(context).fetchImdbIdsForMigration(broadcastList, database);
            }
            dbCursor.close();


        }
    }

    /**
     * Runs a query with LIMIT 0, which returns no rows but still reports the table's column names.
     * The result is true only when the name is among them. Any exception, such as a missing table,
     * yields false.
     */
    private static boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        try {
            // Query no rows, only the column names are needed
            mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (mCursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            return false;
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (mCursor != null) mCursor.close();
        }
    }

    /**
     * Only broadcasts is recreated, using the current 42-column definition. favorite_series is
     * dropped when the flag is true and is not recreated here. broadcast_position is never
     * touched, so stored channel positions survive.
     */
    private static void dropOldTablesAndCreateNew(SQLiteDatabase db, boolean checkForFavoriteSeriesTable) {
        db.execSQL("DROP TABLE IF EXISTS " + "broadcasts");
        if (checkForFavoriteSeriesTable) {
            db.execSQL("DROP TABLE IF EXISTS " + "favorite_series");
        }
        db.execSQL(BROADCASTS_DATABASE_CREATE);
    }

}
