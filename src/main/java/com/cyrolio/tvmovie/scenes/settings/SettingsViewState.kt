/*
 * Immutable view state for the settings screen, holding only a title.
 */
package com.cyrolio.tvmovie.scenes.settings

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class SettingsViewState(
    val title: String = ""
): BaseViewState()
