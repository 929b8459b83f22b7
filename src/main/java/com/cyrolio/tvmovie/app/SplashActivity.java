/*
 * Decides which screen to open at launch, from a plain start, a notification, an app deep link or
 * a web or search referrer. onCreate keeps launch bookkeeping in the default shared preferences:
 * the first start triggers a favorite-series update, and a new or missing stored version code
 * reschedules all notifications. onResume routes the intent: a channel or broadcast path waits for
 * a channel fetch; web and referrer links go through isWebOrGoogleAppIntent; everything else goes
 * to goOnWithAppStartWithoutIndexingDeeplink, which reads notification extras and then starts the
 * chosen activity. lastIntent, replaced in onNewIntent, and a "used" extra keep one intent from
 * being routed twice. ContentChangeObserver is registered while resumed, and each broadcast change
 * or error calls startMainActivity again.
 */
package com.cyrolio.tvmovie.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.data.BroadcastContentObserver;
import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.BroadcastHelper2;
import com.cyrolio.tvmovie.util.DeeplinkUtils;
import com.cyrolio.tvmovie.util.ErrorUtils;
import com.cyrolio.tvmovie.util.GoogleIndexingHelper;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.StyleUtils;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;
import com.cyrolio.tvmovie.util.TvMovieUtils;
import com.google.android.gms.appindexing.AndroidAppUri;

/**
 * An activity to show a splash screen while initialising the app.
 */
public class SplashActivity extends TVMovieActivity {

    /**
     * Opened for a plain start whose start-screen setting is not Hot 7, and for non-favorite
     * broadcasts on large screens.
     */
    public static final Class<? extends TVMovieActivity> MAIN_ACTIVITY_CLASS = TVListActivity.class;
    public static final Class<? extends TVMovieActivity> HOT_7_ACTIVITY_CLASS = Hot7Activity.class;
    public static final String INTENT_ARG_DETAIL_BROADCAST_ID = "detailBroadcast";
    /**
     * Key for the last seen version code, compared in onCreate to detect an update.
     */
    private static final String PREFS_APP_VERSION = "app_version";

    private static final String SPONSORPAY_SECURITY_TOKEN = "YOUR_SPONSORPAY_SECURITY_TOKEN";
    public static final int TIME_BETWEEN_LOADING_TRIALS_MS = 10000;

    private static final String TAG = SplashActivity.class.getName();
    private static final int REQUEST_CODE_WHATS_NEW_ACTIVITY = 1;
    private static final String PREFS_KEY_IVW_DISCLAIMER_AGREED = "ivw_disclaimer_agreed";
    private static final String PREFS_KEY_APP_FIRST_START = "app_first_started";
    private static final Class<? extends TVMovieActivity> FAVORITE_ACTIVITY_CLASS = FavoriteActivity.class;
    private static final Class<? extends TVMovieActivity> DETAIL_ACTIVITY_CLASS = DetailActivity.class;

    private BroadcastHelper broadcastHelper = new BroadcastHelper();

    /**
     * broadcast, hot7Index and deeplink are filled from intent extras in
     * goOnWithAppStartWithoutIndexingDeeplink and read by startMainActivity. broadcast and
     * hot7Index are reset once used, so a later observer callback does not open the same screen
     * again.
     */
    private Broadcast broadcast = null;
    private int hot7Index = -1;
    private DeeplinkUtils.Deeplink deeplink = null;
    private ContentChangeObserver changeObserver;
    /**
     * getIntent() keeps returning the launch intent because onNewIntent does not call setIntent,
     * so the newest intent is kept here instead.
     */
    private Intent lastIntent;
    private TrackingHelper trackingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleIndexingHelper.init(this);
        lastIntent = getIntent();

        trackingHelper = TrackingHelper.getInstance(this);

        // Change Appboy Settings
        TvMovieUtils.changeAppboyBroadcastPushSetting(this, Settings.getInstance(this).getFavoritesNoticePeriod());
        trackingHelper.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_APP_STARTED);
        logDefaultTracker();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The key defaults to true, so an empty preference store counts as a first start.
        boolean firstStart = sharedPreferences.getBoolean(PREFS_KEY_APP_FIRST_START, true);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        if (firstStart) {
            BroadcastHelper2 broadcastHelper2 = BroadcastHelper2.getInstance(this);

            broadcastHelper2.execFavoriteSeriesScheduledUpdate();

            // Stored false right away so the favorite-series update runs only on the very first
            // start.
            edit.putBoolean(PREFS_KEY_APP_FIRST_START, false);
            edit.apply();
        }

        int versionCode = SystemUtils.getAppVersion(getApplicationContext());

        // 0 is the default when no version is stored, so a fresh install is treated like an
        // update. Example: a stored 41 and a current 42 reschedule every notification and store
        // 42.
        int oldVersionCode = sharedPreferences.getInt(PREFS_APP_VERSION, 0);

        // reschedule all notifications after an update
        if (versionCode != oldVersionCode || oldVersionCode == 0) {
            BroadcastHelper2.getInstance(getApplicationContext()).updateAllScheduledNotifications();
            edit.putInt(PREFS_APP_VERSION, versionCode);
            edit.apply();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Returns the referrer from the EXTRA_REFERRER Uri extra, otherwise the parsed
     * EXTRA_REFERRER_NAME string, otherwise null.
     */
    private Uri getReferrerCompatible() {
        Intent intent = getIntent();
        // First try strict matching of the uri referrer to android.net.Uri
        Uri referrerCompatible = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrerCompatible != null) {
            return referrerCompatible;
        } else {
            // Next try referrer elements to construct an android.net.Uri
            String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
            if (referrerName != null) {
                try {
                    return Uri.parse(referrerName);
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // dont process intent if there is no intent at all
        if (getIntent() == null && lastIntent == null) {
            // With neither the launch intent nor a newer one present, there is nothing to route,
            // so the normal start runs.
            goOnWithAppStartWithoutIndexingDeeplink();
            return;
        }

        // Both intents are checked. Channels are fetched first, so a fetch error still falls back
        // to the normal start, while a successful fetch continues only when isWebOrGoogleAppIntent
        // has not handled the intent.
        if (containCahnnelOrBroadcastDeeplink(getIntent()) ||
                containCahnnelOrBroadcastDeeplink(lastIntent)) {

            RestClient client = RestClient.getDefaultInstance(getApplicationContext());
            client.fetchChannels(
                    new com.cyrolio.tvmovie.data.Callback.ChannelsFetchedCallback() {
                        @Override
                        public void onChannelsFetched() {
                            if (!isWebOrGoogleAppIntent()) {
                                goOnWithAppStartWithoutIndexingDeeplink();
                            }
                        }

                        @Override
                        public void onError(Exception error, int errorType) {
                            goOnWithAppStartWithoutIndexingDeeplink();
                        }
                    }
            );
        } else {
            if (!isWebOrGoogleAppIntent()) {
                goOnWithAppStartWithoutIndexingDeeplink();
            }
        }
    }

    /**
     * Matches on the URI path alone: true when it contains "sender-" or ends in a dash followed by
     * an integer. Example: "/show-title-1234" gives "1234" and true; "/show-title" and "/show"
     * give false.
     */
    private Boolean containCahnnelOrBroadcastDeeplink(Intent intent) {
        if (intent != null && intent.getData() != null && intent.getData().getPath() != null) {
            String path = intent.getData().getPath();

            if (path != null && path != "") {
                if (path.lastIndexOf("sender-") != -1) {
                    return true;
                } else {
                    // test if - and a number is the end (like 1234)
                    int lastIndexOfDash = path.lastIndexOf("-");
                    if (lastIndexOfDash != -1) {
                        String broadcastId = path.substring(lastIndexOfDash + 1);
                        int trackId = -1;
                        try {
                            trackId = Integer.parseInt(broadcastId);
                        } catch (NumberFormatException e) {
                        }
                        // A parsed value of -1 cannot be told apart from a parse failure, so it
                        // counts as no match.
                        return trackId != -1 ? true : false;
                    }
                    return false;
                }
            }
            return false;
        }

        return false;
    }

    private Boolean isWebOrGoogleAppIntent() {

        // if intent is already used in the onresume before, dont process it again
        if (getIntent().getBooleanExtra("used", false) == true && (lastIntent == null || lastIntent.getBooleanExtra("used", false) == true)) {
            return false;
        }
        // so we are sure to run thru this function only once for the same intent
        getIntent().putExtra("used", true);
        lastIntent.putExtra("used", true);

        Uri referrer = getReferrerCompatible();


        // processedFromURI becomes the return value; processedFromData records that no deep-link
        // intent was built. Once past the used check, the method returns false only when there is
        // neither a referrer nor a data string; with either one it returns true, even if no intent
        // was built.
        Boolean processedFromData = false;
        Boolean processedFromURI = true;
        Intent deepLinkIntent = null;

        Intent lastAccessIntent;
        if (lastIntent != null) {
            lastAccessIntent = this.lastIntent;

            String data = lastAccessIntent.getDataString();

            // remove data from this intent to ensure it is only processed by ond Onresume/onStart otherwise we can get in a infinite loop if we cant match the deeplinkIntent to a inside-link
            lastAccessIntent.removeExtra("data_string");
            getIntent().setData(null);

            // An http or https referrer, or an android-app referrer from the search app package,
            // enables deep-link processing. The crawler package disables tracking and leaves
            // processedFromURI at its initial true, and any other scheme turns processing off.
            if (referrer != null) {

                // referrer is built as a web uri
                if (referrer.getScheme().equals("http") || referrer.getScheme().equals("https")) {
                    processedFromURI = true;

                } else if (referrer.getScheme().equals("android-app")) {
                    // referrer is built a uri to indicate an android materialApp
                    // check the referer app package to get google or webcrawler from google

                    AndroidAppUri appUri = AndroidAppUri.newAndroidAppUri(referrer);
                    String applicationPackageName = appUri.getPackageName();

                    if ("com.google.android.googlequicksearchbox".equals(applicationPackageName)) {
                        processedFromURI = true;

                    } else if ("com.google.appcrawler".equals(applicationPackageName)) {
                        // disable all tracking if app-crawler was the referer
                        trackingHelper.disableIvwTracking();
                        trackingHelper.disableTracking();
                    }
                } else {
                    processedFromURI = false;
                }

                // call intent processor to make a valid intent out of data or referrer
                if (processedFromURI) {
                    // The intent's data string takes precedence over the referrer URI when both
                    // are present.
                    deepLinkIntent = data != null
                            ? GoogleIndexingHelper.processAppDeeplinksFromData(this, data)
                            : GoogleIndexingHelper.processAppDeeplinksFromURI(this, referrer);
                }
                if (deepLinkIntent == null) {
                    processedFromData = true;
                }

            } else if (data != null) {
                // try to handle this request from data
                deepLinkIntent = GoogleIndexingHelper.processAppDeeplinksFromData(this, data);
                if (deepLinkIntent == null) {
                    processedFromData = true;
                }
                processedFromURI = true;

            } else {
                processedFromURI = false;
            }
        } else {
            processedFromURI = false;
        }

        if (deepLinkIntent != null) {
            // in this case the app opened not directly but via a deeplink

            prepareToStartNewActivity(deepLinkIntent, true);

        } else if (processedFromData) {
            // With no deep-link intent built, the result is still forced to true, so the caller
            // does not start the normal flow for this intent.
            processedFromURI = true;
        }

        return processedFromURI;

    }


    // normal app start
    protected void goOnWithAppStartWithoutIndexingDeeplink() {
        deeplink = null;

        // Extras are read in precedence order: a stored broadcast, then a Hot 7 index, then a
        // deeplink bundle under "extra". Each is consulted only when the earlier ones are absent.
        Bundle extras = lastIntent.getExtras();
        if (extras != null) {
            broadcast = BroadcastHelper2.readOldBroadcastFromExtras(extras, INTENT_ARG_DETAIL_BROADCAST_ID);
            if (broadcast == null) {
                hot7Index = extras.getInt(Hot7Activity.KEY_BROADCAST_INDEX, -1);

                if (hot7Index == -1) {

                    Bundle extra = extras.getParcelable("extra");

                    if (extra != null) {
                        SystemUtils.logBundle(extra);
                        deeplink = DeeplinkUtils.getDeeplinkFromBundle(extra);
                    }
                }

            }
        }

        // A broadcast from a notification opens its screen directly, without showing the splash
        // layout or registering the observer.
        if (broadcast != null) {
            startActivityFromNotification(true);
            return;
        }

        setContentView(R.layout.activity_splash);

        // The logo is resized only for a plain start before the TV list activity exists.
        if (deeplink == null && !TVListActivity.isTvListActivityCreated()) {
            resizeLogo();
        }

        if (changeObserver == null) {
            changeObserver = new ContentChangeObserver();
        }
        // Registered on every pass through this method and unregistered in onPause, so callbacks
        // arrive only while the activity is in the foreground.
        broadcastHelper.registerBroadcastChangeObserver(this, changeObserver);

        // init starts the target screen, which is skipped when a deeplink is pending, and fetches
        // default broadcasts if none are prefetched. Observer callbacks then call
        // startMainActivity again.
        init();

        // The deeplink is opened by DeeplinkUtils, and the splash finishes so it does not stay
        // under the target screen.
        if (deeplink != null) {
            DeeplinkUtils.openDeeplink(this, deeplink);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering here pairs with the registration in
        // goOnWithAppStartWithoutIndexingDeeplink; open dialogs are dismissed so none outlive the
        // paused activity.
        if (broadcastHelper != null) {
            broadcastHelper.unregisterBroadcastChangeObserver(this, changeObserver);
        }

        if (changeObserver != null) {
            changeObserver.dismissDialogs();
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // need a new variable to store for new intents back to back -> see onresume
        lastIntent = intent;

    }

    private void logDefaultTracker() {
        ApplicationInfo ai = null;
        try {
            // Reads the application's manifest meta-data; a missing package is only logged.
            ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            String defaultTracker = aBundle.getString("AdjustIoDefaultTracker");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, ErrorUtils.getStackTraceAsString(e));
        }
    }

    private void loadDefaultBroadcasts() {
        RestClient client = RestClient.getDefaultInstance(getApplicationContext());
        client.fetchDefaultBroadcastsOnStart();
    }

    private void init() {
        startMainActivity();
        // Default broadcasts are fetched only when none are prefetched; the fetch result reaches
        // ContentChangeObserver.
        if (!broadcastHelper.isPrefetched(this)) {
            loadDefaultBroadcasts();
        }
    }

    private void startMainActivity() {
        // A pending deeplink is opened by goOnWithAppStartWithoutIndexingDeeplink, so no other
        // screen is started here.
        if (deeplink != null) {
            return;
        }

        Intent intent;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean whatsNewDialogShown = prefs.getBoolean("whats_new_shown_for_version4", false);
        // With neither a notification broadcast nor a Hot 7 index, the stored start-screen
        // preference picks the screen.
        if (broadcast == null && hot7Index == -1) {
            // A start-screen setting of SP_SHOW_HOT7, which is also the default, opens Hot 7; any
            // other value opens the TV list.
            if (prefs.getInt(SettingsFragment.SP_KEY_SETTING_STARTSCREEN, SettingsFragment.SP_SHOW_HOT7) == SettingsFragment.SP_SHOW_HOT7) {
                intent = new Intent(this, HOT_7_ACTIVITY_CLASS);
            } else {
                intent = new Intent(this, MAIN_ACTIVITY_CLASS);
            }

            // CLEAR_TOP removes activities above an existing instance of the target, so repeated
            // launches do not stack copies.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            prepareToStartNewActivity(intent, true);
        } else {
            // A Hot 7 index takes precedence here; otherwise the notification broadcast is opened.
            if (broadcast == null) {
                startHot7Activity();
            } else {
                if (broadcast != null) {
                    startActivityFromNotification(false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "what's new" flag is set once a result arrives for request code 1, whatever the
        // result code.
        if (requestCode == REQUEST_CODE_WHATS_NEW_ACTIVITY) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("whats_new_shown_for_version4", true);
            edit.apply();
        }
    }

    private boolean isLargeEnoughToSplit() {
        final int screenLayout = getResources().getConfiguration().screenLayout;

        // Configuration size classes are ordered, so this is true for large and xlarge screens
        // only.
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    private void startActivityFromNotification(boolean appStartedBefore) {
        if (broadcast != null) {
            // get class to start
            Intent intent = new Intent(this, isLargeEnoughToSplit() ? FAVORITE_ACTIVITY_CLASS : DETAIL_ACTIVITY_CLASS);

            if (!broadcast.isFavorite()) {
                intent = new Intent(this, isLargeEnoughToSplit() ? MAIN_ACTIVITY_CLASS : DETAIL_ACTIVITY_CLASS);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("broadcast", broadcast);
            // true when called from the notification path before the splash layout is set, false
            // when called from startMainActivity.
            intent.putExtra("appStartedbefore", appStartedBefore);
            // Cleared before starting so a later observer callback does not open the same
            // broadcast again.
            broadcast = null;
            prepareToStartNewActivity(intent, true);
        }
    }

    private void startHot7Activity() {
        Intent intent = new Intent(this, HOT_7_ACTIVITY_CLASS);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Hot7Activity.KEY_BROADCAST_INDEX, hot7Index);
        // Reset so later calls to startMainActivity fall back to the start-screen preference.
        hot7Index = -1;
        prepareToStartNewActivity(intent, true);
    }

    private void resizeLogo() {
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        // A width of 0 means the view has not been laid out yet, and the resize is then skipped.
        if (logoView != null && logoView.getWidth() > 0) {
            StyleUtils.resizeImageViewToFitParent(logoView);
        }
    }

    /**
     * Receives broadcast load results while the activity is resumed and restarts the screen choice
     * after each one.
     */
    class ContentChangeObserver implements BroadcastContentObserver {
        private AlertDialog dialog;
        private AlertDialog progressDialog;

        @Override
        public void onError(Exception ex, int errorType) {
            // Errors are treated as a change for request id 0, so the app still proceeds to the
            // main screen.
            onBroadcastsChanged(0);
        }

        public void dismissDialogs() {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onBroadcastsChanged(int requestID) {
            // The progress dialog is cancelled and cleared before daily tips are requested and the
            // target screen is chosen again.
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
            BroadcastHelper2.getInstance(SplashActivity.this).requestDailyTips(SplashActivity.this);

            startMainActivity();
        }
    }
}
