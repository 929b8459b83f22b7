/*
 * Loads one broadcast for the detail screen and sends results to the attached view on the main
 * thread. loadBroadcast tries the local copy first and falls back to a remote fetch when that copy
 * is missing or incomplete. The presenter also checks for repeats of the same title and for a
 * trailer, stores broadcasts, and saves a series with bookmarks for its broadcasts. Every view
 * call goes through view()?, so nothing is shown when no view is attached.
 */
package com.cyrolio.tvmovie.ui.detail

import android.accounts.NetworkErrorException
import androidx.room.EmptyResultSetException
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.data.search.Search
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.BookmarkManager
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Date

class DetailPresenter (private val repository: BroadcastRepository,
                       private val systemUtils: SystemUtils, internal val database: TVMovieDatabase): BasePresenter<DetailView>() {
    /**
     * The fields string is used only if the remote fetch runs.
     */
    fun loadBroadcast(
        id: String,
        fields: String = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,id,title,text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital,isYouthProtected,ageRating,showviewNumber,conclusion,contentId,season,episode,broadcastRepeat,weblink,persons,ratings,images,previewImage.id,isLastEpisode,imdbId,airTimeEnd"
    ) {

        // If no local row exists, the resulting EmptyResultSetException starts the remote load.
        // Any other error goes to onError.
        repository.getBroadcastLocale(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ broadcast: Broadcast ->
                if(broadcast.isDetailed && broadcast.originalTitle!=null){
                    // A complete local record is shown with merge left false.
                    onSuccess(broadcast)
                }else{
                    // A record that is not detailed, or that has no originalTitle, is fetched
                    // again remotely.
                    load(id,fields)
                }
            }, { error ->
                when(error){
                    is EmptyResultSetException -> load(id,fields)
                    else -> onError(error)
                }

            }).autoClear()

    }

    private fun load(id: String, fields: String){
        // When offline, a NetworkErrorException goes through onError, so progress is hidden and an
        // error toast is shown.
        if (systemUtils.isOnline()) {
            // Progress is shown on subscribe and hidden by onSuccess or onError. Remote results
            // are passed with merge = true.
            repository
                .getBroadcastRemote(id,fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view()?.showProgress(true) }
                .subscribe({ broadcast ->
                    onSuccess(broadcast, true)
                }, { error ->
                    onError(error)
                })
                .autoClear()
        } else {
            onError(NetworkErrorException())
        }
    }

    fun checkIfIsRepeating(broadcast: Broadcast) {
        // "&" becomes "und" before the lookup. A null title becomes an empty string, and a null
        // channelId becomes 0.
        val title: String = broadcast.title?.replace("&", "und")
            ?: ""

        // Today's EPG date is combined with the broadcast's time of day. For example, a broadcast
        // at 20:15 on any day gives today at 20:15.
        val time = LocalDateTime.of(Now.epg.today(), broadcast.getStartDateTime().toLocalTime())

        // The broadcast counts as repeating when the lookup returns more than one result.
        repository.getBroadcastForSeries(title, broadcast.channelId ?: 0, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ search: Search ->
                view()?.updateRepeating(
                    repeating = search.results.size > 1,
                    results = search.results
                )
            }, { error ->
                view()?.context()?.toast(MessageUtils.getErrorMessage(error))
            }).autoClear()
    }

    private fun onSuccess(broadcast: Broadcast?, merge: Boolean = false) {
        view()?.showProgress(false)
        view()?.showDetails(broadcast, merge)
    }

    /**
     * Progress is hidden first so the spinner does not stay up after a failure.
     */
    private fun onError(error: Throwable) {
        view()?.showProgress(false)
        view()?.context()?.apply { toast(MessageUtils.getErrorMessage(error)) }
    }

    fun insert(broadcast: Broadcast) {
        // Errors are swallowed by the empty handler. This subscription is not passed to autoClear.
        Thread {
            repository.insert(broadcast)
                .subscribeOn(Schedulers.computation())
                .subscribe({}, {})
        }.start()
    }

    fun checkForTrailer(id: String?) {
        // A null id shows nothing and leaves the trailer state unchanged.
        if (id == null) return
        repository.hasTrailer(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasTrailer ->
                view()?.updateTrailer(hasTrailer)
            }, { error ->
                view()?.context()?.toast(MessageUtils.getErrorMessage(error))
            }).autoClear()
    }

    fun addToSeries(
        series: Series,
        manager: BookmarkManager
    ): Completable {
        val title = series.title.replace("&", "und")
        // Takes lastLoadedDay's date in the EPG zone at the series airTime, which LocalTime.parse
        // reads, such as "20:15".
        val time = series.lastLoadedDay.toInstant().atZone(Now.epg.zone).toLocalDate().atTime(
            LocalTime.parse(
                series.airTime
            )
        )

        // The returned Completable does nothing until the caller subscribes.
        return getBroadcastsForSeries(title, time, series, manager)
    }

    /**
     * Errors are shown as a toast and then turned into completion, so callers never see a failure.
     */
    private fun getBroadcastsForSeries(
        title: String,
        time: LocalDateTime,
        series: Series,
        manager: BookmarkManager
    ) = repository
        .getBroadcastForSeries(title, series.channel, time)
        .map { search ->
            search.results
        }
        .flatMapCompletable { broadcasts ->

            series.lastLoadedDay = Date.from(broadcasts.last().startInstant)

            // lastLoadedDay is set to the last result's start before the series is saved. An empty
            // result list makes last() throw, and that ends in the toast.
            val seriesDao = database.seriesDao

            // Store the series first, then bookmark its broadcasts under the returned id
            Single.just(series)
                .map { seriesDao.insertOrUpdate(it) }
                .flatMapCompletable { id ->
                    manager.addBookmarks(broadcasts, id)
                }
                .subscribeOn(Schedulers.io())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { error ->
            view()?.context()?.toast(
                MessageUtils.getErrorMessage(
                    error
                )
            )
        }
        .onErrorComplete()
}
