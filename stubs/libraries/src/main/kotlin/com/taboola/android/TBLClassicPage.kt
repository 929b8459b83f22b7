// Stand-in for Taboola's TBLClassicPage.
package com.taboola.android

import android.content.Context
import com.taboola.android.listeners.TBLClassicListener

/**
 * Mode and position are dropped here, unlike in Taboola's SDK.
 */
class TBLClassicPage(val pageUrl: String, val pageType: String) {
    fun buildComposeUnit(
        context: Context,
        placementName: String,
        mode: String,
        position: Int,
        tblClassicListener: TBLClassicListener
    ) = TBLClassicComposeUnit(context, placementName, tblClassicListener)
}
