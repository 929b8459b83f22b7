/*
 * Defines the app's Room database: a schema version number, hand-written migrations between older
 * schema versions, and abstract accessors through which the rest of the app reaches its stores and
 * DAOs. Each migration is handed the open database by Room and runs raw SQL against it. The 12 to
 * 13 step reads rows from old tables into memory before dropping and recreating those tables, so
 * the reads must stay ahead of the drops. It also pushes the saved channel order out of the
 * database and into the app settings.
 */
package com.cyrolio.tvmovie.repository

import android.database.sqlite.SQLiteException
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.favorite.Favorite
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.data.search.SearchDao
import com.cyrolio.tvmovie.domain.persistence.BouquetStore
import com.cyrolio.tvmovie.domain.persistence.ChannelStore
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.Converters
import com.cyrolio.tvmovie.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Room generates the concrete subclass; the companion holds the version and the migration objects
 * that are registered when the database is built.
 */
abstract class TVMovieDatabase : RoomDatabase() {
    companion object {
        /**
         * Schema version number; the migration objects below step from older versions toward this
         * value.
         */
        const val VERSION = 16

        /**
         * Reshapes a version 12 database. It creates new tables, moves the channel order into
         * settings, rebuilds favorite_series, turns flagged broadcasts into rows of the new
         * favorites table and resets daily_tip.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // The column lists here must match what Room expects for the entities, because
                // Room checks the schema after migrating and throws on a mismatch; IF NOT EXISTS
                // lets the statement pass when the table is already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS `hot7` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT)")
                // This table is dropped again by the 15 to 16 migration.
                database.execSQL("CREATE TABLE IF NOT EXISTS `bouquet` (`channels` TEXT, `packageId` TEXT NOT NULL, `packageName` TEXT, PRIMARY KEY(`packageId`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion` (`suggestion` TEXT NOT NULL, PRIMARY KEY(`suggestion`))")

                // Carry the stored channel order over into the channel selection setting
                val cBroadcastPos = database.query("SELECT * FROM broadcast_position ORDER BY channelpos ASC")

                // With an empty broadcast_position table, no setting is written and whatever
                // channel selection is already stored stays as it is.
                if (cBroadcastPos.count > 0) {
                    val channelIds = arrayListOf<Long>()

                    while (cBroadcastPos.moveToNext()) {
                        // Column 0 is taken as the channel id, and the ORDER BY on channelpos
                        // fixes the list order; for example, rows (id 5, pos 2) and (id 3, pos 1)
                        // give [3, 5].
                        val channelid = cBroadcastPos.getLong(0)
                        channelIds.add(channelid)
                    }

                    // Every link in this ?. chain can end the call: without a MainActivity
                    // instance, settings or CHANNEL_SELECTION, the channel order is not saved
                    // anywhere.
                    MainActivity.instance()?.settings?.CHANNEL_SELECTION?.run { writeSynchronously(channelIds) }
                }
                // Closed before the next query so the cursor does not stay open during the table
                // drops.
                cBroadcastPos.close()

                // Rebuild favorite_series with the new schema, keeping the existing entries
                val seriesList: ArrayList<Series> = ArrayList<Series>()
                val cSeries = database.query("SELECT * FROM favorite_series")
                // moveToFirst returns false on an empty table, which skips the do-while entirely.
                if (cSeries.moveToFirst()) {
                    do {
                        // Columns are read by position from the version 12 layout: 1 is the
                        // channel, 2 the title, 3 the last loaded day as epoch milliseconds, and
                        // column 0 is not read.
                        val channelId = cSeries.getInt(1)
                        val title = cSeries.getString(2)
                        val lastLoadedDayAsTimestamp = cSeries.getLong(3)
                        val lastLoadedDay = Date(lastLoadedDayAsTimestamp)
                        // The new airTime column is derived from the clock time of the last loaded
                        // day, formatted in the default time zone; a timestamp falling at 20:15
                        // local time gives "20:15".
                        val airTime = SimpleDateFormat("HH:mm", Locale.GERMANY).format(lastLoadedDay)

                        seriesList.add(Series(title, channelId, airTime, lastLoadedDay))
                    } while (cSeries.moveToNext())
                }
                cSeries.close()
                // Dropping is only done after the old rows are in seriesList; the new table gets
                // an autoincrement id, so old ids are not carried over.
                database.execSQL("DROP TABLE IF EXISTS `favorite_series`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `favorite_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `channel` INTEGER NOT NULL, `airTime` TEXT NOT NULL, `lastLoadedDay` TEXT NOT NULL)")

                try {
                    // Each Date goes through the same Converters class the app uses for dates, so
                    // the inserted value has the form that class produces.
                    val typeConverters = Converters()
                    for (series in seriesList) {
                        val lastLoadedDayAsTimestamp = typeConverters.fromDate(series.lastLoadedDay)
                        // INSERT OR IGNORE skips a row that breaks a constraint instead of
                        // failing; any SQLiteException thrown is caught outside the loop, which
                        // ends copying of the remaining series while the migration goes on.
                        database.execSQL(
                            "INSERT OR IGNORE INTO favorite_series(title, channel, airTime, lastLoadedDay) VALUES (?, ?, ?, ?)",
                            arrayOf<Any?>(
                                series.title,
                                series.channel,
                                series.airTime,
                                lastLoadedDayAsTimestamp
                            )
                        )
                    }
                } catch (ex: SQLiteException) {

                }

                // Favorites used to be flagged broadcasts; move them into the new favorites table
                val favorites: ArrayList<Favorite> = ArrayList<Favorite>()
                // Only rows with the favorite flag set to 1 are read; every other broadcast is
                // lost when the table is dropped below.
                val cBroadcastFav = database.query("SELECT * FROM broadcasts WHERE favorite = 1")
                if (cBroadcastFav.moveToFirst()) {
                    do {
                        // All reads use positions in the version 12 broadcasts layout; columns 6
                        // to 8 and 38 are not read.
                        val idString = cBroadcastFav.getString(0)
                        val channelId = cBroadcastFav.getInt(1)
                        val title = cBroadcastFav.getString(2)
                        // Both air times are stored as epoch milliseconds and are turned into
                        // strings with TimeUtils.readFormat before they reach Broadcast.
                        val airTime = cBroadcastFav.getLong(3)
                        val airTimeEnd = cBroadcastFav.getLong(4)
                        val categoryId = cBroadcastFav.getString(5)
                        val countryOfProduction = cBroadcastFav.getString(9)
                        val subTitle = cBroadcastFav.getString(10)
                        val categoryName = cBroadcastFav.getString(11)
                        val originalTitle = cBroadcastFav.getString(12)
                        val highlightCategory = cBroadcastFav.getString(13)
                        val showviewNumber = cBroadcastFav.getString(14)
                        val text = cBroadcastFav.getString(15)
                        val fileName = cBroadcastFav.getString(16)
                        val isDolbyDigital = cBroadcastFav.getInt(17)
                        val genreId = cBroadcastFav.getInt(18)
                        val genreName = cBroadcastFav.getString(19)
                        val imageFilepathSmall = cBroadcastFav.getString(20)
                        val referenceNumber = cBroadcastFav.getString(21)
                        val persons = cBroadcastFav.getString(22)
                        val ratings = cBroadcastFav.getString(23)
                        val weblink = cBroadcastFav.getString(24)
                        val isHd = cBroadcastFav.getInt(25)
                        val productionYear = cBroadcastFav.getInt(26)
                        val leadText = cBroadcastFav.getString(27)
                        val imdbId = cBroadcastFav.getString(28)
                        val ageRating = cBroadcastFav.getString(29)
                        val conclusion = cBroadcastFav.getString(30)
                        val movieStarValue = cBroadcastFav.getInt(31)
                        val isNew = cBroadcastFav.getInt(32)
                        val isLive = cBroadcastFav.getInt(33)
                        val is16To9 = cBroadcastFav.getInt(34)
                        val isLastBroadcast = cBroadcastFav.getInt(35)
                        val caption = cBroadcastFav.getString(36)
                        val contentId = cBroadcastFav.getInt(37)
                        val isDetailed = cBroadcastFav.getInt(39)
                        val imageId = cBroadcastFav.getString(40)

                        // Broadcast is built positionally: fields with no source column get null,
                        // and every stored 0/1 flag becomes a Boolean through != 0.
                        val broadcast = Broadcast(
                            idString,
                            channelId,
                            title,
                            text,
                            TimeUtils.readFormat.format(Date(airTime)),
                            TimeUtils.readFormat.format(Date(airTimeEnd)),
                            null,
                            productionYear,
                            weblink,
                            categoryId,
                            categoryName,
                            (isNew != 0),
                            (isLive != 0),
                            (isHd != 0),
                            (is16To9 != 0),
                            (isDolbyDigital != 0),
                            null,
                            (isLastBroadcast != 0),
                            originalTitle,
                            countryOfProduction,
                            showviewNumber,
                            contentId,
                            null,
                            referenceNumber,
                            null,
                            null,
                            null,
                            subTitle,
                            null,
                            genreId,
                            null,
                            imageId,
                            caption,
                            null,
                            conclusion,
                            highlightCategory,
                            movieStarValue,
                            (isDetailed != 0),
                            imdbId
                        )
                        // The favorite takes the broadcast id as its own id, which becomes the
                        // favorites primary key `_id`.
                        val favorite = Favorite(id = broadcast.id, broadcast = broadcast)

                        favorites.add(favorite)
                    } while (cBroadcastFav.moveToNext())
                }
                cBroadcastFav.close()

                // Recreated empty, so the table starts the new version with no broadcasts at all.
                database.execSQL("DROP TABLE IF EXISTS `broadcasts`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `broadcasts` (`id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT, PRIMARY KEY(`id`))")

                // Created after the favorites list is complete; `_id` is the primary key, so two
                // favorites with the same broadcast id collide on insert.
                database.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`_id` TEXT NOT NULL, `seriesId` INTEGER, `id` TEXT NOT NULL, `channelId` INTEGER, `title` TEXT, `text` TEXT, `airTime` TEXT, `airTimeEnd` TEXT, `bruttoLength` INTEGER, `genreId` INTEGER, `genreName` TEXT, `categoryId` TEXT, `categoryName` TEXT, `isNew` INTEGER, `isLive` INTEGER, `isHd` INTEGER, `is16To9` INTEGER, `isDolbyDigital` INTEGER, `isLastBroadcast` INTEGER, `isYouthProtected` INTEGER, `originalTitle` TEXT, `countryOfProduction` TEXT, `showviewNumber` TEXT, `contentId` INTEGER, `referenceNumber` TEXT, `weblink` TEXT, `subTitle` TEXT, `images` TEXT, `productionYear` INTEGER, `persons` TEXT, `imdbId` TEXT, `leadText` TEXT, `ratings` TEXT, `conclusion` TEXT, `ageRating` TEXT, `movieStarValue` INTEGER, `hasTrailer` INTEGER, `highlightCategory` TEXT, `isDetailed` INTEGER NOT NULL, `image_id` TEXT, `caption` TEXT, `fileName` TEXT, `serviceUrl` TEXT, `imageFilepathBig` TEXT, `imageFilepathSmall` TEXT, PRIMARY KEY(`_id`))")

                try {
                    for (favorite in favorites) {
                        // Only 14 fields are bound and isDetailed is written as a literal 0; other
                        // columns stay null, and a duplicate `_id` is dropped by INSERT OR IGNORE.
                        database.execSQL(
                            "INSERT OR IGNORE INTO favorites(_id, id, channelId, title, text, airTime, airTimeEnd, genreId, genreName, categoryId, categoryName, countryOfProduction, productionYear, subTitle, isDetailed) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                            arrayOf<Any?>(
                                favorite.id,
                                favorite.broadcast.id,
                                favorite.broadcast.channelId, //channelId
                                favorite.broadcast.title, //title
                                favorite.broadcast.text, //text
                                favorite.broadcast.airTime, //airTime
                                favorite.broadcast.airTimeEnd, //airTimeEnd
                                favorite.broadcast.genreId, //genreId
                                favorite.broadcast.genreName, //genreName
                                favorite.broadcast.categoryId, //categoryId
                                favorite.broadcast.categoryName, //categoryName
                                favorite.broadcast.countryOfProduction, //countryOfProduction
                                favorite.broadcast.productionYear, //productionYear
                                favorite.broadcast.subTitle //subTitle
                            )
                        )
                    }
                } catch (ex: SQLiteException) {
                }

                // Stored tips are discarded and the table is rebuilt keyed by date.
                database.execSQL("DROP TABLE IF EXISTS `daily_tip`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `daily_tip` (`date` TEXT NOT NULL, `categories` TEXT, PRIMARY KEY(`date`))")
            }
        }

        /**
         * Adds nullable season and episode columns to hot7, broadcasts and favorites; existing
         * rows get null in both.
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `hot7` ADD COLUMN `season` INTEGER")
                database.execSQL("ALTER TABLE `hot7` ADD COLUMN `episode` INTEGER")
                database.execSQL("ALTER TABLE `broadcasts` ADD COLUMN `season` INTEGER")
                database.execSQL("ALTER TABLE `broadcasts` ADD COLUMN `episode` INTEGER")
                database.execSQL("ALTER TABLE `favorites` ADD COLUMN `season` INTEGER")
                database.execSQL("ALTER TABLE `favorites` ADD COLUMN `episode` INTEGER")
            }
        }

        /**
         * Removes the bouquet table; without IF EXISTS, this statement needs the table to be there
         * or it throws.
         */
        val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE bouquet")
            }
        }
    }

    /**
     * Room's generated subclass provides each of these store and DAO instances, so callers get
     * them from the built database instead of creating them.
     */
    abstract val bouquet: BouquetStore

    abstract val programDao: ProgramDao

    abstract val channels: ChannelStore

    abstract val favoriteDao: FavoriteDao

    abstract val seriesDao: SeriesDao

    abstract val searchDao: SearchDao

    abstract val hot7Dao: Hot7Dao
}
