package com.cyrolio.tvmovie.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Asks the trailer widget service whether it holds a trailer for a movie, by its ImDB ID.
 */
interface IsNotTvApiService {

    /**
     * True only when the answer says "exist": true; a missing field counts as no trailer.
     */
    fun isTrailerAvailable(imdbId: String): Single<Boolean>

    companion object {
        private const val BASE_URL = "https://widgets.its-not.tv/api/"
        private const val ENDPOINT_EXIST = "widget_tvmovie_exist"

        /**
         * The widget endpoint itself. It answers with an object like {"exist": true}.
         */
        private interface Endpoint {
            @GET("$ENDPOINT_EXIST/{id}")
            fun getTrailerExistence(@Path("id") imdbId: String): Single<Map<String, Boolean>>
        }

        // Configured the same way as EPGApiService.create, and also builds a new instance on each
        // call.
        fun create(): IsNotTvApiService {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .baseUrl(BASE_URL)
                    .build()

            val endpoint = retrofit.create(Endpoint::class.java)

            return object : IsNotTvApiService {
                override fun isTrailerAvailable(imdbId: String): Single<Boolean> =
                        endpoint.getTrailerExistence(imdbId).map { it["exist"] ?: false }
            }
        }

        operator fun invoke(): IsNotTvApiService = create()
    }
}
