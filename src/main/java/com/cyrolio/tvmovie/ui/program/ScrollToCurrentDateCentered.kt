/*
 * On each call, smooth-scrolls the fragment to center the current date, read fresh from TimeUtils.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.utils.TimeUtils

private class ScrollToCurrentDateCentered(
    private val fragment: ProgramFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.smoothScrollToDateCentered(TimeUtils.getDateCurrent())
    }
}
