/*
 * Immutable state for the calendar screen: the header title, empty by default, and the saved
 * broadcasts to list.
 */
package com.cyrolio.tvmovie.scenes.settings.calendar

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.news.data.NewsItem

data class CalendarScreenViewState(
    val title: String = "",
    val savedBroadcasts : List<NewsItem>
) : BaseViewState()
