package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.runtime.MutableState

import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry

import kotlin.Pair

/** Clears the active scroll row when it belongs to the channel of [entry]. */
internal class EpgActiveRowReset(
    private val entry: Pair<Channel, List<ProgramEntry>>,
    private val activeScrollRow: MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        // activeScrollRow holds the originId as a string, so compare string forms.
        val isActiveScrollRow = activeScrollRow.value == entry.first.originId.toString()
        // reset active scroll row
        if (isActiveScrollRow) {
            activeScrollRow.value = null
        }
    }
}
