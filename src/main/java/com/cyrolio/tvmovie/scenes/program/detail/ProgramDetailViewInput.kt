/*
 * Pairs a saved broadcast with callbacks for opening program details, closing, and opening a
 * channel overview by channel id.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

/**
 * As a data class, equals also compares the three lambdas, which usually match only when they are
 * the same instance.
 */
data class ProgramDetailViewInput(
    val broadcast: SavableBroadcast,
    val onProgramDetails: (SavableBroadcast) -> Unit,
    val onClosePressed: () -> Unit,
    val onChannelOverview: (channelId: String) -> Unit
) : BaseInput()
