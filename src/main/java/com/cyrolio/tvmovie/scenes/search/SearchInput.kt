/*
 * Carries the search screen's back and open-broadcast callbacks, the second taking a URL.
 */
package com.cyrolio.tvmovie.scenes.search

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class SearchInput(
    val onBackPressed: () -> Unit,
    val onOpenBroadcast: (String) -> Unit,
): BaseInput()
