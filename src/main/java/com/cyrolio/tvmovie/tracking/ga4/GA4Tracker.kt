/*
 * Turns app actions into named events with string parameter maps and sends them to
 * FirebaseFromAnalytics through one gate, track. The covered actions are screen views, scrolling,
 * favourites, calendar adds, video milestones and affiliate clicks. The gate needs the consent
 * flag, which a main-dispatcher coroutine copies from ConsentTrackingManager. It also needs both
 * SubscriptionManager flags to equal false. Because the flag starts false and is only updated once
 * the flow emits, events sent before that first emission are dropped. Some public methods also
 * check the flag first, so when consent is off they skip building parameters and, in the scroll
 * case, skip the internal log line.
 */
package com.cyrolio.tvmovie.tracking.ga4

import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.analytics.FirebaseFromAnalytics
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.tracking.permission.ConsentTrackingManager
import com.cyrolio.tvmovie.ui.videoTracking.VideoTrackingProgress

import io.ktor.http.Url

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class GA4Tracker(private val permissions: ConsentTrackingManager, private val analytics: FirebaseFromAnalytics) {

    /**
     * Latest consent value from the collector below; every send path reads it, and until the first
     * emission it blocks all events.
     */
    private var allowed = false
    /**
     * SupervisorJob keeps a failure in one child from cancelling the scope, and Dispatchers.Main
     * runs the collector on the main thread.
     */
    private val trackerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        trackerScope.launch {
            // The block only assigns, so each emitted value simply overwrites the previous one.
            permissions.observeAllowGA4Tracking().collectLatest {
                allowed = it
            }
        }
    }

    /**
     * Single exit point for every event; it sends only when consent is given and both subscription
     * values compare equal to false, so subscribers and Bauer Plus users are never sent.
     */
    private fun track(event: String, bundle: Map<String, Any>) {
        if (allowed && SubscriptionManager.hasSubscribed.value == false && SubscriptionManager.isBauerPlus.value == false) {
            analytics.logEvent(event, bundle)
            println("ga4: Event $event tracked with params $bundle")
        } else {
            println("ga4: Event can't be tracker, consents not allowed or premium user")
        }
    }

    /**
     * Sends the scroll event with the last scroll position
     */
    fun lastScrollPosition(percentageScrolled: Float, pixelScrolled: Int, documentHeight: Int, pageUrl: String) {
        // Returns before logging when consent is off; for example, 42.5f becomes the parameter
        // "42.5%".
        if (allowed) {
            LoggerManager.log("Internal track: User scrolled news detail page $percentageScrolled%")
            val params = mapOf(
                "percent_scrolled" to "$percentageScrolled%",
                "pixel_scrolled" to pixelScrolled.toString(),
                "document_height" to documentHeight.toString(),
                "page_url" to pageUrl,
            )

            track("scroll_event", params)
        }
    }

    /**
     * Copies TrackingData field by field into a screen_view event and has no consent pre-check of
     * its own, relying only on the gate in track.
     */
    fun trackScreenView(data: TrackingData) {
        screenView(
            screenName = data.screenName,
            pageUrl = data.pageUrl,
            pageType = data.pageType,
            mainCategory = data.mainCategory,
            subCategory = data.subCategory,
            articleType = data.articleType,
            hasVideo = data.hasVideos,
            hasImage = data.hasImages,
            affiliateContent = data.affiliateContent,
            isContentCommerce = data.isContentCommerce,
            containsAffiliate = data.containsAffiliate,
            show = data.show
        )
    }

    // region screen view
    private fun screenView(
        screenName: String,
        pageUrl: String,
        pageType: String,
        mainCategory: String,
        subCategory: String,
        articleType: String,
        hasVideo: Boolean,
        hasImage: Boolean,
        affiliateContent: Boolean,
        isContentCommerce: Boolean,
        containsAffiliate: Boolean,
        show: String
    ) {
        // All values are strings, so the booleans are sent as "true" or "false".
        val params = mapOf(
            "screen_name" to screenName,
            "page_url" to pageUrl,
            "page_type" to pageType,
            "main_category" to mainCategory,
            "sub_category" to subCategory,
            "article_type" to articleType,
            "has_video" to hasVideo.toString(),
            "has_image" to hasImage.toString(),
            "affiliate_content" to affiliateContent.toString(),
            "is_content_commerce" to isContentCommerce.toString(),
            "contains_affiliate" to containsAffiliate.toString(),
            "show" to show
        )

        track(event = "screen_view", bundle = params)
    }

    /**
     * The internal log line is written even when the event is then refused by track.
     */
    fun trackAppOpened() {
        LoggerManager.log("Internal track: User opened app")
        track("app_open", emptyMap())
    }

    /**
     * The broadcast title is sent under the key show, matching the favourites and calendar events.
     */
    fun didSelectBroadcast(title: String, screen: String, pageUrl: String) {
        LoggerManager.log("Internal track: User opened broadcast detail $title")
        val params = mapOf("show" to title, "screen" to screen, "page_url" to pageUrl)
        track("select_content", params)
    }

    fun didAddBroadcastToFavorites(title: String, pageUrl: String ) {
        LoggerManager.log("Internal track: User added broadcast with title $title to favourites")
        trackFavoritesRelatedAction("favorites_added", title, "Broadcast", pageUrl)
    }

    fun didAddSeriesToFavorites(title: String, pageUrl: String) {
        LoggerManager.log("Internal track: User added series with title $title to favourites")
        trackFavoritesRelatedAction("favorites_added", title, "Series", pageUrl)
    }

    fun didRemoveBroadcastFromFavorites(title: String, pageUrl: String) {
        LoggerManager.log("Internal track: User removed broadcast with title $title from favourites")
        trackFavoritesRelatedAction("favorites_removed", title, "Broadcast", pageUrl)
    }

    fun didRemoveSeriesFromFavorites(title: String, pageUrl: String ) {
        LoggerManager.log("Internal track: User removed series with title $title from favourites")
        trackFavoritesRelatedAction("favorites_removed", title, "Series", pageUrl)
    }

    /**
     * Shared by the favourites and calendar methods: nameString becomes the event name and
     * category ("Broadcast" or "Series") is sent as content_type. It checks the consent flag
     * before track applies its full gate.
     */
    private fun trackFavoritesRelatedAction(
        nameString: String,
        title: String,
        category: String,
        pageUrl: String
    ) {
        if (allowed) {
            val params = mapOf("show" to title, "content_type" to category, "page_url" to pageUrl)
            track(nameString, params)
        }
    }

    /**
     * Reuses the favourites helper with the fixed event name add_to_calendar, so calendar events
     * carry the same three keys.
     */
    fun didAddSeriesToCalendar(broadcastTitle: String, pageUrl: String) {
        LoggerManager.log("Internal track: User added event $broadcastTitle to calendar")
        trackFavoritesRelatedAction(
            "add_to_calendar",
            broadcastTitle,
            "Series",
            pageUrl
        )
    }

    fun didAddBroadcastToCalendar(broadcastTitle: String, pageUrl: String) {
        LoggerManager.log("Internal track: User added event $broadcastTitle to calendar")
        trackFavoritesRelatedAction(
            "add_to_calendar",
            broadcastTitle,
            "Broadcast",
            pageUrl
        )
    }

    // endregion

    // region VIDEO TRACKING
    fun trackVideoStart(
        title: String,
        url: String,
        id: String,
        duration: String,
        pageUrl: String,
    ) {
        // Start is reported as time "0" and "0%" no matter what the caller passes for position.
        trackVideoProgress(
            name = "video_start",
            videoName = title,
            url = url,
            id = id,
            videoLength = duration,
            timeInSeconds = "0",
            percentage = "0%",
            pageUrl
        )
    }

    fun trackVideoCurrentProgress(
        title: String,
        url: String,
        id: String,
        duration: String,
        currentTime: String,
        progress: VideoTrackingProgress,
        pageUrl: String
    ) {

        // The when is used as an expression, so adding a VideoTrackingProgress value without a
        // branch here stops the build.
        val percentage = when (progress) {
            VideoTrackingProgress.PROGRESS_25 -> "25%"
            VideoTrackingProgress.PROGRESS_50 -> "50%"
            VideoTrackingProgress.PROGRESS_75 -> "75%"
        }

        trackVideoProgress(
            name = "video_progress",
            videoName = title,
            url = url,
            id = id,
            videoLength = duration,
            timeInSeconds = currentTime,
            percentage = percentage,
            pageUrl = pageUrl
        )
    }


    /**
     * Completion reports the duration as the current time with "100%", for example duration "120"
     * gives video_current_time "120".
     */
    fun trackVideoFinish(title: String, url: String, id: String, duration: String, pageUrl: String) {
        trackVideoProgress(
            name = "video_complete",
            videoName = title,
            url = url,
            id = id,
            videoLength = duration,
            timeInSeconds = duration,
            percentage = "100%",
            pageUrl = pageUrl
        )
    }

    /**
     * Builds the parameter map shared by the start, progress and completion events; it has no
     * consent pre-check, so only track decides.
     */
    private fun trackVideoProgress(
        name: String,
        videoName: String,
        url: String,
        id: String,
        videoLength: String,
        timeInSeconds: String,
        percentage: String,
        pageUrl: String
    ) {
        val params = mapOf(
            "video_title" to videoName,
            "video_url" to url,
            "video_id" to id,
            "video_duration" to videoLength,
            "video_current_time" to timeInSeconds,
            "video_percent" to percentage,
            "page_url" to pageUrl
        )

        track(name, params)
    }

    // region affiliate tracking
    fun trackComparisonWidget(url: String, pageUrl: String) {
        if (allowed) {
            val destination = guessAffiliatePartner(url)
            if (destination != AffiliatePartner.UNKNOWN) {
                val params = mapOf(
                    "link_url" to url.take(100),
                    "page_url" to pageUrl
                )

                track("affiliate_comparison_widget_click_${destination.tag}", params)
            }
        }
    }

    /**
     * Same flow as the comparison widget; only the event prefix differs.
     */
    fun trackAffiliateDealWidget(url: String, pageUrl: String) {
        if (allowed) {
            val destination = guessAffiliatePartner(url)
            if (destination != AffiliatePartner.UNKNOWN) {
                val params = mapOf(
                    "link_url" to url.take(100),
                    "page_url" to pageUrl
                )

                track("affiliate_deals_widget_click_${destination.tag}", params)
            }
        }
    }

    /**
     * Same flow as the comparison widget, with the shopping widget prefix.
     */
    fun trackAffiliateShoppingWidget(url: String, pageUrl: String) {
        if (allowed) {
            val destination = guessAffiliatePartner(url)
            if (destination != AffiliatePartner.UNKNOWN) {
                val params = mapOf(
                    "link_url" to url.take(100),
                    "page_url" to pageUrl
                )

                track("affiliate_shopping_widget_click_${destination.tag}", params)
            }
        }
    }

    /**
     * Same flow as the widget methods, for plain affiliate links.
     */
    fun trackAffiliateLink(url: String, pageUrl: String) {
        if (allowed) {
            val destination = guessAffiliatePartner(url)
            if (destination != AffiliatePartner.UNKNOWN) {
                val params = mapOf(
                    "link_url" to url.take(100),
                    "page_url" to pageUrl
                )

                track("affiliate_link_click_${destination.tag}", params)
            }
        }
    }

    /**
     * Maps a link to a partner by parsing it with Ktor's Url. Any parse exception, a scheme other
     * than http or https, or a host missing from hostToDestination yields UNKNOWN.
     */
    private fun guessAffiliatePartner(url: String): AffiliatePartner {

        val parsedUrl = try {
            Url(url)
        } catch (e: Exception) {
            return AffiliatePartner.UNKNOWN
        }

        val scheme = parsedUrl.protocol.name.lowercase()
        if (httpSchemes.contains(scheme)) {
            // The host must match a map key exactly, so amazon.de without www, or any other
            // subdomain, yields UNKNOWN.
            val host = parsedUrl.host.lowercase()
            return hostToDestination[host] ?: AffiliatePartner.UNKNOWN
        }

        return AffiliatePartner.UNKNOWN
    }

    // endregion
}
