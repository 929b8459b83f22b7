/*
 * Holds the fixed tracking event definitions that the app reports through TrackingHelper, plus a
 * few helpers that build or send events at run time. The screen and action events are built from a
 * three-part path array, and most of them also carry an IOLEventType of ViewAppeared or
 * DataRefresh. The later constants have no path and carry a single name string; those named
 * ATTRIBUTE pass true as the last argument, and every other constant passes false. The run-time
 * helpers create a new TrackEventType on each call, and trackNoConnectionToServer hands it
 * straight to the TrackingHelper singleton. updateAppboyAttributes is the throttled entry point:
 * at most once per timeout window it gathers attribute values from FreemiumHelper, BroadcastHelper
 * and BroadcastHelper2, partly through callbacks.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.rest.model.FavoriteSeries;
import com.cyrolio.tvmovie.util.billing.Purchase;
import com.cyrolio.tvmovie.util.billing.SkuDetails;

import de.infonline.lib.IOLEventType;

import java.util.Date;
import java.util.List;

/**
 * Has only static members, so nothing here keeps per-instance state.
 */
public final class TvMovieTrackingUtils {

    private static final String TAG = TrackingHelper.class.getName();

    /**
     * Screen-appearance pattern: the path is Controller, screen, Appear, paired with
     * IOLEventType.ViewAppeared and the same screen name as the third argument.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_SPLASHSCREEN_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "SplashScreen", "Appear"}, IOLEventType.ViewAppeared, "SplashScreen", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_TV_LIST_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "TvList", "Appear"}, IOLEventType.ViewAppeared, "TvList", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_SEARCH_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Search", "Appear"}, IOLEventType.ViewAppeared, "Search", null, false);
    /**
     * Uses Reload and DataRefresh instead of Appear and ViewAppeared, so a new result set is
     * reported differently from the search screen showing.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_SEARCH_RESULTS = new TrackingHelper.TrackEventType(new String[]{"Controller", "SearchResults", "Reload"}, IOLEventType.DataRefresh, "SearchResults", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_HOT7_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Hot7", "Appear"}, IOLEventType.ViewAppeared, "Hot7", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FAVORITES_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Favorites", "Appear"}, IOLEventType.ViewAppeared, "Favorites", null, false);
    /**
     * Favorite additions and removals report as DataRefresh under their own names, not as view
     * appearances.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FAVORITE_ADDED = new TrackingHelper.TrackEventType(new String[]{"Controller", "Favorite", "Added"}, IOLEventType.DataRefresh, "FavoriteAdded", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FAVORITE_REMOVED = new TrackingHelper.TrackEventType(new String[]{"Controller", "Favorite", "Removed"}, IOLEventType.DataRefresh, "FavoriteRemoved", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_SETTINGS_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Settings", "Appear"}, IOLEventType.ViewAppeared, "Settings", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_CHANNEL_SETTINGS_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "ChannelSettings", "Appear"}, IOLEventType.ViewAppeared, "ChannelSettings", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_CHANNELS_EDIT_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "ChannelsEdit", "Appear"}, IOLEventType.ViewAppeared, "ChannelsEdit", null, false);
    /**
     * Counted as ViewAppeared, so each tab switch reports like a screen appearing.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_CHANNELS_EDIT_TAB_CHANGED = new TrackingHelper.TrackEventType(new String[]{"Controller", "ChannelsEdit", "tabChanged"}, IOLEventType.ViewAppeared, "ChannelsEditTabChanged", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_REMINDER_SETTINGS_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "ReminderSettings", "Appear"}, IOLEventType.ViewAppeared, "ReminderSettings", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_CONTACT_PAGE_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "ContactPage", "Appear"}, IOLEventType.ViewAppeared, "ContactPage", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_IMPRINT_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Imprint", "Appear"}, IOLEventType.ViewAppeared, "Imprint", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPage", "Appear"}, IOLEventType.ViewAppeared, "DetailPage", null, false);
    /**
     * Category-specific variants of the detail page event, each with its own path and name,
     * alongside the generic DETAIL_PAGE_APPEAR above.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_MOVIE = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageMovies", ""}, IOLEventType.ViewAppeared, "DetailPageMovies", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_SERIES = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageSeries", ""}, IOLEventType.ViewAppeared, "DetailPageSeries", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_ENTERTAINMENT = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageEntertainment", ""}, IOLEventType.ViewAppeared, "DetailPageEntertainment", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_REPORTS = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageReports", ""}, IOLEventType.ViewAppeared, "DetailPageReports", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_SPORTS = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageSports", ""}, IOLEventType.ViewAppeared, "DetailPageSports", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_CHILDREN = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageChildren", ""}, IOLEventType.ViewAppeared, "DetailPageChildren", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_PAGE_APPEAR_OTHER = new TrackingHelper.TrackEventType(new String[]{"Controller", "DetailPageOther", ""}, IOLEventType.ViewAppeared, "DetailPageOther", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_SHARE_DIALOG_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Share", "Appear"}, IOLEventType.ViewAppeared, "Share", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FILTER_CATEGORY_DIALOG_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "FilterCategory", "Appear"}, IOLEventType.ViewAppeared, "FilterCategory", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FILTER_CHANNEL_DIALOG_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "FilterChannel", "Appear"}, IOLEventType.ViewAppeared, "FilterChannel", null, false);
    /**
     * Both date chooser events share the TvList name with TV_LIST_APPEAR; only the path tells a
     * spinner opening from a button opening.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_TV_LIST_DATE_CHOOSER_FROM_SPINNER = new TrackingHelper.TrackEventType(new String[]{"Controller", "DateChooserFromDropdown", "Appear"}, IOLEventType.ViewAppeared, "TvList", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_TV_LIST_DATE_CHOOSER_FROM_BUTTON = new TrackingHelper.TrackEventType(new String[]{"Controller", "DateChooserFromButton", "Appear"}, IOLEventType.ViewAppeared, "TvList", null, false);
    /**
     * The two unclear-purchase events share the Purchase name with PURCHASE_APPEAR; the path
     * segment tells the wifi case from the cell case.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_WIFI_OR_SIMILAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "PurchaseStateUnclearWifi", "Appear"}, IOLEventType.ViewAppeared, "Purchase", null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_PURCHASE_STATE_UNCLEAR_MOBILE_OR_SIMILAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "PurchaseStateUnclearCell", "Appear"}, IOLEventType.ViewAppeared, "Purchase", null, false);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_PURCHASE_APPEAR = new TrackingHelper.TrackEventType(new String[]{"Controller", "Purchase", "Appear"}, IOLEventType.ViewAppeared, "Purchase", null, false);

    /**
     * No IOLEventType here, and the name goes in the fourth argument instead of the third.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_FAVORITE_SERIES_ADDED = new TrackingHelper.TrackEventType(new String[] {"Controller", "FavoriteSeries", "Added"}, null, null, "FavoriteSeriesAdded", false);

    /**
     * Path-only events: no IOLEventType and no names.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DETAIL_ADD_TO_CALENDAR = new TrackingHelper.TrackEventType(new String[] {"Controller", "Calendar", "Clicked"}, null, null, null, false);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_DAILY_TIP_ACTIVATED = new TrackingHelper.TrackEventType(new String[] {"Controller", "DailyTip", "Activated"}, null, null, null, false);

    /**
     * Trailer events start their path with player instead of Controller and put the detail page in
     * the last segment.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_TRAILER_OPEN = new TrackingHelper.TrackEventType(new String[] {"player", "view", "Sendungsdetailseite"}, null, null, null, false);
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_TRAILER_OFFER = new TrackingHelper.TrackEventType(new String[] {"player", "offer", "Sendungsdetailseite"}, null, null, null, false);

    public static final String GA_APP_VIEW_Appear = "Appear";



    /**
     * Builds a new path-only event under Deeplink Android, choosing the success or error segment
     * and putting value as the third segment. For example, success true and value x give Deeplink
     * Android, google-deeplink-success, x.
     */
    public static TrackingHelper.TrackEventType makeGATrackingEventForWebDeepLink(Boolean success, String value) {
        TrackingHelper.TrackEventType result = null;
        // success is a boxed Boolean, so unboxing it here throws NullPointerException when it is
        // null.
        if (success) {
            result = new TrackingHelper.TrackEventType(new String[]{"Deeplink Android", "google-deeplink-success", value }, null, null, null, false);
        } else {
            result = new TrackingHelper.TrackEventType(new String[]{"Deeplink Android", "google-deeplink-error", value }, null, null, null, false);
        }
        return result;
    }


    /**
     * Builds a new Error event on each call and sends it at once; the connection state is read at
     * call time, not cached.
     */
    public static void trackNoConnectionToServer(Context context, String url) {
        String connection = "NotConnectedAnd";
        // A connection type of -1 keeps the NotConnectedAnd prefix; any other value, including
        // unknown types, counts as connected.
        if (SystemUtils.getInternetConnectionType(context) != -1) {
            connection = "ConnectedBut";
        }
        // This gives one of two categories: "NotConnectedAndNoConnectionToServer" when the
        // connection type is -1, otherwise "ConnectedButNoConnectionToServer".
        // The url becomes the third path segment.
        String category = connection + "NoConnectionToServer";
        TrackingHelper.TrackEventType trackEvent = new TrackingHelper.TrackEventType(new String[]{"Error", category, url}, null, null, null, false);
        TrackingHelper.getInstance(context).trackEvent(trackEvent);
    }





    /**
     * Name-only events: a null path, no IOLEventType, and the text in the fourth argument.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_CHANNELS_CHANGED = new TrackingHelper.TrackEventType(null, null, null, "Android | Change channel settings", false);

    /**
     * Two entries, index 0 and index 1, each holding one of the two subscription strings.
     */
    public static final TrackingHelper.TrackEventType[] TRACK_EVENT_TYPE_APPBOY_EVENT_IN_APP_PURCHASED = new TrackingHelper.TrackEventType[] {
            new TrackingHelper.TrackEventType(null, null, null, "Android | Subscribed to \"1 month adfree\"", false),
            new TrackingHelper.TrackEventType(null, null, null, "Subscribed to \"1 year adfree\"", false)
    };

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_APP_STARTED = new TrackingHelper.TrackEventType(null, null, null, "Android | Opened app", false);

    /**
     * Two entries, one for each filter named in its string.
     */
    public static final TrackingHelper.TrackEventType[] TRACK_EVENT_TYPE_APPBOY_EVENT_USED_FILTER = new TrackingHelper.TrackEventType[] {
            new TrackingHelper.TrackEventType(null, null, null, "Android | Use filter \"Sparte\"", false),
            new TrackingHelper.TrackEventType(null, null, null, "Use filter \"Sender\"", false)
    };

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_SEARCHED = new TrackingHelper.TrackEventType(null, null, null, "Android | Use search", false);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_ADDED_TO_FAVORITES = new TrackingHelper.TrackEventType(null, null, null, "Android | Put something on \"Merkliste\"", false);

    /**
     * The name contains a %s placeholder, and nothing in this file fills it.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_SHARE_VIA = new TrackingHelper.TrackEventType(null, null, null, "Android | Share something via %s", false);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_EVENT_USED_PROMOCODE = new TrackingHelper.TrackEventType(null, null, null, "Android | Entered valid promocode", false);

    /**
     * The name contains a %s placeholder; updateAppboyAttributesWhenTimeoutReached passes the sku
     * next to this type on every product callback.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_IN_APP_PRODUCT = new TrackingHelper.TrackEventType(null, null, null, "Android_ActiveSubscription_%s", true);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_SPONSORPAY = new TrackingHelper.TrackEventType(null, null, null, "Android_ActiveSponsorpayAdfreePeriod", true);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_PROMOCODE = new TrackingHelper.TrackEventType(null, null, null, "Android_ActivePromocodeAdfreePeriod", true);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_FAVORITES = new TrackingHelper.TrackEventType(null, null, null, "Android_ShowsOnReminderList", true);

    /**
     * Both the sponsorpay and the promocode callbacks report into this one attribute, each with
     * its own date, possibly null.
     */
    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_AD_FREE_UNTIL = new TrackingHelper.TrackEventType(null, null, null, "Android_AdFreeUntil", true);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_IS_DEBUG_VERSION = new TrackingHelper.TrackEventType(null, null, null, "Android_Debug_3", true);

    public static final TrackingHelper.TrackEventType TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_FAVORITE_SERIES = new TrackingHelper.TrackEventType(null, null, null, "Android_HasFavoriteSeries", true);

    //Attributes need updating every 2 hours at earliest. Before that the attribute stays as it was.
    private static final long APPBOY_ATTRIBUTES_UPDATE_TIMEOUT = 1000 * 60 * 60 * 2;
    /**
     * Epoch millis before which updateAppboyAttributes does nothing. It starts at 0, so the first
     * call in a process always runs; the window is 1000*60*60*2 = 7,200,000 ms, which fits easily
     * in int arithmetic.
     */
    private static long nextAppboyAttributesUpdate = 0;

    /**
     * Reports every attribute value from scratch. Debug flag and favorites are sent in this call,
     * while product, ad-free and favorite-series values arrive through the registered callbacks,
     * so their timing depends on those helpers.
     */
    private static void updateAppboyAttributesWhenTimeoutReached(Context context) {
        FreemiumHelper freemiumHelper = FreemiumHelper.getInstance(context, false);
        TrackingHelper trackingHelper = TrackingHelper.getInstance(context);
        freemiumHelper.retrieveAdFreeInfoWhenInitialized(true, new FreemiumHelper.ProductInfoListener() {
            @Override
            public void onProductInfoRetrieved(String sku, SkuDetails productDetails, Purchase purchase, boolean isActive) {
                // The product counts as active only when sku, details and purchase are all
                // non-null and isActive is true; any missing piece reports false.
                if (sku != null && productDetails != null && purchase != null && isActive) {
                    trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_IN_APP_PRODUCT, null, sku, true);
                } else {
                    // sku may be null on this path and is still passed along with false.
                    trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_IN_APP_PRODUCT, null, sku, false);
                }
            }

            @Override
            public void onSponsorpayAdFreeRetrieved(Date adFreeUntil) {
                // A null date means no sponsorpay ad-free period, so the flag is false and the
                // null date is passed through as well.
                trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_SPONSORPAY, null, null, adFreeUntil != null);
                trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_AD_FREE_UNTIL, null, null, adFreeUntil);
            }

            @Override
            public void onPromocodeAdFreeRetrieved(Date adFreeUntil) {
                // Same rule as the sponsorpay callback: a null date reports false and passes the
                // null through.
                trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_PROMOCODE, null, null, adFreeUntil != null);
                trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_AD_FREE_UNTIL, null, null, adFreeUntil);
            }
        });
        // Sent right after the listener is registered and does not depend on it.
        trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_IS_DEBUG_VERSION, null, null, TvMovieUtils.isDebugBuildTypeOrTestingFlavor());

        final BroadcastHelper broadcastHelper = new BroadcastHelper();
        // A new BroadcastHelper is made on each run and queried directly, so this value is sent
        // during this call.
        trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_FAVORITES, null, null, broadcastHelper.hasFavorites(context));

        BroadcastHelper2.getInstance(context).fetchFavoriteSeries(new BroadcastHelper2.FavoriteSeriesQueryCallback() {
            @Override
            public void onSeriesFetched(List<FavoriteSeries> series) {
                // A null or empty list both report false; any list with at least one entry reports
                // true.
                trackingHelper.trackEvent(TRACK_EVENT_TYPE_APPBOY_ATTRIBUTE_HAS_FAVORITE_SERIES, null, null, series != null && !series.isEmpty());
            }
        });
    }

    /**
     * Throttled entry point for attribute updates; calls inside the window are dropped, not
     * queued.
     */
    public static void updateAppboyAttributes(Context context) {
        long now = System.currentTimeMillis();
        // The comparison is strict. For example, a run at 1,000,000 sets the next time to
        // 8,200,000: a call at 5,000,000 or exactly 8,200,000 is skipped, and one at 8,200,001
        // runs.
        if (nextAppboyAttributesUpdate < now) {
            // The next time is advanced before the update starts, so even if its callbacks never
            // fire, no retry happens until the window has passed.
            nextAppboyAttributesUpdate = now + APPBOY_ATTRIBUTES_UPDATE_TIMEOUT;
            updateAppboyAttributesWhenTimeoutReached(context);
        }
    }
}
