/*
 * Wraps the news, Instagram and Twitter services so that callers get articles, teaser searches and
 * embedded posts from one injected object. Most methods pass their arguments straight through;
 * getArticleByURL adds a fixed search query.
 */
package com.cyrolio.tvmovie.repository

import com.cyrolio.tvmovie.api.InstagramApiService
import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.api.TwitterApiService
import com.cyrolio.tvmovie.data.embed.InstagramPost
import com.cyrolio.tvmovie.data.embed.TwitterPost
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.data.news.NewsResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class NewsRepository @Inject constructor(private val webService: NewsApiService,
                                         private val instagramApi: InstagramApiService,
                                         private val twitterApi: TwitterApiService
) {

    fun getArticle(id: String): Observable<Article> {
        return webService.getSingleArticle(id)
    }

    fun getAdditionalTeaser(query: String): Single<NewsResult> {
        // Asks for the first page, with at most three articles.
        return webService.searchArticles(page = 0, pageSize = 3, query = query)
    }

    fun getArticleByURL(url: String) : Maybe<Article> {
        // Searches for approved tvmovie articles whose usage URL equals url, requesting a single
        // result with fields set to null.
        return webService.searchArticles(pageSize = 1, query = "(workflowMeta.status:approved AND protectedMeta.brand.raw:tvmovie AND protectedMeta.assetType:article AND publicationMeta.usages.usage.url:$url)", fields = null)
        .flatMapMaybe { newsResult ->
            if (newsResult.results.isNotEmpty()) {
                // An empty result list completes the Maybe without a value instead of failing.
                Maybe.just(newsResult.results.get(0))
            } else {
                Maybe.empty()
            }
        }
    }

    fun getTeaserInfo(id: String): Observable<Article> {
        // Same lookup as getArticle, but passes DEFAULT_FIELDS explicitly.
        return webService.getSingleArticle(id, NewsApiService.DEFAULT_FIELDS)
    }

    fun getInstagramPost(url: String): Observable<InstagramPost> {
        return instagramApi.getInstagramPost(url)
    }

    fun getTwitterPost(url: String): Observable<TwitterPost> {
        return twitterApi.getTwitterPost(url)
    }
}
