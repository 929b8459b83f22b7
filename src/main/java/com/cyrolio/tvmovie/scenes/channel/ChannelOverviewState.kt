/*
 * Holds the channel overview screen's state: the loaded channel, null until loaded, and its
 * broadcasts, empty until loaded.
 */
package com.cyrolio.tvmovie.scenes.channel

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry

data class ChannelOverviewState(
    val channel: Channel? = null,
    val listOfBroadcast: List<ProgramEntry> = emptyList(),
) : BaseViewState()
