package com.cyrolio.tvmovie.scenes.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.SaveableStateHolder

import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailRequestPlace
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.ChannelEPGCoreView
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.core.ChannelListCoreView
import com.cyrolio.tvmovie.tracking.agf.AGFScreens

/**
 * Shows the running broadcasts as a list or the whole day as the EPG grid. Each style keeps its
 * own saved state in saveableStateHolder, so switching back restores it.
 */
@Composable
fun ProgramViewContent(
    showAsListView: Boolean,
    saveableStateHolder: SaveableStateHolder,
    viewModel: ProgramViewModel,
    programState: ProgramViewState,
) {
    val onTapped = { url: String, title: String ->
        viewModel.onProgramTapped(url, title, ProgramDetailRequestPlace.PROGRAM)
    }

    if (showAsListView) {
        saveableStateHolder.SaveableStateProvider(ProgramStyles.LIST) {
            ChannelListCoreView(
                liveBroadcasts = programState.listOfLivePrograms,
                onScreenTrack = {
                    viewModel.trackScreen("Broadcasts_Overview", segA = AGFScreens.AGF_SCREEN_OVERVIEW)
                },
                onTapped = onTapped,
                onChannelTapped = viewModel::onChannelTapped,
                viewModelId = viewModel.viewModelId
            )
        }
    } else {
        saveableStateHolder.SaveableStateProvider(ProgramStyles.EPG) {
            // The grid places its rows when it is built, so a new day or a requested time
            // ("Jetzt", "20:15", the date picker) builds it anew at that time.
            key(programState.fullCurrentDate, programState.broadcastTargetTime) {
                ChannelEPGCoreView(
                    isFilterUsed = programState.isFilterUsed,
                    listOfChannels = programState.listOfChannels,
                    timeOffset = programState.broadcastTargetTime,
                    hourWidth = viewModel.input.chunkWidth,
                    rowHeightRatio = viewModel.input.rowHeight / viewModel.input.chunkWidth,
                    showNowLine = programState.fullCurrentDate == TimeUtils.getCurrentDayForDisplay(),
                    timelineRatio = 24.0,
                    viewModelId = viewModel.viewModelId,
                    onAutoScroll = viewModel::resetAutomaticScroll,
                    onScroll = viewModel::onScroll,
                    onTapped = onTapped,
                    onScreenOpen = {
                        viewModel.trackScreen("Broadcasts_Program", segA = AGFScreens.AGF_SCREEN_PROGRAM)
                    },
                    // Titles of long broadcasts follow the scroll when the appearance setting is on.
                    shouldTitleFollowScroll = viewModel.isEpgStickyTitle(),
                    onChannelTapped = viewModel::onChannelTapped,
                )
            }
        }
    }
}
