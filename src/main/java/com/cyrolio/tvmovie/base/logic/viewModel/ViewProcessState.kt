/*
 * Pairs the view's process type with activity, network and refresh flags; defaults describe an
 * active, online, non-refreshing screen that is loading.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

/**
 * Only type is a var, so it can be reassigned in place, while the other fields change only through
 * copy.
 */
data class ViewProcessState(
    var type: ViewProcessType = ViewProcessType.LOADING,
    val isActive: Boolean = true,
    val hasNetwork: Boolean = true,
    val isRefreshing: Boolean = false,
)
