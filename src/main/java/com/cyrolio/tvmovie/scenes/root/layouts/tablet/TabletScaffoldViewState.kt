/*
 * Holds the tablet scaffold's view state; the title defaults to empty.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class TabletScaffoldViewState(val title: String = "") : BaseViewState()
