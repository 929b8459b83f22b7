/*
 * Carries a title and the callback run when a settings item is picked.
 */
package com.cyrolio.tvmovie.scenes.settings

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class SettingsInput(
    val title: String = "",
    val onSettingsItemClick: (SettingsItem) -> Unit
): BaseInput()
