// Stand-in for Taboola's TaboolaWidget: an empty view that fetches nothing.
package com.taboola.android

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.taboola.android.listeners.MediationEventListener

class TaboolaWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var publisher: String? = null
    private var mode: String? = null
    private var placementName: String? = null
    private var pageType: String? = null
    private var targetType: String? = null
    private var pageUrl: String? = null
    private var mediatedVia: String? = null
    private var mediationEventListener: MediationEventListener? = null

    fun setPublisher(publisher: String?): TaboolaWidget = apply { this.publisher = publisher }

    fun setMode(mode: String?): TaboolaWidget = apply { this.mode = mode }

    fun setPlacement(placement: String?): TaboolaWidget = apply { placementName = placement }

    fun setPageType(pageType: String?): TaboolaWidget = apply { this.pageType = pageType }

    fun setTargetType(targetType: String?): TaboolaWidget = apply { this.targetType = targetType }

    fun setPageUrl(pageUrl: String?): TaboolaWidget = apply { this.pageUrl = pageUrl }

    fun getPlacement(): String? = placementName

    // Nothing is shown, so the display settings change nothing here.
    fun setScrollEnabled(scrollEnabled: Boolean) {}

    fun setAutoResizeHeight(autoResizeHeight: Boolean) {}

    fun setItemClickEnabled(itemClickEnabled: Boolean) {}

    fun setInterceptScroll(interceptScroll: Boolean) {}

    /**
     * Extra properties and commands are dropped here, while Taboola's widget passes them on to the
     * content it loads.
     */
    fun setExtraProperties(properties: Map<String, String>) {}

    fun pushCommands(commands: Map<String, String>) {}

    fun setMediationEventListener(listener: MediationEventListener?) {
        mediationEventListener = listener
    }

    fun setMediatedVia(mediatedVia: String?) {
        this.mediatedVia = mediatedVia
    }

    /**
     * No content is fetched; a mediation listener hears at once that none came.
     */
    fun fetchContent() {
        mediationEventListener?.onAdFailedToLoad("No content for $placementName")
    }
}
