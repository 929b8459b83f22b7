/*
 * Holds the program screen's layout sizes, a row height of 70.0 and a chunk width of 500.0 by
 * default, and its tap callbacks, which do nothing unless set.
 */
package com.cyrolio.tvmovie.scenes.program

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast

data class ProgramInput(
    val rowHeight: Double = 70.0,
    val chunkWidth: Double = 500.0,
    val onProgramTapped: (SavableBroadcast) -> Unit = {},
    val onChannelTapped: (String) -> Unit = {},
) : BaseInput()
