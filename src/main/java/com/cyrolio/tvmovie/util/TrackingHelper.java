/*
 * Sends app usage events to Google Analytics and the IOLSession (IVW) library, and writes appboy
 * keys to the debug log, all gated by boolean resources read at construction. One shared instance
 * from getInstance holds the flags, the rate-limit timestamps and the latest Context.
 * onCreateApplication initialises IOLSession, and the IVW paths in onActivityStart/Stop,
 * sendLoggedEvents and trackEvent run under the same two flags. The trackEvent overloads funnel
 * into the six-argument trackEvent, which sends to each backend whose key is set on the
 * TrackEventType; Google Analytics trackers are built lazily from XML and cached by the static
 * TrackerProvider.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.SparseIntArray;

import com.cyrolio.tvmovie.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.infonline.lib.IOLEventType;
import de.infonline.lib.IOLSession;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class TrackingHelper {

    private static final String TAG = TrackingHelper.class.getName();
    private static final boolean SHOW_ANALYTICS_TOAST = false;
    /**
     * Index 0 is the global tracker config and index 1 the app tracker config; TrackerProvider
     * picks its config by index, so the order matters.
     */
    private static final int[] GA_TRACKER_CONFIG_RES_IDS = {R.xml.global_tracker, R.xml.app_tracker};
    /**
     * Milliseconds between two IVW logs across all event types, e.g. events at 0, 3000 and 5000
     * ms: the first and third are logged, the second is dropped.
     */
    private static final int MIN_TOTAL_TRACKING_GAP = 5000;

    enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    private static TrackingHelper instance = null;
    private static TrackerProvider trackerProvider = null;

    /**
     * Replaced on every getInstance call, so later calls use the most recently passed Context.
     */
    private Context context;
    /**
     * -1 means nothing was sent to IVW yet, so the first IVW event always passes the gap check.
     */
    private long lastTrackingTime = -1;

    private boolean trackingIvwEnabled;

    private boolean trackingEnabled;
    /**
     * Reference point for gapTimes, set on the first trackEventWithMinGap call; gap offsets are
     * milliseconds since this time.
     */
    private long startGapTime = -1;
    /**
     * Keyed by TrackEventType.hashCode, valued by the offset of the last send of that type; types
     * with equal hash codes share one entry.
     */
    private SparseIntArray gapTimes;

    /**
     * Both flags are read once here; disableTracking can later clear trackingEnabled, but nothing
     * in this class sets it back to true.
     */
    public TrackingHelper(Context context) {
        this.context = context;

        Resources res = context.getResources();
        trackingEnabled = res.getBoolean(R.bool.tracking_enabled);
        trackingIvwEnabled = res.getBoolean(R.bool.tracking_ivw_enabled);
    }

    /**
     * Only the first call reads the resource flags; later calls just swap the Context on the
     * existing instance.
     */
    public static TrackingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingHelper(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    private static TrackerProvider getTrackerProvider() {
        if (trackerProvider == null) {
            trackerProvider = new TrackerProvider();
        }
        return trackerProvider;
    }

    public final boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public final boolean isTrackingIvwEnabled() {
        // IVW needs both the general and the IVW flag, matching the checks in the lifecycle
        // methods.
        return trackingEnabled && trackingIvwEnabled;
    }

    public final void trackEvent(
            TrackEventType trackEventType,
            Long value,
            String comment,
            boolean booleanValue) {
        // Marks the boolean as present and passes no date, so only the boolean branch of an appboy
        // attribute is logged.
        trackEvent(trackEventType, value, comment, null, true, booleanValue);
    }

    public final void trackEvent(
            TrackEventType trackEventType,
            Long value,
            String comment,
            Date dateValue) {
        // hasBooleanValue is false here, so an appboy attribute logs only its date value.
        trackEvent(trackEventType, value, comment, dateValue, false, false);
    }

    public final void trackEvent(TrackEventType trackEventType) {
        trackEvent(trackEventType, null, null, false);
    }

    /**
     * Per-type rate limit on top of the global IVW gap, e.g. minGap 10000: a send at offset 0
     * stores 0, a call at 4000 is skipped, a call at 12000 sends and stores 12000.
     */
    public final void trackEventWithMinGap(
            TrackEventType trackEventType,
            Long value,
            String comment,
            boolean booleanValue,
            int minGap) {
        if (gapTimes == null) {
            gapTimes = new SparseIntArray();
        }
        long now = System.currentTimeMillis();
        if (startGapTime == -1) {
            startGapTime = now;
        }
        int currentGapTime = (int) (now - startGapTime);
        int key = trackEventType.hashCode();
        // -1 as default marks a type that has never been sent through this method.
        int lastGapTime = gapTimes.get(key, -1);
        if (lastGapTime == -1 || (currentGapTime - lastGapTime) >= minGap) {
            trackEvent(
                    trackEventType,
                    value,
                    comment,
                    booleanValue);
            // Stored even if trackEvent dropped the IVW part because of the global gap, since only
            // this method's own check decides.
            gapTimes.put(key, currentGapTime);
        }
    }

    /**
     * The choice is saved in Settings regardless of the flags, so onCreateApplication honours it
     * on the next start; the session call runs only while both flags are on.
     */
    public final void enOrDisableIvwTracking(boolean enabled) {
        Settings.getInstance(context).setIvwTrackingEnabled(enabled);

        if (trackingEnabled && trackingIvwEnabled) {
            // Send log event to IVW, either start new IVW session or tell the IVW backend to
            // terminate the session
            if (enabled) {
                IOLSession.startSession();
            } else {
                IOLSession.terminateSession();
            }
        }
    }

    public final void enableIvwTracking() {
        enOrDisableIvwTracking(true);
    }

    public final void disableIvwTracking() {
        enOrDisableIvwTracking(false);
    }

    /**
     * Every tracking path checks trackingEnabled, so this stops Google Analytics, IVW and appboy
     * logging for this instance.
     */
    public final void disableTracking() {
        trackingEnabled = false;
    }

    /**
     * IOLSession is only initialised when both flags are on, so it is only called under the same
     * condition.
     */
    public final void onActivityStart() {
        if (trackingEnabled && trackingIvwEnabled) {
            IOLSession.onActivityStart();
        }
    }

    public final void onActivityStop() {
        if (trackingEnabled && trackingIvwEnabled) {
            IOLSession.onActivityStop();
        }
    }

    /**
     * Meant to run once at startup, before any IVW event or lifecycle call.
     */
    public final void onCreateApplication() {
        if (trackingEnabled) {
            // TrackerProvider always reads index 0, so at least one config must exist.
            if (GA_TRACKER_CONFIG_RES_IDS == null || GA_TRACKER_CONFIG_RES_IDS.length == 0) {
                throw new RuntimeException("you must specify at least one Google Analytics tracker XML");
            }

            if (TvMovieUtils.isDebugBuildTypeOrTestingFlavor()) {
                // Verbose Google Analytics logging for debug builds and testing flavors
                GoogleAnalytics.getInstance(context).getLogger()
                        .setLogLevel(0);
            }

            // Init IVW
            if (trackingIvwEnabled) {
                Resources res = context.getResources();
                final Settings settings = Settings.getInstance(context);

                final boolean ivwTrackingEnabled = settings.isIvwTrackingEnabled();

                IOLSession.initIOLSession(
                        context,
                        res.getString(R.string.ivw_offer_identifier),
                        res.getBoolean(R.bool.ivw_debug_mode));

                // The session is initialised first and then terminated when the stored setting
                // says the user opted out.
                if (!ivwTrackingEnabled) {
                    IOLSession.terminateSession();
                }
            }
        }
    }

    public final void sendLoggedEvents() {
        if (trackingEnabled && trackingIvwEnabled) {
            IOLSession.sendLoggedEvents();
        }
    }


    /**
     * Always sends; the trackingEnabled check is done by trackEvent before it calls this.
     */
    public static void trackGaAppView(Context context, String screenName) {
        Tracker t = getTrackerProvider().getGaTracker(context);

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public final void trackGaEvent(
            String category,
            String action,
            String label,
            Long value) {
        // Category and action are required; label and value are optional and only set when
        // non-null.
        if (category == null || action == null) {
            throw new RuntimeException("category and action must not be null");
        }
        Tracker tracker = getTrackerProvider().getGaTracker(context);
        // Custom dimension 1 carries the pay-TV state from Settings as the string "true" or
        // "false".
        HitBuilders.EventBuilder eventBuilder =
                new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setCustomDimension(1, Settings.getInstance(context).getIsPayTvUser() ? "true" : "false");
        if (null != label) {
            eventBuilder.setLabel(label);
        }
        if (null != value) {
            eventBuilder.setValue(value);
        }
        tracker.send(eventBuilder.build());
    }

    public final void trackEvent(
            TrackEventType trackEventType,
            Long value,
            String comment,
            Date dateValue,
            boolean hasBooleanValue,
            boolean booleanValue
    ) {
        // If tracking is disabled, do nothing
        if (!trackingEnabled) {
            return;
        }

        // Track using Google Analytics
        if (trackEventType.gaValues != null) {
            // gaValues must hold at least three entries: category, action or screen name, and
            // label; the label "Appear" turns the event into a screen view named by gaValues[1].
            if ("Appear".equals(trackEventType.gaValues[2])) {
                trackGaAppView(context, trackEventType.gaValues[1]);
            } else {
                trackGaEvent(
                        trackEventType.gaValues[0],
                        trackEventType.gaValues[1],
                        trackEventType.gaValues[2],
                        value
                );
            }
        }

        // Comment used for the Appboy key; becomes "" when it was sent to IVW as empty comment
        String appboyComment = comment;

        // Track using IVW
        if (trackingIvwEnabled) {
            if (trackEventType.ivwCategory != null) {
                // e.g. lastTrackingTime 10000 and now 13000: 3000 < 5000, so the event is not
                // logged and appboyComment keeps the raw comment.
                long now = System.currentTimeMillis();

                // Only log to IVW if at least MIN_TOTAL_TRACKING_GAP ms have passed since the
                // last logged event
                if (lastTrackingTime == -1 || (now - lastTrackingTime) >= MIN_TOTAL_TRACKING_GAP) {
                    // IOLSession gets "" instead of null.
                    String commentIvw = (comment == null) ? "" : comment;
                    Log.d(
                            TAG,
                            String.format(
                                    "IVW tracking: %s, %s (comment: %s)",
                                    trackEventType.iolEventType.name(),
                                    trackEventType.ivwCategory,
                                    commentIvw
                            )
                    );
                    IOLSession.logEvent(
                            trackEventType.iolEventType,
                            trackEventType.ivwCategory,
                            commentIvw
                    );
                    // Only updated on a real send, so skipped events do not extend the window.
                    lastTrackingTime = now;
                    appboyComment = commentIvw;
                }
            }
        }

        // Track using Appboy
        if (trackEventType.appboyKey != null && !trackEventType.appboyKey.isEmpty()) {
            String appboyKey = trackEventType.appboyKey;
            if (appboyComment != null) {
                // appboyKey is a format pattern, e.g. "open_%s" with comment "news" becomes
                // "open_news"; with a null comment that was not sent to IVW the key stays
                // unformatted.
                appboyKey = String.format(appboyKey, appboyComment);
            }
            // Attribute types log a value; other types log only the key as an event.
            if (trackEventType.appboyAttribute) {
                // For booleans:
                if (hasBooleanValue) {
                    Log.d(
                            TAG,
                            String.format(
                                    "Appboy attribute tracking, key: %s, value: %s",
                                    appboyKey,
                                    Boolean.toString(booleanValue)
                            )
                    );
                }
                // The public six-argument method can pass both a boolean and a date, in which case
                // both lines are logged.
                if (dateValue != null) {
                    // For Dates:
                    final GregorianCalendar calendar = new GregorianCalendar();
                    calendar.setTime(dateValue);

                    // Pattern comes from a string resource and uses the default locale.
                    final SimpleDateFormat sdfFormat = new SimpleDateFormat(
                            context.getString(R.string.appboy_date_format)
                    );
                    Log.d(
                            TAG,
                            String.format(
                                    "Appboy attribute tracking, key: %s, value: %s",
                                    appboyKey,
                                    sdfFormat.format(dateValue)
                            )
                    );
                }
            } else {
                Log.d(
                        TAG,
                        String.format(
                                "Appboy event tracking: %s",
                                appboyKey
                        )
                );
            }
        }
    }


    //********************
    // Inner type
    //********************

    public static class TrackerProvider {

        /**
         * Created on first use; only touched inside the synchronized getGaTracker.
         */
        private HashMap<TrackerName, Tracker> trackers;

        // Creates the Analytics tracker for the given name once (from its config XML)
        // and caches it
        private synchronized Tracker getGaTracker(Context ctx, TrackerName name) {
            // Trackers are built from the application Context, so the cached ones outlive the
            // Context passed in.
            Context appCtx = ctx.getApplicationContext();
            Tracker t;

            if (trackers == null) {
                trackers = new HashMap<>();
            }

            if (!trackers.containsKey(name)) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(appCtx);

                int configResId;
                switch (name) {
                    case APP_TRACKER:
                        // With two configs APP_TRACKER uses index 1 and GLOBAL_TRACKER index 0;
                        // with a single config both use index 0.
                        configResId = GA_TRACKER_CONFIG_RES_IDS.length > 1
                                ? GA_TRACKER_CONFIG_RES_IDS[1]
                                : GA_TRACKER_CONFIG_RES_IDS[0];
                        break;

                    case GLOBAL_TRACKER:
                        configResId = GA_TRACKER_CONFIG_RES_IDS[0];
                        break;

                    default:
                        throw new RuntimeException("must never arrive here");
                }

                t = analytics.newTracker(configResId);
                trackers.put(name, t);
            }
            return trackers.get(name);
        }

        /**
         * Every caller in this class goes through here, so only the app tracker is ever used.
         */
        private Tracker getGaTracker(Context context) {
            return getGaTracker(context, TrackerName.APP_TRACKER);
        }

    }


    /**
     * Describes one trackable event with a key per backend; a null key skips that backend in
     * trackEvent.
     */
    public static class TrackEventType {
        public String[] gaValues;
        IOLEventType iolEventType;
        String ivwCategory;
        String appboyKey;
        boolean appboyAttribute;

        public TrackEventType(
                String[] gaValues,
                IOLEventType iolEventType,
                String ivwCategory,
                String appboyKey,
                boolean appboyAttribute) {
            this.gaValues = gaValues;
            this.iolEventType = iolEventType;
            this.ivwCategory = ivwCategory;
            this.appboyKey = appboyKey;
            this.appboyAttribute = appboyAttribute;
        }

        /**
         * Compares all five fields, the array by content and the enum by identity, matching
         * hashCode below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TrackEventType)) return false;

            TrackEventType that = (TrackEventType) o;

            if (appboyAttribute != that.appboyAttribute) return false;
            if (appboyKey != null ? !appboyKey.equals(that.appboyKey) : that.appboyKey != null)
                return false;
            if (!Arrays.equals(gaValues, that.gaValues)) return false;
            if (iolEventType != that.iolEventType) return false;
            if (ivwCategory != null ? !ivwCategory.equals(that.ivwCategory) : that.ivwCategory != null)
                return false;

            return true;
        }

        /**
         * Content-based, so two separately built but equal types share one gapTimes entry.
         */
        @Override
        public int hashCode() {
            int result = gaValues != null ? Arrays.hashCode(gaValues) : 0;
            result = 31 * result + (iolEventType != null ? iolEventType.hashCode() : 0);
            result = 31 * result + (ivwCategory != null ? ivwCategory.hashCode() : 0);
            result = 31 * result + (appboyKey != null ? appboyKey.hashCode() : 0);
            result = 31 * result + (appboyAttribute ? 1 : 0);
            return result;
        }
    }

}
