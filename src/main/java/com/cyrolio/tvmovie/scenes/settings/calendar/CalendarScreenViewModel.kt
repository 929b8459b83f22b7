/*
 * Lists broadcasts saved as calendar entries and lets the user open or remove them. Each resume
 * reloads the list from StorageManager and maps it into NewsItems kept in the view state. Opening
 * turns a NewsItem back into a SavableBroadcast for the input callback. Deleting removes the item
 * from the state at once, then asks CalendarRepository to delete the event and records the result
 * in storage.
 */
package com.cyrolio.tvmovie.scenes.settings.calendar

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.storage.models.SerializableLocalDateTime
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarRepository

import kotlinx.datetime.LocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CalendarScreenViewModel(
    input: CalendarScreenInput
) : BaseViewModel<CalendarScreenViewState, CalendarScreenInput>(
    CalendarScreenViewState(
        title = "Kalendereinträge",
        savedBroadcasts = listOf()
    ),
    input,
), KoinComponent {

    private val calendarService: CalendarRepository by inject()

    /**
     * Loading is hidden right away; the list itself is filled in onResume, not here.
     */
    override fun onFirstTime() {
        super.onFirstTime()
        hideLoading()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshCalendarState()
    }

    /**
     * Rebuilds the whole list from storage on every call, so changes made while the screen was
     * away show up on return.
     */
    private fun refreshCalendarState() {
        val mappedBroadcasts = StorageManager.getBroadcastsSavedInCalendar().map {
            NewsItem(
                imageUrl = it.imageUrl,
                title = it.title,
                id = it.id,
                webUrl = it.webUrl,
                startTime = it.startTime?.toLocalDateTime(),
                endTime = it.endTime?.toLocalDateTime(),
            )
        }
        LoggerManager.log("MappedBroadcasts: $mappedBroadcasts")
        updateState { state ->
            state.copy(
                savedBroadcasts = mappedBroadcasts
            )
        }
    }

    fun onOpenBroadcast(newsItem: NewsItem) {
        // A null title, image or web URL becomes an empty string, and times are converted only
        // when present; channelName is not set here, so it keeps the constructor default.
        val broadcastToOpen = SavableBroadcast(
            id = newsItem.id,
            title = newsItem.title ?: "",
            imageUrl = newsItem.imageUrl ?: "",
            startTime = newsItem.startTime?.let { SerializableLocalDateTime.from(it) },
            endTime = newsItem.endTime?.let { SerializableLocalDateTime.from(it) },
            webUrl = newsItem.webUrl ?: ""
        )
        input.onOpenBroadcast(broadcastToOpen)
    }

    fun onDeleteBroadcastFromCalendar(newsItem: NewsItem, context: Context) {
        updateState { state ->
            state.copy(
                savedBroadcasts = state.savedBroadcasts.filter { it.id != newsItem.id }
            )
        }

        // The stored record is looked up again because NewsItem has no channel name, which the
        // calendar event needs; if no record matches, no calendar delete is attempted.
        val broadcast = StorageManager.getBroadcastsSavedInCalendar()
            .find { it.id == newsItem.id }
        broadcast?.let {
            // A missing start or end time falls back to a fixed epoch-start value, so
            // CalendarEventData always receives a time.
            val isSuccess = calendarService.deleteFromCalendar(
                event = CalendarEventData(
                    id = it.id,
                    title = it.title,
                    channelName = it.channelName,
                    url = it.webUrl,
                    startTime = it.startTime?.toLocalDateTime() ?: LocalDateTime(1970, 1, 1, 0, 0),
                    endTime = it.endTime?.toLocalDateTime() ?: LocalDateTime(1970, 1, 1, 0, 0)
                ),
                context = context
            )
            // The second argument is !isSuccess, so a successful delete passes false and a failed
            // one passes true.
            StorageManager.toggleBroadcastCalendarState(it, !isSuccess)
        }
    }
}
