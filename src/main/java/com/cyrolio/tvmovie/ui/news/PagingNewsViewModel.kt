/*
 * Exposes a paged list of news articles as LiveData and pairs each article and its offset with the
 * current ad screen. The loaded pages are combined with the ad screen LiveData, so setting
 * adScreen produces a new mapping of the cached pages.
 */
package com.cyrolio.tvmovie.ui.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.map

import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.utils.Option
import com.cyrolio.utils.livedata.combine

class PagingNewsViewModel constructor(service: NewsApiService) : ViewModel() {

    private val mAdScreen = MutableLiveData<Option<AdManager.Screen>>(Option.empty)

    /**
     * The !! holds because mAdScreen starts as Option.empty and is only ever assigned an Option.
     * Assigning null stores an empty Option.
     */
    var adScreen: AdManager.Screen?
        get() = mAdScreen.value!!.getOrNull()
        set(value) {
            mAdScreen.value = Option(value)
        }

    /**
     * Pages of 20 are cached in viewModelScope before the combine, so an ad screen change maps the
     * same loaded pages and does not restart the pager.
     */
    val pageData: LiveData<PagingData<Element>> = combine(Pager(PagingConfig(20), pagingSourceFactory = {
        PagingNewsSource(service)
    }).liveData.cachedIn(viewModelScope), mAdScreen) { page, option ->
        page.map { Element(it.offset, it.article, option.getOrNull()) }
    }

    data class Element(
            val offset: Long,
            val article: Article,
            val adScreen: AdManager.Screen?)
}
