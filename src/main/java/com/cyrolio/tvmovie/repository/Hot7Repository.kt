/*
 * Supplies the hot-7 broadcast list, reading a local DAO cache first and falling back to the EPG
 * web service when the cache is rejected and the device is online. A successful remote result is
 * written back into the DAO by replacing all of its rows. hasTrailer separately asks another
 * service whether a trailer exists.
 */
package com.cyrolio.tvmovie.repository

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.hot7.BroadcastHot7
import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.utils.SystemUtils
import com.google.common.collect.ImmutableList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import javax.inject.Inject

class Hot7Repository @Inject constructor(private val hot7Dao: Hot7Dao,
                                          private val webService: EPGApiService,
						                  private val isNotTvService: IsNotTvApiService,
                                        private val systemUtils: SystemUtils) {

    fun getHot7(): Single<List<Broadcast>> {
        // Any error from the local path, including the one toSingle raises when the cache check
        // rejects the rows, leads to the remote fetch; when offline the caller gets an empty list
        // instead.
        return getHot7Locale().onErrorResumeNext { if (systemUtils.isOnline()) getHot7Remote() else Single.just(emptyList()) }
    }

    private fun getHot7Remote(): Single<List<Broadcast>> {

        // Comma-separated field names sent to getResultHot7 to choose which broadcast fields come
        // back.
        val query = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName," +
                "bruttoLength,productionYear,countryOfProduction,highlightCategory,isNew,isLive,movieStarValue," +
                "isLastEpisode,season,episode"
        // After emitting, the cache is refreshed in the background: deleteAll runs first, and only
        // when it completes are the new rows inserted; the caller does not wait for either write.
        return webService.getResultHot7(query)
                .subscribeOn(Schedulers.io())
                .map { it.broadcasts }
                .doAfterSuccess { broadcasts ->
                    Observable.fromCallable { hot7Dao.deleteAll() }
                            .doOnComplete {
                                val hot7Broadcasts = arrayListOf<BroadcastHot7>()
                                for (broadcast in broadcasts) {
                                    hot7Broadcasts.add(BroadcastHot7(broadcast))
                                }
                                Observable.fromCallable { hot7Dao.insertAll(hot7Broadcasts) }
                                        .doOnComplete { }
                                        .subscribeOn(Schedulers.computation())
                                        .subscribe()
                            }
                            .subscribeOn(Schedulers.computation())
                            .subscribe()
                }
                .doOnError { }


    }

    private fun getHot7Locale(): Single<List<Broadcast>> {
        // Pairs the cached rows with today's EPG date and keeps them only if there are more than
        // six and the first starts on that date; seven rows starting today pass, while six rows or
        // a list starting yesterday give an empty Maybe.
        return hot7Dao.getBroadcasts()
                .zipWith(Single.fromCallable { Now.epg.today() }, BiFunction<List<BroadcastHot7>, LocalDate, Pair<List<BroadcastHot7>, LocalDate>> { broadcasts, date -> Pair(broadcasts, date) })
                .subscribeOn(Schedulers.io())
                .filter { it.first.size > 6 && it.first[0].broadcast.getStartDateTime().toLocalDate() == it.second }
                .map { it.first }
                .map { broadcastHot7List -> broadcastHot7List.asSequence().map { it.broadcast }.asIterable() }
                .map<List<Broadcast>> { ImmutableList.copyOf(it) }
                .toSingle()
    }

    fun hasTrailer(id: String?): Single<Boolean> {
        // A null or empty id answers false without calling the service.
        return if (id != null && id.isNotEmpty()) isNotTvService.isTrailerAvailable(id) else Single.just(false)
    }
}
