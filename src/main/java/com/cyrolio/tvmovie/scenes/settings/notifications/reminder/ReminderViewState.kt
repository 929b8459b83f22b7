/*
 * Holds a reminder screen's title and its list of reminder options, both empty by default.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState

data class ReminderViewState(
    val title: String = "",
    val reminderOptions: List<ReminderOption> = emptyList(),
) : BaseViewState()
