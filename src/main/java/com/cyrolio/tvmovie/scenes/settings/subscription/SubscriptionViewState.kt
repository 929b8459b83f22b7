/*
 * Immutable screen state; each change is made through copy() in the view model.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class SubscriptionViewState(
    val title: String = "",
    val isUserLoggedIn: Boolean = false
) : BaseViewState()
