package com.cyrolio.tvmovie.scenes.program

import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.ChannelEPGPlaceholder
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.core.ChannelListPlaceholder

/**
 * Placeholder shown while the program loads, in the shape of the style that will follow. The grid
 * placeholder uses ProgramInput's default row height of 70.
 */
@Composable
fun ProgramViewLoading(showAsListView: Boolean) {
    if (showAsListView) {
        ChannelListPlaceholder()
    } else {
        ChannelEPGPlaceholder(rowHeigt = 70.0, singleUnit = 70.0)
    }
}
