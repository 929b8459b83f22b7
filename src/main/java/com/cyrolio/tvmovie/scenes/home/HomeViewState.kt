package com.cyrolio.tvmovie.scenes.home

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.news.data.PageMeta
import com.cyrolio.tvmovie.scenes.news.data.Teaser

/**
 * ViewState for the home screen containing content and UI state.
 *
 * @property broadcasts List of broadcasts to be displayed on the home screen
 * @property adBannerPositions List of positions in the list where advertisement banners should be displayed
 */
data class HomeViewState(
    val broadcasts: List<Teaser> = emptyList(),
    val pageMeta: PageMeta? = null,
    val adBannerPositions: List<Int> = listOf(1, 2, 3, 4)
) : BaseViewState()
