/*
 * Supplies fixed ad placement settings for two feed styles: a classic thumbnails feed returned as
 * a PlacementInfo, and a native feed returned as a NativeFeedProperties object whose values are
 * set in its own fields.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

class PlacementConfig {

    class NativeFeedProperties {
        val placementName = "alternating-widget-without-video-1x4"
        val pageType = "article"
        val pageUrl = "https://www.magazine.example/news/"
    }

    companion object {

        fun classicFeedProperties(): PlacementInfo {
            return PlacementInfo(
                placement = "App Below Article Thumbnails Android",
                pageType = "article",
                pageUrl = "https://www.magazine.example/news/",
                mode = "thumbnails-feed-a",
                target = "mix"
            )
        }

        /**
         * Each call builds a new instance, so callers never share one, but every instance holds
         * the same literal values.
         */
        fun nativeFeedProperties(): NativeFeedProperties {
            return NativeFeedProperties()
        }


    }

}
