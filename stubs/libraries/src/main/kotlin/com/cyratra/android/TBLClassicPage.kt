// Stand-in for Taboola's TBLClassicPage (renamed package).
package com.cyratra.android

import android.content.Context
import com.cyratra.android.listeners.TBLClassicListener

class TBLClassicPage(val pageUrl: String, val pageType: String) {
    fun buildComposeUnit(
        context: Context,
        placementName: String,
        mode: String,
        position: Int,
        tblClassicListener: TBLClassicListener
    ) = TBLClassicComposeUnit(context, placementName, tblClassicListener)
}
