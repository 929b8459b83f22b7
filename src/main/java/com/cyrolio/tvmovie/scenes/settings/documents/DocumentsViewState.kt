/*
 * Holds the screen title, which is empty unless one is given.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class DocumentsViewState(
    val title: String = "",
) : BaseViewState()
