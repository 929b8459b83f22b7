/*
 * Carries the channel string used for fetching, plus callbacks for opening a broadcast's details
 * and for closing the screen.
 */
package com.cyrolio.tvmovie.scenes.channel

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

data class ChannelOverviewViewInput(
    val channel: String,
    val onProgramDetails: (SavableBroadcast) -> Unit,
    val onClosePressed: () -> Unit
) : BaseInput()
