/*
 * Immutable news-screen state, with paging tracked separately for the phone and tablet article
 * lists.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.data.PageMeta

/**
 * Unlike numPages, tabletNumPages defaults to null, so its total can stay unknown.
 */
data class NewsViewState(
    val articles: List<NewsItem>,
    val tabletArticles: List<NewsItem> = emptyList(),
    val tabletPage: Int = 1,
    val tabletNumPages: Int? = null,
    val page: Int = 1,
    val numPages: Int= 1,
    val shouldShowLoader: Boolean = false,
    val pageMeta: PageMeta? = null
) : BaseViewState()
