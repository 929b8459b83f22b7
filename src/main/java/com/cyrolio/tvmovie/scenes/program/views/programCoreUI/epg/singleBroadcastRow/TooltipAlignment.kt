/*
 * Two tooltip placements, both centered horizontally: one below, one above.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

enum class TooltipAlignment {
    BottomCenter,
    TopCenter
}
