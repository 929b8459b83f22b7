/*
 * Declares the Retrofit interface for the programme-guide API and builds its client. create()
 * wires an RxJava 2 call adapter and a Moshi converter, so each method returns a Single or
 * Observable that emits one parsed data object. Callers pass only the changing arguments, such as
 * channel, dates, id or query. Every other query value and the origin header come from defaults
 * bound to the companion constants.
 */
package com.cyrolio.tvmovie.api

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.Broadcasts
import com.cyrolio.tvmovie.data.Categories
import com.cyrolio.tvmovie.data.Hot7
import com.cyrolio.tvmovie.data.bouquet.Package
import com.cyrolio.tvmovie.data.search.Search
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call sends the X-Cyrolio-Origin header and a "fields" list by default, so each response
 * carries only the named fields.
 */
interface EPGApiService {

    /**
     * The bouquet id is fixed in the path, so this call takes no arguments and always asks for the
     * same package list. FILTERS_BOUQUET trims each channel to its id, both names and the small
     * logo.
     */
    @GET(ENDPOINT_BOUQUET)
    fun getResultChannels(
            @Query("fields") fields: String = FILTERS_BOUQUET,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<List<Package>>

    /**
     * The date strings go into the query exactly as given, so the caller fixes their format. It
     * returns an Observable, as getResultSingleBroadcast does, while the other six methods return
     * Single.
     */
    @GET(ENDPOINT_BROADCASTS)
    fun getResultBroadcasts(
            @Query("channel") channel: String,
            @Query("date_from") date_from: String,
            @Query("date_to") date_to: String,
            @Query("fields") fields: String = FILTERS_BROADCASTS,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Observable<Broadcasts>

    /**
     * This sends one "date" value even though the Kotlin parameter is named date_from.
     * getResultDailyTip hits the same path with a date_from/date_to range instead.
     */
    @GET(ENDPOINT_BROADCASTS_HIGHLIGHTS)
    fun getResultHighlights(
            @Query("date") date_from: String,
            @Query("fields") filter: String = FILTERS_BROADCASTS,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<Categories>

    /**
     * The id fills the {id} segment, so id "123" requests broadcast/123. FILTERS_DETAIL asks for
     * detail fields such as text, persons and images rather than the list fields.
     */
    @GET("$ENDPOINT_SINGLE_BROADCAST/{id}")
    fun getResultSingleBroadcast(
            @Path("id") id: String,
            @Query("fields") fields: String = FILTERS_DETAIL,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Observable<Broadcast>

    @GET(ENDPOINT_BROADCASTS_HOT7)
    fun getResultHot7(
            @Query("fields") fields: String = FILTERS_HOT7,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<Hot7>

    @GET(ENDPOINT_BROADCASTS_SEARCH)
    fun getResultSearch(
            @Query("q") query: String,
            @Query("page") page: Int,
            @Query("channel") channel: String? = null,
            @Query("fields") fields: String = FILTERS_SEARCH,
            @Query("rows") rows: Int = 20,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<Search>

    @GET(ENDPOINT_BROADCASTS_HIGHLIGHTS)
    fun getResultDailyTip(
            @Query("date_from") date_from: String,
            @Query("date_to") date_to: String,
            @Query("fields") fields: String = FILTERS_BROADCASTS,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<Categories>

    /**
     * Same search path as getResultSearch, but channel is a required Int and a single date is
     * sent. Neither page nor rows goes into the request.
     */
    @GET(ENDPOINT_BROADCASTS_SEARCH)
    fun getResultSeries(
            @Query("q") query: String,
            @Query("channel") channel: Int,
            @Query("date") date: String,
            @Query("fields") fields: String = FILTERS_SEARCH,
            @Header("X-Cyrolio-Origin") origin: String = LoggingSupport.VALUE)
            : Single<Search>

    companion object {

        // Retrofit requires a base URL ending in "/", and the relative endpoint paths below
        // resolve under v1/ only because of it.
        private const val BASE_URL = "http://api.epg.example/v1/"

        private const val ENDPOINT_BOUQUET = "channels/bouquet/4107451"
        private const val ENDPOINT_BROADCASTS = "broadcasts"
        private const val ENDPOINT_BROADCASTS_HIGHLIGHTS = "broadcasts/highlights"
        private const val ENDPOINT_BROADCASTS_SEARCH = "broadcasts/search"
        private const val ENDPOINT_BROADCASTS_HOT7 = "broadcasts/hot7"
        private const val ENDPOINT_SINGLE_BROADCAST = "broadcast"

        private const val BOUQUET_ID = 4107451L

        private const val FILTERS_BOUQUET = "channelId,channelShortName,channelLongName,channelLogoSmall"
        const val FILTERS_BROADCASTS = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,isNew,isLive,movieStarValue,previewImage.id,previewImage.filepath,"
        const val FILTERS_DETAIL = "id,title,text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital,isYouthProtected,ageRating,showviewNumber,conclusion,contentId,season,episode,broadcastRepeat,weblink,persons,ratings,images,previewImage.id,isLastEpisode,imdbId,airTimeEnd"
        // It joins the list fields with the detail fields. No method here takes it as a default,
        // so it only applies where a caller passes it explicitly as fields.
        const val FILTERS_DETAIL_FORCE = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,id,title,text,leadText,isHd,is16To9,isNew,isLive,movieStarValue,isDolbyDigital,isYouthProtected,ageRating,showviewNumber,conclusion,contentId,season,episode,broadcastRepeat,weblink,persons,ratings,images,previewImage.id,isLastEpisode,imdbId,airTimeEnd"
        const val FILTERS_HOT7 = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,isNew,isLive,movieStarValue,isLastEpisode,season,episode"
        const val FILTERS_SEARCH = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,isNew,isLive,movieStarValue,previewImage.id,previewImage.filepath,isHd,is16To9,isLastEpisode"
        private const val FILTERS_MINIMAL = "id,channelId,imdbId,title,originalTitle,subTitle,airTime,airTimeEnd,position,genreId,genreName,categoryName,bruttoLength,productionYear,countryOfProduction,highlightCategory,"

        // Each call builds a new Retrofit instance and service proxy. KotlinJsonAdapterFactory
        // lets Moshi fill Kotlin classes by reflection and respect their default values and
        // nullability.
        fun create(): EPGApiService {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .baseUrl(BASE_URL)
                    .build()

            return retrofit.create(EPGApiService::class.java)
        }
    }
}
