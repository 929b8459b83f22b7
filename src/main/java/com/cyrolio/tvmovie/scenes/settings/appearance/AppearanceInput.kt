/*
 * Carries a title and the back-navigation callback for the appearance screen.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class AppearanceInput(
    val title: String = "",
    val onNavigateBack: () -> Unit
): BaseInput()
