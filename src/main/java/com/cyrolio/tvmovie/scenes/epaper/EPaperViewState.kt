/*
 * UI state for the e-paper scene; the title starts empty.
 */
package com.cyrolio.tvmovie.scenes.epaper

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class EPaperViewState(val title: String = "") : BaseViewState()
