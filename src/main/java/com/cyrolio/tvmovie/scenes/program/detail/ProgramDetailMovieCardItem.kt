/*
 * Renders the movie detail card as a list item, fed with broadcast data from the view state. The
 * calendar picker's visibility and options come from the view state. The card's callbacks send
 * dismiss, calendar-choice, add-event and channel-overview taps back to the view model, which uses
 * the stored Context for calendar actions.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.program.detail.views.MovieDetailCard

class ProgramDetailMovieCardItem(
    private val viewState: ProgramDetailViewState,
    private val viewModel: ProgramDetailViewModel,
    private val context: Context,
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // broadcastDetailContent must be non-null when this composes, or the !! throws. A missing
        // og image gives an empty id to getImageUrl. For a picked calendar, onCalendarChosen runs
        // before calendarAction, while the default-calendar path calls calendarAction alone.
        MovieDetailCard(
            date = viewState.broadcast.date,
            imageUrl = MediaProvider.getImageUrl(
                viewState.broadcastDetailContent!!.metaData.ogImage?.imageId.orEmpty()
            ),
            broadcastItem = viewState.broadcastDetailContent,
            isInCalendar = viewState.broadcast.isAlreadyAddedToCalendar,
            showCalendarPicker = viewState.isCalendarPickerDialogShown,
            calendarPickerDialogOptions = viewState.calendarPickerDialogOptions,
            onDismissCalendarPickerDialogTapped = { viewModel.dismissCalendarPickerDialogTapped() },
            onAddEventToSpecificCalendarTapped = { calendar, eventData ->
                viewModel.onCalendarChosen(calendar)
                viewModel.calendarAction(eventData, context)
            },
            onAddEventToDefaultCalendarTapped = { eventData -> viewModel.calendarAction(eventData, context) },
            onOpenChannelOverview = { viewModel.onChannelOverview() },
        )
    }
}
