/*
 * Gathers broadcast, favourite, series, trailer, daily-tip and highlight access behind one
 * injected class: remote lookups return the Rx streams of the EPG and trailer services, and local
 * reads and inserts come from the DAOs. Deletes are started on new plain threads and return at
 * once, so callers get no completion or error signal. The companion object holds state shared by
 * every instance (the loaded days, the bouquet, and the channel selection reached through
 * MainActivity's settings). No method needs another to be called first.
 */
package com.cyrolio.tvmovie.repository

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.Categories
import com.cyrolio.tvmovie.data.bouquet.Package
import com.cyrolio.tvmovie.data.favorite.Favorite
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.data.search.Search
import com.cyrolio.tvmovie.ui.main.MainActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.concurrent.thread

class BroadcastRepository @Inject constructor(
    private val webService: EPGApiService,
    private val isNotTvService: IsNotTvApiService,
    private val programDao: ProgramDao,
    private val favoriteDao: FavoriteDao,
    private val seriesDao: SeriesDao
) {
    companion object {
        /**
         * Local time with no zone or fraction: an air time of 20:15 becomes the day followed by
         * T20:15:00, and any nanoseconds are dropped.
         */
        private val formatYyyyMmDdTHhMmSs = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * The channel selection setting as Ints, read on the calling thread. Empty when there is
         * no MainActivity instance.
         */
        val savedChannel: List<Int>
            get() = MainActivity.instance()?.settings?.CHANNEL_SELECTION?.readSynchronously()?.map { it.toInt() } ?: emptyList()

        /**
         * Days whose broadcasts are loaded; clearing it makes them load again.
         */
        val loadedDays: MutableSet<LocalDate> = mutableSetOf()

        /**
         * Packages of the bouquet. Nothing fills it yet, so it starts empty.
         */
        var bouquet: List<Package> = emptyList()

        fun updateChannelListInt(channels: List<Int>) {
            // Fire-and-forget like ChannelSelection.update; without a MainActivity nothing is
            // written.
            MainActivity.instance()?.settings?.CHANNEL_SELECTION
                ?.write(channels.map { it.toLong() })?.subscribeOn(Schedulers.io())?.subscribe()
        }
    }

    fun getBroadcastRemote(id: String, fields: String): Observable<Broadcast> =
        webService.getResultSingleBroadcast(id, fields)

    fun getBroadcastLocale(id: String): Single<Broadcast> {
        return programDao.getBroadcast(id)
    }

    fun insert(broadcast: Broadcast): Completable = programDao.insert(broadcast)

    /**
     * A null or empty id yields false at once, without calling the service.
     */
    fun hasTrailer(imdbId: String?): Single<Boolean> {
        if (imdbId != null && imdbId.isNotEmpty()) {
            return isNotTvService.isTrailerAvailable(imdbId)
        }
        return Single.just(false)
    }

    fun deleteOldBroadcasts(date: String) = programDao.deleteOldEntries(date)

    /**
     * The air time is sent as local wall-clock time with no offset, so the caller must already
     * hold it in the service's expected zone.
     */
    fun getBroadcastForSeries(title: String, channelId: Int, airTime: LocalDateTime): Single<Search> {
        return webService.getResultSeries(
            title,
            channelId,
            formatYyyyMmDdTHhMmSs.format(airTime)
        )
    }

    fun getFavorite(id: String): Single<Favorite> = favoriteDao.get(id)

    /**
     * Returns before the delete finishes; two quick calls may complete in either order.
     */
    fun deleteFavorite(id: String) {
        thread { favoriteDao.delete(id) }
    }

    fun deleteMultipleFavorites(ids: List<String>) {
        thread { favoriteDao.deleteMultiple(ids) }
    }

    fun deleteOldFavorites(currentTime: String) {
        thread { favoriteDao.deleteOld(currentTime) }
    }

    /**
     * Removes only the series row; favourites linked to it are handled through
     * getFavoritesFromSeries and deleteMultipleFavorites.
     */
    fun deleteSeries(id: Int) {
        thread { seriesDao.delete(id) }
    }

    fun getFavoritesFromSeries(id: Int): Single<List<String>> {
        return favoriteDao.getBySeriesId(id)
    }

    /**
     * Today's date in the default time zone is sent as both start and end, so the request covers
     * that single day.
     */
    fun getDailyTip(): Single<Categories> {
        val germany = Locale.GERMANY
        val df = SimpleDateFormat("yyyy-MM-dd", germany)
        val date = df.format(Calendar.getInstance(germany).time)

        return webService.getResultDailyTip(date, date)
    }

    fun getHighlights(date: String): Single<Categories> {
        return webService.getResultHighlights(date)
    }
}
