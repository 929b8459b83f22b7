// Stand-in for Taboola's TBLClassicComposeUnit: fetches nothing and shows nothing.
package com.taboola.android

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import com.taboola.android.listeners.TBLClassicListener

class TBLClassicComposeUnit(
    context: Context,
    private val placementName: String,
    private val tblClassicListener: TBLClassicListener
) {
    val rootView = FrameLayout(context)

    /**
     * No content is fetched; the listener hears at once that none came.
     */
    fun fetchContent() {
        tblClassicListener.onAdReceiveFail("No content for $placementName")
    }

    fun setUnitExtraProperties(properties: HashMap<String, String>) {}

    fun setAutoResizeHeight(autoResizeHeight: Boolean) {}

    fun setInterceptScroll(interceptScroll: Boolean) {}

    fun setScrollEnabled(scrollEnabled: Boolean) {}

    fun setTargetType(targetType: String) {}

    fun setPublisherName(publisherName: String) {}

    @Composable
    fun GetClassicUnitView(scrollState: ScrollableState) {
    }
}
