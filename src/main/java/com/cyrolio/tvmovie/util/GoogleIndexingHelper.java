/*
 * Reports app pages to the App Indexing API and turns incoming deep-link URLs back into launch
 * intents. init must run first to set the static activity and client; until then every tracking
 * call does nothing. trackCategory, trackChannel and trackBroadcast build GoogleIndexObject values
 * and hand them to trackContent, which joins each key to the app and web roots. trackBroadcast
 * first fetches channels asynchronously to build its title. The deep-link methods strip the web
 * prefix and map the path either to an asynchronous broadcast-detail launch, which returns null,
 * or to a main or Hot7 activity intent with filter extras, logging a tracking event in both intent
 * cases.
 */
package com.cyrolio.tvmovie.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.Hot7Activity;
import com.cyrolio.tvmovie.app.SplashActivity;
import com.cyrolio.tvmovie.data.BroadcastContentObserver;
import com.cyrolio.tvmovie.data.CacheManager;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.AppIndexApi;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GoogleIndexingHelper {
    private static final String TAG = GoogleIndexingHelper.class.getCanonicalName();
    private static final Uri WEB_URL_ROOT = Uri.parse("http://www.programguide.example/tv");
    private static final Uri APP_URI_ROOT = Uri.parse("android-app://com.cyrolio.tvmovie/tv");
    /**
     * App root that wraps the web host and path, used for broadcast pages so their app URI mirrors
     * the web URL.
     */
    private static final Uri APP_URI_ROOT_HTTP = Uri.parse("android-app://com.cyrolio.tvmovie/http/www.programguide.example/tv");
    private static final String K_SEP = "/";
    /**
     * Every key starts with "/" so it can be appended to a root; the *_WEB and *_ALTERNATE
     * variants are only matched in processAppDeeplinks and are never tracked.
     */
    public static final String K_PROGRAMM = K_SEP + "programm";
    public static final String K_PROGRAMM_WEB = K_SEP + "fernsehprogramm";
    public static final String K_PROGRAMM_WEB_ALTERNATE = K_SEP + "fernsehprogramm-heute";
    public static final String K_TOMORROW = K_SEP + "fernsehprogramm-morgen";
    public static final String K_SATURDAY_NORTH = K_SEP + "fernsehprogramm-sonnabend";
    public static final String K_SATURDAY_SOUTH = K_SEP + "fernsehprogramm-samstag";
    public static final String K_SUNDAY = K_SEP + "fernsehprogramm-sonntag";
    public static final String K_FEATURES = K_SEP + "spielfilme";
    public static final String K_FEATURE = K_SEP + "tipps" + K_SEP + "spielfilm";
    public static final String K_TIPPS = K_SEP + "tipps";
    /**
     * Resolves to "/programm?type=now"; the query text is part of the key and is matched with
     * contains during deep-link parsing.
     */
    public static final String K_NOW = K_PROGRAMM + "?type=now";
    public static final String K_NOW_WEB = K_SEP + "programm-jetzt";
    public static final String K_EVENING = K_PROGRAMM + "?type=2015";
    public static final String K_EVENING_WEB = K_SEP + "fernsehprogramm-heute-abend";
    public static final String K_NIGHT = K_PROGRAMM + "?type=2200";
    public static final String K_NIGHT_WEB = K_SEP + "fernsehprogramm-22-uhr";
    public static final String K_ENTERTAINMENT = K_TIPPS + "/unterhaltung";
    public static final String K_REPORTS = K_TIPPS + "/reportage";
    public static final String K_SERIES = K_TIPPS + "/serien";
    public static final String K_SPORTS = K_TIPPS + "/sport";
    public static final String K_CHILDREN = K_TIPPS + "/kinder";
    public static final String K_PREFIX_CHANNEL = "sender-";
    /**
     * Shared constants with empty outlink lists, so trackContent sends no outlinks for any of
     * them; the lists are public and mutable.
     */
    public static final GoogleIndexObject PROGRAMM = new GoogleIndexObject(
            K_PROGRAMM,
            "Fernsehprogramm",
            new ArrayList<String>());
    public static final GoogleIndexObject TOMORROW = new GoogleIndexObject(
            K_TOMORROW,
            "Morgen",
            new ArrayList<String>());
    public static final GoogleIndexObject SATURDAY_NORTH = new GoogleIndexObject(
            K_SATURDAY_NORTH,
            "Sonnabend",
            new ArrayList<String>());
    public static final GoogleIndexObject SATURDAY_SOUTH = new GoogleIndexObject(
            K_SATURDAY_SOUTH,
            "Samstag",
            new ArrayList<String>());
    public static final GoogleIndexObject SUNDAY = new GoogleIndexObject(
            K_SUNDAY,
            "Sonntag",
            new ArrayList<String>());
    public static final GoogleIndexObject FEATURES = new GoogleIndexObject(
            K_FEATURES,
            "Spielfilme",
            new ArrayList<String>());
    public static final GoogleIndexObject FEATURE = new GoogleIndexObject(
            K_FEATURE,
            "Spielfilm",
            new ArrayList<String>());
    public static final GoogleIndexObject TIPPS = new GoogleIndexObject(
            K_TIPPS,
            "Empfehlung",
            new ArrayList<String>());
    public static final GoogleIndexObject NOW = new GoogleIndexObject(
            K_NOW,
            "Jetzt",
            new ArrayList<String>());
    public static final GoogleIndexObject EVENING = new GoogleIndexObject(
            K_EVENING,
            "20:15",
            new ArrayList<String>());
    public static final GoogleIndexObject NIGHT = new GoogleIndexObject(
            K_NIGHT,
            "22:00",
            new ArrayList<String>());
    public static final GoogleIndexObject ENTERTAINMENT = new GoogleIndexObject(
            K_ENTERTAINMENT,
            "Unterhaltung",
            new ArrayList<String>());
    public static final GoogleIndexObject REPORTS = new GoogleIndexObject(
            K_REPORTS,
            "Reportage",
            new ArrayList<String>());
    public static final GoogleIndexObject SERIES = new GoogleIndexObject(
            K_SERIES,
            "Serien",
            new ArrayList<String>());
    public static final GoogleIndexObject SPORTS = new GoogleIndexObject(
            K_SPORTS,
            "Sport",
            new ArrayList<String>());
    public static final GoogleIndexObject CHILDREN = new GoogleIndexObject(
            K_CHILDREN,
            "Kinder",
            new ArrayList<String>());
    /**
     * The T_ values are the exact strings trackCategory switches on; T_TV_MOVIE ends every tracked
     * title.
     */
    private static final String T_TV_MOVIE = "TV Movie";
    private static final String T_SEP = " ";
    private static final String T_PROGRAMM = "Fernsehprogramm";
    private static final String T_TOMORROW = "Morgen";
    private static final String T_SATURDAY_NORTH = "Sonnabend";
    private static final String T_SATURDAY_SOUTH = "Samstag";
    private static final String T_SUNDAY = "Sonntag";
    private static final String T_FEATURES = "Spielfilme";
    private static final String T_FEATURE = "Spielfilm";
    private static final String T_TIPPS = "Empfehlung";
    private static final String T_NOW = "Jetzt";
    private static final String T_EVENING = "20:15";
    private static final String T_NIGHT = "22:00";
    private static final String T_ENTERTAINMENT = "Unterhaltung";
    private static final String T_REPORTS = "Reportage";
    private static final String T_SERIES = "Serien";
    private static final String T_SPORTS = "Sport";
    private static final String T_CHILDREN = "Kinder";
    /**
     * Static state shared by all methods; set by init and read by every tracking and deep-link
     * path.
     */
    private static GoogleApiClient mClient = null;
    private static Activity mainActivity = null;

    /**
     * Keeps a reference to the activity for later views, outlinks and activity starts, and builds
     * a fresh client on each call.
     */
    public static void init(Activity activity) {
        mainActivity = activity;
        mClient = new GoogleApiClient.Builder(activity)
                .addApi(AppIndex.APP_INDEX_API)
                .build();
    }

    /**
     * Default root for category and channel pages; only broadcasts use the HTTP-style root.
     */
    public static void trackContent(GoogleIndexObject obj) {
        trackContent(obj, APP_URI_ROOT);
    }

    /**
     * Each call connects and sends a view immediately followed by its end, so every call records
     * one short view. The client stays connected: disconnecting would cancel the queued calls.
     */
    public static void trackContent(GoogleIndexObject obj, Uri appUriRoot) {
        if (mainActivity != null) {
            if (mClient == null) {
                mClient = new GoogleApiClient.Builder(mainActivity)
                        .addApi(AppIndex.APP_INDEX_API)
                        .build();
            }
            // The view and viewEnd calls below are issued right after connect, without waiting for
            // the connection callback.
            mClient.connect();

            Uri objAppUri = Uri.parse(appUriRoot + obj.key);
            Uri objWebUri = Uri.parse(WEB_URL_ROOT + obj.key);
            List<AppIndexApi.AppIndexingLink> outlinks = new ArrayList<AppIndexApi.AppIndexingLink>();
            for (String ok : obj.outlinkKeys) {
                // Outlinks always use APP_URI_ROOT, even when the page itself uses the root passed
                // in.
                Uri outlinkAppUri = Uri.parse(APP_URI_ROOT + ok);
                Uri outlinkWebUri = Uri.parse(WEB_URL_ROOT + ok);
                outlinks.add(new AppIndexApi.AppIndexingLink(outlinkAppUri, outlinkWebUri, mainActivity.getCurrentFocus()));
            }

            // The title becomes e.g. "Serien Fernsehprogramm TV Movie" for SERIES.
            AppIndex.AppIndexApi.view(
                    mClient,
                    mainActivity,
                    objAppUri,
                    obj.title + " Fernsehprogramm " + T_TV_MOVIE,
                    objWebUri,
                    outlinks);

            AppIndex.AppIndexApi.viewEnd(mClient, mainActivity, objAppUri);
        }
    }

    public static void trackCategory(String cat) {
        // Switching on a null String throws NullPointerException; an unknown name falls through
        // and tracks nothing.
        switch (cat) {
            // Both film pages are recorded for either film name; only the order differs.
            case T_FEATURES:
                trackContent(FEATURES);
                trackContent(FEATURE);
                break;
            case T_FEATURE:
                trackContent(FEATURE);
                trackContent(FEATURES);
                break;
            case T_TIPPS:
                trackContent(TIPPS);
                break;
            case T_ENTERTAINMENT:
                trackContent(ENTERTAINMENT);
                break;
            case T_REPORTS:
                trackContent(REPORTS);
                break;
            case T_SERIES:
                trackContent(SERIES);
                break;
            case T_SPORTS:
                trackContent(SPORTS);
                break;
            case T_CHILDREN:
                trackContent(CHILDREN);
        }
    }

    public static void trackChannel(Channel channel) {
        // Key "/sender-" + id, e.g. "/sender-12", which processAppDeeplinks parses back into a
        // channel filter.
        trackContent(new GoogleIndexObject(
                K_SEP + K_PREFIX_CHANNEL + channel.getChannelId(),
                channel.getChannelLongName(),
                new ArrayList<String>()));
    }

    public static void trackBroadcast(final Broadcast broadcast, String broadcastURLPart) {
        if ((broadcast != null) && (mainActivity != null)) {
            String path;
            if (broadcastURLPart == "") {

                // Dropping "-" keeps the id as the only text after the last hyphen, which
                // processAppDeeplinks relies on to detect a broadcast page.
                List<String> punctuation = Arrays.asList(
                        "-",
                        "?",
                        "#",
                        "=",
                        ",",
                        ":",
                        "!",
                        ".",
                        "&");
                // The lowercased, punctuation-free title is padded with spaces so stop words at
                // either end match " word "; each stop word is then replaced in list order, and
                // substring(1) drops the leading space. Example: "The Lord of the Rings: Part 2"
                // becomes " the lord of the rings part 2 ", then " the lord the rings part 2 "
                // after " of ", then " lord rings part 2 " after " the ", and finally "lord rings
                // part 2 ".
                String words = replaceInString(" " + replaceInString(broadcast.getTitle().toLowerCase(), punctuation, "") + " ", Arrays.asList(
                        " a ",
                        " an ",
                        " as ",
                        " at ",
                        " before ",
                        " but ",
                        " by ",
                        " for ",
                        " from ",
                        " is ",
                        " in ",
                        " into ",
                        " like ",
                        " of ",
                        " off ",
                        " on ",
                        " onto ",
                        " per ",
                        " since ",
                        " than ",
                        " the ",
                        " this ",
                        " that ",
                        " to ",
                        " up ",
                        " via ",
                        " with ",
                        "  "), " ").substring(1);
                words = words.replace("ä", "a").replace("ö", "o").replace("ü", "u").replace("ß", "ss");
                // The trailing space produces a trailing empty string, which split discards.
                String[] parts = words.split(" ");
                // The words are passed to TextUtils.join with "-" and the broadcast id is appended
                // after a final "-", giving a path such as "/lord-rings-part-2-123" for id 123.
                path = K_SEP + TextUtils.join("-", parts) + "-" + broadcast.getId();
            } else {
                path = broadcastURLPart;
            }
            final String uriPath = path;
            // Channels are fetched first so the channel short name is available; on error, or if
            // the channel is not found, nothing is tracked.
            RestClient.getDefaultInstance(mainActivity.getApplicationContext())
                    .fetchChannels(new Callback.ChannelsFetchedCallback() {
                        @Override
                        public void onError(Exception error, int requestId) {
                        }

                        @Override
                        public void onChannelsFetched() {
                            Channel channel = ChannelManager.getDefaultInstance().getChannelByID(broadcast.getChannelId());
                            if (channel != null) {
                                // The date pattern comes from a string resource and is formatted
                                // in the default locale.
                                SimpleDateFormat formatter = new SimpleDateFormat(
                                        mainActivity.getResources().getString(R.string.date_format_indexing_broadcast_title),
                                        Locale.getDefault());
                                String title = formatter.format(broadcast.getAirTime());
                                title = broadcast.getTitle() + T_SEP + title + T_SEP + channel.getChannelShortName();
                                // uriPath is captured as a final local because the anonymous
                                // callback can only read effectively final variables.
                                trackContent(new GoogleIndexObject(
                                        uriPath,
                                        title,
                                        new ArrayList<String>()),
                                        APP_URI_ROOT_HTTP);
                            }
                        }
                    });
        }
    }

    private static String replaceInString(String str, List<String> items, String withWhat) {
        // Replacements run in list order over the result of the previous one, so an earlier
        // replacement can create or remove a match for a later item.
        for (int i = 0; i < items.size(); i++) {
            str = str.replace(items.get(i), withWhat);
        }
        return str;
    }

    public static Intent processAppDeeplinksFromData(Activity activity, String url) {
        // Removes the web root wherever it occurs; a URL equal to the root alone maps to "/".
        String path = url.replace("http://www.programguide.example/tv", "");
        if (path.isEmpty()) {
            path = K_SEP;
        }
        return processAppDeeplinks(activity, path);
    }

    public static Intent processAppDeeplinksFromURI(Activity activity, Uri appLinkData) {
        String part = appLinkData.getSchemeSpecificPart().replace("//www.programguide.example/tv", "");
        String fragment = appLinkData.getFragment();
        // The scheme-specific part excludes the fragment, so it is put back with "#" to keep paths
        // such as "...#x" intact.
        String path = (fragment != null) ? part + "#" + fragment : part;
        if (path.isEmpty()) {
            path = K_SEP;
        }
        return processAppDeeplinks(activity, path);
    }

    /**
     * The path must be non-empty because substring(1) below throws on an empty string; a null
     * result means the broadcast page is started asynchronously and the caller has nothing to
     * launch.
     */
    public static Intent processAppDeeplinks(Activity activity, String path) {
        boolean showBroadcancstDetail = false;

        int broadcastId = -1;
        int startTime = -1;
        int daySpecific = -1;
        int categoryFilterId = -1;
        int channelFilterId = -1;

        // Analytics label without the leading slash, e.g. "/programm?type=now" becomes
        // "programm-type-now".
        String gaPath = path.substring(1).replace("?", "-").replace("#", "-").replace("=", "-");

        // 1. broadcast detail page
        int ix = path.lastIndexOf("-");
        // Checked before all other targets: any path whose text after the last "-" parses as an
        // int opens broadcast detail, except a channel path such as "/sender-12".
        if ((ix != -1) && !(path.startsWith(K_SEP + K_PREFIX_CHANNEL) && (ix == K_PREFIX_CHANNEL.length()))) {
            // E.g. "/lord-rings-part-2-123" yields "123" and opens broadcast 123, while
            // "/fernsehprogramm-heute" yields "heute", which fails to parse, so routing continues.
            String id = path.substring(ix + 1);
            int castId;
            try {
                castId = Integer.parseInt(id);
            } catch (NumberFormatException nfe) {
                castId = -1;
            }
            if (castId != -1) {
                showBroadcancstDetail = true;
                broadcastId = castId;
            }
        }

        if (showBroadcancstDetail) {
            final int broadCastIdForLoading = broadcastId;
            // First looks the broadcast up through BroadcastHelper2; only if that returns null is
            // it requested from the server.
            BroadcastHelper2.getInstance(activity).fetchBroadcastById(broadcastId,
                    new BroadcastHelper2.BroadcastQueryCallback() {
                        @Override
                        public void onBroadcastFetched(final Broadcast broadcast) {
                            if (broadcast == null) {
                                // load broadcast from main activity loop
                                final int requestIdForLoading = (int) Math.round(Math.random() * 10000);
                                Broadcast dummy = new Broadcast();
                                dummy.setIdFromInt(broadCastIdForLoading);
                                RestClient.getDefaultInstance(activity.getApplicationContext()).fetchSingleBroadcast(dummy, requestIdForLoading);
                                CacheManager.getDefaultInstance(mainActivity).registerBroadcastChangeObserver(new BroadcastContentObserver() {
                                    // Set on the first matching notification or error, so later
                                    // callbacks for the same request id are ignored.
                                    Boolean requestAlreadyprocessed = Boolean.FALSE;

                                    @Override
                                    public void onBroadcastsChanged(int requestId) {
                                        if ((requestId == requestIdForLoading) && (!requestAlreadyprocessed)) {
                                            requestAlreadyprocessed = Boolean.TRUE;
                                            // The change notification only signals that the data
                                            // arrived, so the broadcast is looked up again; if it
                                            // is still null, the main activity opens instead.
                                            BroadcastHelper2.getInstance(activity).fetchBroadcastById(broadCastIdForLoading, new BroadcastHelper2.BroadcastQueryCallback() {
                                                @Override
                                                public void onBroadcastFetched(Broadcast broadcast) {
                                                    if (broadcast == null) {
                                                        openAlternativeMainActivity();
                                                    } else {
                                                        Intent intent = new Intent(activity, SplashActivity.class);
                                                        intent.putExtra("detailBroadcast", broadcast);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        activity.startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // The first error for this request falls back to the
                                    // main activity.
                                    @Override
                                    public void onError(Exception error, int requestId) {
                                        if ((requestId == requestIdForLoading) && (!requestAlreadyprocessed)) {
                                            requestAlreadyprocessed = Boolean.TRUE;
                                            openAlternativeMainActivity();
                                        }
                                    }

                                    private void openAlternativeMainActivity() {
                                        Intent intent = new Intent(activity, SplashActivity.MAIN_ACTIVITY_CLASS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(activity, SplashActivity.class);
                                intent.putExtra("detailBroadcast", broadcast);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                // This branch starts the activity through the static mainActivity,
                                // while the retry branch above uses the activity argument.
                                mainActivity.startActivity(intent);
                            }
                        }
                    });
            // The launch happens in the callbacks, so no intent is returned here.
            return null;
        }

        // 2. fall-safe to open main activity
        Intent intent = new Intent(activity, SplashActivity.MAIN_ACTIVITY_CLASS);

        // set something default for start time and channels
        int slashIx = path.lastIndexOf("/");
        String mainPath;
        if (slashIx >= 0) {
            // E.g. "/tipps/spielfilm" gives "/spielfilm", and "/programm?type=now" stays whole, so
            // it does not equal K_PROGRAMM and falls through to the start-time checks.
            mainPath = path.substring(slashIx);
        } else {
            mainPath = "";
        }
        // The plain program page gets the filter pair {-1, -1}, i.e. no category and no channel.
        if ((GoogleIndexingHelper.K_PROGRAMM.equals(mainPath)) ||
                (GoogleIndexingHelper.K_PROGRAMM_WEB.equals(mainPath)) ||
                (GoogleIndexingHelper.K_PROGRAMM_WEB_ALTERNATE.equals(mainPath))) {
            // TVProgramm
            intent.putExtra("chosenFilterValues", new int[]{
                    categoryFilterId, channelFilterId
            });
            TrackingHelper.getInstance(activity).trackEvent(TvMovieTrackingUtils.makeGATrackingEventForWebDeepLink(Boolean.TRUE, gaPath));
            return intent;
        }
        // Matches only the bare "/tipps"; "/tipps/serien" has mainPath "/serien" and is handled by
        // the category checks below.
        if (GoogleIndexingHelper.K_TIPPS.equals(mainPath)) {
            // hot 7
            intent = new Intent(activity, SplashActivity.HOT_7_ACTIVITY_CLASS);
            // Replaces the main-activity intent, so none of the extras below apply to this target.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Hot7Activity.KEY_BROADCAST_INDEX, -1);
            TrackingHelper.getInstance(activity).trackEvent(TvMovieTrackingUtils.makeGATrackingEventForWebDeepLink(Boolean.TRUE, gaPath));
            return intent;
        }

        // other part of app doesn't exist - open tv program

        if (path.contains(K_PREFIX_CHANNEL)) {
            // channel filter
            String channelId = path.replaceFirst("/" + K_PREFIX_CHANNEL, "");
            try {
                // E.g. "/sender-12" gives 12; a non-numeric rest such as "/sender-abc" is compared
                // with each channel's URL identifier instead, and if none matches the filter stays
                // -1.
                channelFilterId = Integer.parseInt(channelId);
            } catch (NumberFormatException nfe) {
                // fallback search by named channel
                for (Channel ch : ChannelManager.getDefaultInstance().getChannelList()) {
                    if (ch.getChannelUrlIdentifier().equals(channelId)) {
                        channelFilterId = ch.getChannelId();
                        break;
                    }
                }
            }
        } else if ((path.contains(K_NOW)) || (path.contains(K_NOW_WEB))) {
            // The first matching branch wins, so this chain sets at most one of startTime,
            // categoryFilterId, channelFilterId and daySpecific; e.g. "/tipps/spielfilm" contains
            // K_FEATURE and gets category 0.
            startTime = 0;
        } else if ((path.contains(K_EVENING)) || (path.contains(K_EVENING_WEB))) {
            startTime = 1;
        } else if ((path.contains(K_NIGHT)) || (path.contains(K_NIGHT_WEB))) {
            startTime = 2;
        } else if ((path.contains(K_FEATURES)) || (path.contains(K_FEATURE))) {
            categoryFilterId = 0;
        } else if (path.contains(K_SERIES)) {
            categoryFilterId = 1;
        } else if (path.contains(K_ENTERTAINMENT)) {
            categoryFilterId = 2;
        } else if (path.contains(K_REPORTS)) {
            categoryFilterId = 3;
        } else if (path.contains(K_SPORTS)) {
            categoryFilterId = 4;
        } else if (path.contains(K_CHILDREN)) {
            categoryFilterId = 5;
        } else if (path.contains(K_TOMORROW)) {
            daySpecific = 0;
        } else if (path.contains(K_SATURDAY_NORTH)) {
            daySpecific = 1;
        } else if (path.contains(K_SATURDAY_SOUTH)) {
            daySpecific = 2;
        } else if (path.contains(K_SUNDAY)) {
            daySpecific = 3;
        }

        // At most one of these extras is ever added, because the chain above sets only one value.
        if ((categoryFilterId != -1) || (channelFilterId != -1)) {
            intent.putExtra("chosenFilterValues", new int[]{
                    categoryFilterId, channelFilterId
            });
        } else if (startTime != -1) {
            intent.putExtra("startTime", startTime);
        } else if (daySpecific != -1) {
            intent.putExtra("daySpecific", daySpecific);
        }
        // An unmatched path still returns the main-activity intent, just with no extras, and is
        // tracked with FALSE.
        if ((startTime == -1) && (categoryFilterId == -1) && (channelFilterId == -1) && (daySpecific == -1)) {
            // no known target matched, track as unresolved deep link
            TrackingHelper.getInstance(activity).trackEvent(TvMovieTrackingUtils.makeGATrackingEventForWebDeepLink(Boolean.FALSE, gaPath));
        } else {
            TrackingHelper.getInstance(activity).trackEvent(TvMovieTrackingUtils.makeGATrackingEventForWebDeepLink(Boolean.TRUE, gaPath));
        }
        return intent;
    }
}
