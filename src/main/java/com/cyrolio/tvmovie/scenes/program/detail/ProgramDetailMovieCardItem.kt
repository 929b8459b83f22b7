package com.cyrolio.tvmovie.scenes.program.detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.program.detail.views.MovieDetailCard

/**
 * Item lambda for the movie card. It reads the current view state and sends calendar and channel
 * taps to the view model.
 */
private class ProgramDetailMovieCardItem(
    private val viewState: ProgramDetailViewState,
    private val viewModel: ProgramDetailViewModel,
    private val context: Context,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        MovieDetailCard(
            date = viewState.broadcast.date,
            imageUri = MediaProvider.getImageUrl(
                viewState.broadcastDetailContent.metaData.ogImage?.imageId.orEmpty()
            ),
            broadcast = viewState.broadcastDetailContent,
            isAlreadyAddedToCalendar = viewState.broadcast.isAlreadyAddedToCalendar,
            isCalendarPickerDialogShown = viewState.isCalendarPickerDialogShown,
            calendarPickerDialogOptions = viewState.calendarPickerDialogOptions,
            onCalendarPickerDialogCancelTapped = { viewModel.dismissCalendarPickerDialogTapped() },
            onCalendarChosen = { calendar, eventData ->
                viewModel.onCalendarChosen(calendar)
                viewModel.calendarAction(eventData, context)
            },
            onCalendarAction = { eventData -> viewModel.calendarAction(eventData, context) },
            onChannelOverview = { viewModel.onChannelOverview() },
        )
    }
}
