/*
 * Callbacks the calendar screen's model calls to leave the screen or open a chosen saved
 * broadcast.
 */
package com.cyrolio.tvmovie.scenes.settings.calendar

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

data class CalendarScreenInput(
    val onNavigateBack: () -> Unit,
    val onOpenBroadcast: (SavableBroadcast) -> Unit
) : BaseInput()
