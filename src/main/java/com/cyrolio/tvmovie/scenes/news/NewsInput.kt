/*
 * Input carrying the news title and the callback run when an item is clicked.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.scenes.news.data.NewsItem

/**
 * Only the callback must be supplied.
 */
data class NewsInput(
    val title: String = "News",
    val onNewsItemClick: (item: NewsItem) -> Unit
) : BaseInput()
