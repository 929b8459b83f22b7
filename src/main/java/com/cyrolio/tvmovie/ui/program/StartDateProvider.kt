/*
 * A single shared supplier returning TimeUtils.getDateAt(0), evaluated anew on every call.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.utils.TimeUtils
import java.util.Date

private object StartDateProvider : () -> Date {
    override operator fun invoke(): Date = TimeUtils.getDateAt(0)
}
