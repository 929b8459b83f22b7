/*
 * Loads news articles from NewsApiService in pages of 20 and tags each one with its absolute
 * offset, which the adapter uses for ad placement and diffing. Keys are page numbers, each
 * standing for 20 articles. One load can span several such pages, and the next key skips past all
 * of them, while the previous key steps back by only one page.
 */
package com.cyrolio.tvmovie.ui.news

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.cyrolio.tvmovie.api.NewsApiService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PagingNewsSource(private val mService: NewsApiService) : RxPagingSource<Int, ArticleAndOffset>() {
    /**
     * Returning null makes every refresh start again at key null, which loadSingle treats as page
     * 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ArticleAndOffset>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ArticleAndOffset>> {
        val page = params.key ?: 0
        // With loadSize 60: pageCount is 4 and limit is 80. Page 0 covers offset 0, and the
        // next key is page 4, at offset 80.
        val pageCount = (params.loadSize + pageSize) / pageSize
        val offset = page * pageSize
        val limit = pageCount * pageSize
        val prev = if (page < 1) null else page - 1
        // The next key is null when page + pageCount would overflow Int.
        val next = if (Int.MAX_VALUE - pageCount < page) null else page + pageCount
        // A response shorter than limit ends paging. Request errors become LoadResult.Error
        // instead of failing the Single.
        return mService.searchArticles(offset, limit)
                .subscribeOn(Schedulers.io())
                .map<LoadResult<Int, ArticleAndOffset>> { news ->
                    LoadResult.Page<Int, ArticleAndOffset>(
                            data = news.results.mapIndexed { i, article -> ArticleAndOffset(offset.toLong() + i, article) },
                            prevKey = prev,
                            nextKey = if (news.results.size == limit) {
                                next
                            } else {
                                null
                            })
                }
                .onErrorReturn { throwable -> LoadResult.Error(throwable) }
    }

    companion object {
        private const val pageSize = 20
    }
}
