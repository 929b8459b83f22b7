package com.cyrolio.advertising

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import io.adalliance.androidads.adslots.BaseAdSlot

/**
 * A container that shows at most one ad slot at a time. The slot is added with layoutParams.
 */
class AdArea(
    private val container: FrameLayout,
    private val layoutParams: FrameLayout.LayoutParams
) {
    private var mSlot: BaseAdSlot? = null

    /**
     * Shows the screen's slot for key. Without a screen, or with a disposed one, the area is
     * cleared. A slot shown in another area moves here.
     */
    fun fill(key: AdSlotKey, screen: AdManager.Screen?) {
        val slot = screen?.slotFor(key)
        if (slot == null) {
            clear()
            return
        }
        if (slot === mSlot && slot.parent === container) return

        clear()
        (slot.parent as? ViewGroup)?.removeView(slot)
        container.addView(slot, layoutParams)
        mSlot = slot
    }

    /**
     * Removes the shown slot, if it is still in this area. The slot itself stays with its screen.
     */
    fun clear() {
        mSlot?.let { slot ->
            mSlot = null
            if (slot.parent === container) container.removeView(slot)
        }
    }

    companion object
}

/**
 * Full width, natural height, centred horizontally.
 */
fun AdArea.Companion.standardFrameLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    Gravity.CENTER_HORIZONTAL
)
