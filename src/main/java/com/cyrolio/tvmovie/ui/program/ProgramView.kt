/*
 * Screen contract: supply a nullable context and show broadcast lists, each paired with an Int.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.Context
import com.cyrolio.tvmovie.data.Broadcast

interface ProgramView {
    fun context(): Context?

    fun showContent(programList: List<Pair<Int, List<Broadcast>>>)
}
