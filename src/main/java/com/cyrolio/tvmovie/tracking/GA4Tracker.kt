/*
 * Sends analytics events to Firebase Analytics only while the user's content permissions allow GA
 * tracking. The constructor subscribes to those permissions, and each change of the allow flag
 * sets consent for all four consent types, toggles collection and, on the first grant, logs one
 * app-open event. Every public track method returns early while the flag is false. Otherwise it
 * builds a Bundle of parameters and hands it with an event name to logAs, the only place that
 * calls logEvent. Affiliate clicks are logged only for http or https URLs whose host maps to a
 * known partner.
 */
package com.cyrolio.tvmovie.tracking

import android.os.Bundle
import android.util.Log
import com.cyrolio.pur.ContentPermissions
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class GA4Tracker(permissions: ContentPermissions.Provider) {
    companion object {
        const val SCREEN_NEWS = "News"
        const val SCREEN_OVERVIEW = "Broadcasts_Overview"
        const val SCREEN_PROGRAM = "Broadcasts_Program"
        const val SCREEN_CHANNEL = "Broadcasts_Channel"
        const val SCREEN_HIGHLIGHTS = "Broadcasts_Highlights"
        const val SCREEN_DETAIL_ARTICLE = "Article"
        const val SCREEN_DETAIL_BROADCAST = "Broadcasts_Single"
        const val SCREEN_FAVORITES = "Favorites"
        const val SCREEN_SEARCH = "Search"
        const val SCREEN_HOT7 = "Hot7"
        const val SCREEN_SETTINGS = "Settings"
        const val SCREEN_SETTINGS_CHANNEL = "Settings_Channel"
        const val SCREEN_SETTINGS_CHANNEL_EDIT = "Settings_Channel_Edit"
        const val SCREEN_SETTINGS_NOTIFICATION = "Settings_Notifications"
        const val SCREEN_SETTINGS_BEHAVIOUR = "Settings_Behaviour"
        const val SCREEN_SETTINGS_ADFREE = "Settings_Purchase"
        const val SCREEN_SETTINGS_CONTACT = "Settings_Contact"
        const val SCREEN_SETTINGS_IMPRINT = "Settings_Imprint"
        const val SCREEN_SETTINGS_DATA_PROTECTION = "Settings_Data_Protection"
        const val SCREEN_SETTINGS_TERMS = "Settings_Terms_Of_Use"

        /**
         * Compile-time switch; while false, every Log call in this class is skipped.
         */
        private const val isDebug = false
        /**
         * Both consent maps cover the same four consent types, so each setConsent call overwrites
         * all of them at once.
         */
        private val disabled = ImmutableMap.of(
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED,
            FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED
        )
        private val enabled = ImmutableMap.of(
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED,
            FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED
        )

        private val httpSchemes = ImmutableSet.of("http", "https")
        /**
         * Hosts match exactly after lowercasing, so any other subdomain of these hosts resolves to
         * UNKNOWN.
         */
        private val hostToDestination = ImmutableMap.of(
            "amzn.to", AffiliatePartner.AMAZON,
            "www.amazon.de", AffiliatePartner.AMAZON,
            "www.ebay.com", AffiliatePartner.EBAY,
            "www.awin1.com", AffiliatePartner.AWIN,
        )

        /**
         * Only http or https schemes, in any case, are considered; the lowercased host is then
         * looked up. The URI host excludes port and path, so a mapped host with an explicit port
         * still matches. Unparsable URLs, relative URLs without a scheme and URLs without a host
         * all give UNKNOWN, so bad input never throws here.
         */
        private fun guessAffiliatePartner(url: String): AffiliatePartner {
            return try {
                val uri = URI(url)
                if (uri.scheme?.lowercase(Locale.ROOT) in httpSchemes) {
                    // Host is null when the authority is not a valid server name, and the map
                    // returns null for unlisted hosts; both fall through to UNKNOWN.
                    uri.host?.let { hostToDestination.get(it.lowercase(Locale.ROOT)) }
                        ?: AffiliatePartner.UNKNOWN
                } else {
                    AffiliatePartner.UNKNOWN
                }
            } catch (_: URISyntaxException) {
                AffiliatePartner.UNKNOWN
            }
        }
    }

    /**
     * Limits the app-open event to at most one per instance, even if consent flips several times.
     */
    private val mDidTrackAppOpen = AtomicBoolean(false)
    /**
     * No event is logged before the observer has touched this, because every log path needs
     * mAllowTracking, which only the observer sets.
     */
    private val mAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }
    /**
     * Because this starts false, an initial value that denies tracking changes nothing, and the
     * first real change is always a grant.
     */
    private var mAllowTracking = false

    init {
        // Follow the user's GA tracking consent and apply it to Firebase Analytics
        permissions.contentPermissions.observeForever { contentPermissions ->
            val newState = contentPermissions.allowGaTracking
            // Reacting only to changes avoids repeating the consent and collection calls when the
            // same flag is emitted again.
            if (newState != mAllowTracking) {
                mAllowTracking = newState
                mAnalytics.setConsent(if (newState) enabled else disabled)
                mAnalytics.setAnalyticsCollectionEnabled(newState)
                // Runs after consent and collection are switched on, so the app-open event is
                // collected. Since the first change is always to true, compareAndSet fires it on
                // the first grant only, and later calls, including revocations, do nothing.
                recordAppStart()
                if (isDebug) {
                    Log.i("ga4tracker", "Tracking is now ${if (newState) "enabled" else "disabled"}")
                }
            }
        }
    }

    private fun logAs(bundle: Bundle, event: String) {
        mAnalytics.logEvent(event, bundle)
        if (isDebug) {
            Log.d("ga4", "did record event '$event' with arguments $bundle")
        }
    }

    private fun recordAppStart() {
        if (mDidTrackAppOpen.compareAndSet(false, true)) {
            val parameters = Bundle()
            logAs(parameters, FirebaseAnalytics.Event.APP_OPEN)
        }
    }

    /**
     * The tag becomes the event-name suffix; the empty tag of UNKNOWN is never used, because such
     * clicks return before the event is built.
     */
    private enum class AffiliatePartner(val tag: String) {
        UNKNOWN(""),
        AMAZON("amazon"),
        EBAY("ebay"),
        AWIN("awin")
    }

    fun trackPartnerLinkIfPartnerUrl(url: String) {
        if (!mAllowTracking) {
            return
        }

        val affiliatePartner = guessAffiliatePartner(url)
        // Non-partner URLs are dropped rather than logged under a generic event name.
        if (affiliatePartner == AffiliatePartner.UNKNOWN) {
            return
        }

        // A tag t gives the event affiliate_link_click_t, and the full, untrimmed URL goes into
        // link_url.
        val event = "affiliate_link_click_${affiliatePartner.tag}"
        val parameters = Bundle()
        parameters.putString("link_url", url)
        logAs(parameters, event)
    }

    fun trackSearch(term: String, fromSuggestion: Boolean = false) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        // Separates a term chosen from suggestions (fromSuggestion true) from any other search;
        // the term itself is sent unchanged.
        parameters.putString("search_type", if (fromSuggestion) "Smart Search Value" else "Search Value")
        parameters.putString("search_term", term)
        logAs(parameters, FirebaseAnalytics.Event.SEARCH)
    }

    fun didAddCalendarEvent(broadcastTitle: String) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("show", broadcastTitle)
        logAs(parameters, "add_to_calender")
    }

    /**
     * Shared by the five favorites methods, which differ only in content_type (Broadcast or
     * Series) and action (add, remove or select).
     */
    private fun trackFavoritesRelatedAction(title: String, kind: String, action: String) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("show", title)
        parameters.putString("action", action)
        parameters.putString("content_type", kind)
        logAs(parameters, "favorites")
    }

    fun didAddBroadcastToFavorites(title: String) {
        trackFavoritesRelatedAction(title, "Broadcast", "add")
    }

    fun didAddSeriesToFavorites(title: String) {
        trackFavoritesRelatedAction(title, "Series", "add")
    }

    fun didRemoveBroadcastFromFavorites(title: String) {
        trackFavoritesRelatedAction(title, "Broadcast", "remove")
    }

    fun didRemoveSeriesFromFavorites(title: String) {
        trackFavoritesRelatedAction(title, "Series", "remove")
    }

    fun didSelectBroadcastFromFavorites(title: String) {
        trackFavoritesRelatedAction(title, "Broadcast", "select")
    }

    fun didSelectTime(time: String, screen: String) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("time", time)
        parameters.putString("screen", screen)
        logAs(parameters, "set_time")
    }

    fun didSelectBroadcast(title: String, screen: String) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("show", title)
        parameters.putString("screen", screen)
        logAs(parameters, FirebaseAnalytics.Event.SELECT_CONTENT)
    }

    fun didUpdateFilter(key: String, value: String, screen: String) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("filter_type", key)
        parameters.putString("filter_details", value)
        parameters.putString("screen", screen)
        logAs(parameters, "filter")
    }

    fun pageView(title: String?, url: String?) {
        if (!mAllowTracking) {
            return
        }

        // Null and whitespace-only inputs both become empty strings, e.g. title "  Home " with a
        // null url gives page_title "Home" and page_location "".
        val nonNullTitle = title?.trim() ?: ""
        val nonNullURL = url?.trim() ?: ""
        // The event is skipped only when both values are empty; a single empty value is still sent
        // as an empty parameter.
        if (nonNullTitle.isEmpty() && nonNullURL.isEmpty()) {
            return
        }

        val parameters = Bundle()
        parameters.putString("page_title", nonNullTitle)
        parameters.putString("page_location", nonNullURL)
        logAs(parameters, "page_view")
    }

    fun screenView(name: String, adZone: String? = null, ivwName: String? = null) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        parameters.putString("screen_name", name)
        // Absent values are sent as empty strings so the keys are always present; only ivwName is
        // trimmed, while adZone goes out as given.
        parameters.putString("ad_zone", adZone ?: "")
        parameters.putString("ivw_name", ivwName?.trim() ?: "")
        logAs(parameters, "screen_view")
    }

    fun lastScrollPosition(percentage: Float, paragraphCount: Int) {
        if (!mAllowTracking) {
            return
        }

        val parameters = Bundle()
        // toInt truncates toward zero, so 99.9 becomes 99 and NaN becomes 0; values outside 0 to
        // 100 pass through unchanged.
        parameters.putInt("percent_scrolled", percentage.toInt())
        parameters.putInt("paragraph_count", paragraphCount)
        logAs(parameters, "app_scroll")
    }
}
