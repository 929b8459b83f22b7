package com.cyrolio.tvmovie.api

import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.data.news.NewsResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * News articles from the content service. A null "fields" is left out of the request, so the
 * answer then carries every field of the article.
 */
interface NewsApiService {

    @GET("$ENDPOINT_DOCUMENT/{id}")
    fun getSingleArticle(
            @Path("id") id: String,
            @Query("fields") fields: String? = null)
            : Observable<Article>

    /**
     * page is the offset of the first result, not a page number, and pageSize the most results
     * one answer holds; the answer echoes both as offset and limit.
     */
    @GET(ENDPOINT_SEARCH)
    fun searchArticles(
            @Query("offset") page: Int = 0,
            @Query("limit") pageSize: Int,
            @Query("q") query: String = DEFAULT_QUERY,
            @Query("fields") fields: String? = DEFAULT_FIELDS)
            : Single<NewsResult>

    companion object {

        private const val BASE_URL = "https://proxy.contentapi.example/"

        private const val ENDPOINT_DOCUMENT = "v2/document"
        private const val ENDPOINT_SEARCH = "v2/search"

        // Approved tvmovie articles, the same conditions getArticleByURL narrows down by URL.
        private const val DEFAULT_QUERY = "(workflowMeta.status:approved AND protectedMeta.brand.raw:tvmovie AND protectedMeta.assetType:article)"

        // What a teaser card shows: headline, images, category, publication and sharing URL.
        const val DEFAULT_FIELDS = "id,documentData.headline,documentData.teaser,documentData.paragraphs,documentMeta.taxonomies,protectedMeta.assetType,publicationMeta.usages"

        // Configured the same way as EPGApiService.create, and also builds a new instance on each
        // call.
        fun create(): NewsApiService {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .baseUrl(BASE_URL)
                    .build()

            return retrofit.create(NewsApiService::class.java)
        }
    }
}
