/*
 * Input for the reminder screen: a title that is empty by default and a back-navigation callback.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class ReminderInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
) : BaseInput()
