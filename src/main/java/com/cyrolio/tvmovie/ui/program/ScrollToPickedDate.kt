/*
 * On each invoke, smooth-scrolls the fragment to the stored date after passing it through
 * TimeUtils.getDateWithHours.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.utils.TimeUtils
import java.util.Date

private class ScrollToPickedDate(
    private val fragment: ProgramFragment,
    private val date: Date
) : () -> Unit {
    override operator fun invoke() {
        fragment.smoothScrollToDate(TimeUtils.getDateWithHours(date))
    }
}
