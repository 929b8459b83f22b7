/*
 * Fetches oEmbed data for an Instagram post. create() builds a Retrofit client with the RxJava 2
 * adapter and a Kotlin-aware Moshi converter. getInstagramPost sends the post URL as the "url"
 * query to the oembed path and emits the parsed InstagramPost through an Observable.
 */
package com.cyrolio.tvmovie.api

import com.cyrolio.tvmovie.data.embed.InstagramPost
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface InstagramApiService {

    @GET(EMBED_PARAMETER)
    fun getInstagramPost(@Query("url") url: String): Observable<InstagramPost>

    companion object {
        private const val BASE_URL = "https://api.instagram.com/"
        const val EMBED_PARAMETER = "oembed"

        fun create(): InstagramApiService {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .baseUrl(BASE_URL)
                    .build()

            return retrofit.create(InstagramApiService::class.java)
        }
    }
}
