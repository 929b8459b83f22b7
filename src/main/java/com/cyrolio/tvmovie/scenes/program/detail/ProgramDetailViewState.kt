/*
 * Holds the program detail screen's state: the broadcast shown, its optional loaded detail
 * content, and the calendar picker dialog's visibility, options and chosen calendar.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.scenes.program.data.BroadcastDetail
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarInfo

data class ProgramDetailViewState(
    val chosenCalendar: CalendarInfo? = null,
    val isCalendarPickerDialogShown: Boolean = false,
    val calendarPickerDialogOptions: List<CalendarInfo> = listOf(),
    val broadcastDetailContent: BroadcastDetail? = null,
    val broadcast: SavableBroadcast
) : BaseViewState()
