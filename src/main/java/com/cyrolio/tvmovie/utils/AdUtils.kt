/*
 * Builds a feed widget from the ad SDK with fixed display settings and starts loading it right
 * away. The publisher and page URL come from string resources. googleAdId is shared mutable state
 * on the companion and starts empty.
 */
package com.cyrolio.tvmovie.utils

import android.content.Context
import android.widget.FrameLayout
import com.cyrolio.tvmovie.R
import com.taboola.android.TaboolaWidget
import com.taboola.android.utils.SdkDetailsHelper

class AdUtils {
    companion object {
        var googleAdId: String = ""

        fun getTaboolaWidget(context: Context): TaboolaWidget {
            val taboolaWidget = TaboolaWidget(context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, SdkDetailsHelper.getDisplayHeight(taboolaWidget.context) * 2)
            taboolaWidget.layoutParams = params
            taboolaWidget.setMode("thumbnails-feed-a")
            taboolaWidget.setPageType("article")
            taboolaWidget.setPlacement("Below Article Thumbnails")
            taboolaWidget.setPublisher(context.resources.getString(R.string.taboola_publisher))
            taboolaWidget.setTargetType("mix")
            taboolaWidget.setPageUrl(context.resources.getString(R.string.taboola_url))
            val properties = HashMap<String, String>()
            properties["useOnlineTemplate"] = "true"
            taboolaWidget.setExtraProperties(properties)
            // Lets the widget take scroll gestures itself, as its own setting says.
            taboolaWidget.setInterceptScroll(true)
            // Content starts loading here, before the caller attaches the widget to a layout.
            taboolaWidget.fetchContent()
            return taboolaWidget
        }
    }
}
