/*
 * Bundles a title, empty by default, with four navigation callbacks that the subscription view
 * model receives as its BaseInput.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class SubscriptionInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
    val onOpenImpressum: () -> Unit,
    val onOpenDataProtection: () -> Unit,
    val onOpenAGB: () -> Unit
): BaseInput()
