/*
 * Screen state for appearance settings; sticky EPG titles start enabled, title starts empty.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class AppearanceViewState(
    val title: String = "",
    val epgStickyTitlesEnabled: Boolean = true
) : BaseViewState()
