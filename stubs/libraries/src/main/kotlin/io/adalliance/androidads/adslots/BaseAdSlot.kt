// Stand-in for AdAlliance's BaseAdSlot: an empty frame whose loads always come back empty.
package io.adalliance.androidads.adslots

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

open class BaseAdSlot(context: Context) : FrameLayout(context) {
    private val listeners = mutableListOf<AdSlotListener>()

    fun addListener(listener: AdSlotListener) {
        listeners.add(listener)
    }

    /**
     * Posted, so a listener added right after a slot that loads at once still hears it.
     */
    internal fun reportEmpty() {
        Handler(Looper.getMainLooper()).post {
            listeners.forEach { it.onAdEmpty() }
        }
    }
}
