/*
 * Declares a Retrofit client for the Twitter oEmbed endpoint. create wires an RxJava2 call
 * adapter, so each call is an Observable, and a Moshi converter with Kotlin reflection, which
 * parses the JSON answer into TwitterPost.
 */
package com.cyrolio.tvmovie.api

import com.cyrolio.tvmovie.data.embed.TwitterPost
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface TwitterApiService {

    /**
     * oEmbed lookup of a post URL; the answer's html is the markup to embed.
     */
    @GET(EMBED_PARAMETER)
    fun getTwitterPost(@Query("url") url: String): Observable<TwitterPost>

    companion object {
        private const val BASE_URL = "https://publish.twitter.com/"
        // Relative path joined to the base URL; the post link goes in as the url query parameter.
        const val EMBED_PARAMETER = "oembed"

        fun create(): TwitterApiService {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .baseUrl(BASE_URL)
                    .build()

            // Each call to create builds a new Retrofit instance and service proxy.
            return retrofit.create(TwitterApiService::class.java)
        }
    }
}
