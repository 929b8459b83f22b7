/*
 * Static helpers used across the app: returning to the main list screen, build and device checks,
 * broadcast classification, and normalising strings that may be null, empty or the literal text
 * null. The string helpers share one rule for what counts as missing. The default replacement from
 * returnNotNullString, "-1", is exactly what isStringValide rejects, so a normalised missing value
 * still tests as invalid. isLowMemDevice caches its answer in static fields after the first call.
 */
package com.cyrolio.tvmovie.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.app.TVListActivity;
import com.cyrolio.tvmovie.app.TVMovieActivity;
import com.cyrolio.tvmovie.rest.model.Broadcast;

import java.util.Date;

public class TvMovieUtils {
    private static final String TAG = TvMovieUtils.class.getName();

    public static final String EMPTY_STRING_REPLACEMENT = "-1";

    private static final String SERIES_CATEGORY_INDICATOR = "serie";

    public static final Class<? extends TVMovieActivity> MAIN_ACTIVITY_CLASS = TVListActivity.class;

    /**
     * Throws on construction, so even reflective instantiation fails.
     */
    private TvMovieUtils() {
        throw new RuntimeException();
    }

    public static void finishCurrentActivity(Activity activity) {
        // If the main list screen does not exist yet, it is started with CLEAR_TOP before
        // finishing, so finishing still leaves that screen running.
        if (!TVListActivity.isTvListActivityCreated()) {
            Intent intent = new Intent(activity, MAIN_ACTIVITY_CLASS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public static void onBackPressed(Activity activity) {
        final Class activityClass = activity.getClass();
        // The class must match exactly, so subclasses of TVListActivity do nothing here, and for
        // every other activity the call has no effect.
        if (activityClass == TVListActivity.class) {
            activity.onBackPressed();
        }
    }

    public static boolean isDebugBuildType() {
        return "debug".equals("release");
    }

    public static boolean isTestingFlavor() {
        return "dev".equals("production");
    }

    public static boolean isDebugBuildTypeOrTestingFlavor() {
        return isDebugBuildType() || isTestingFlavor();
    }

    private static boolean isLowMemInitialized = false;
    private static boolean isLowMem = false;

    public static boolean isLowMemDevice(Context context) {
        if (! isLowMemInitialized) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            int mc = am.getMemoryClass();
            isLowMemInitialized = true;
            // getMemoryClass is in megabytes, so 16 or 24 counts as low memory and 32 does not;
            // the result is fixed after the first call.
            isLowMem = (mc <= 24);
        }

        return isLowMem;
    }

    public static boolean isPhoneLand(Context context) {
        return !SystemUtils.isLarge(context) && SystemUtils.isLand(context);
    }

    public static boolean isSeriesBroadcast(final Broadcast broadcast) {
        // A case-insensitive substring match, so any category name containing serie counts as a
        // series.
        return broadcast.getCategoryName().toLowerCase().contains(SERIES_CATEGORY_INDICATOR);
    }

    public static boolean isFutureBrodcast(final Broadcast broadcast) {
        return broadcast.getAirTime().after(new Date());
    }

    /**
     * Series broadcasts can be favorited even after they have aired; other broadcasts only while
     * their air time is still after now.
     */
    public static boolean canAddToFavorites(final Broadcast broadcast) {
        return isFutureBrodcast(broadcast) || isSeriesBroadcast(broadcast);
    }

    public static void changeAppboyBroadcastPushSetting(Context context, Settings.FavoritesNoticePeriod notificationPeriod) {
        context.getPackageManager();
    }

    private static AlertDialog dialog;
    private static void closeDialog() {
        ProgressUtils.closeProgressView(dialog);
        dialog = null;
    }

    public static String returnNotNullString(final String string) {
        return returnNotNullString(string, EMPTY_STRING_REPLACEMENT);
    }

    public static String returnNotNullString(final String string, final String replacement) {
        // The text null in any case counts as missing, but whitespace-only strings do not.
        if (string == null || string.equalsIgnoreCase("null") || string.isEmpty()) {
            return replacement;
        }

        return string;
    }

    public static boolean isStringNull(final String string) {
        return (string == null || string.equalsIgnoreCase("null") || string.isEmpty());
    }

    public static boolean isStringValide(final String string) {
        // Also rejects "-1", the default replacement from returnNotNullString.
        if (string == null || string.equalsIgnoreCase("null") || string.isEmpty() || string.equals("-1") ) {
            return false;
        }
        return true;
    }

    /**
     * A nonzero int always wins, and the string is parsed only when the int is 0 and the string is
     * not null-like. For example, (5, "42") gives 5, (0, "42") gives 42, (0, "NULL") gives 0, and
     * (0, "abc") throws NumberFormatException.
     */
    public static int getIntFromIntAndString(int intFromAndroidPull, final String stringFromTvMovie) {
        int rtn = 0;
        if (isStringNull(stringFromTvMovie) && (intFromAndroidPull == 0)) {
            rtn = 0;
        } else if (isStringNull(stringFromTvMovie) && (intFromAndroidPull != 0)) {
            rtn = intFromAndroidPull;
        } else if (intFromAndroidPull == 0 && !isStringNull(stringFromTvMovie)) {
            rtn = Integer.parseInt(stringFromTvMovie);
        } else {
            rtn = intFromAndroidPull;
        }
        return rtn;
    }
}
