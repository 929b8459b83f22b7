package com.cyrolio.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.Set;

public class SystemUtils {

    private static final String TAG = "com.cyrolio.android.util.SystemUtils";

    private SystemUtils() {
        throw new RuntimeException();
    }

    /**
     * Helps me removing my globalLayoutListeners.
     * Because this should be called in a globalLayoutListener, i also have to pass
     * the viewTreeObserver to remove the listener. At this point i passed the viewTreeObserver
     * which was given by the listener callback method.
     * If this check fails (CallbackViewTreeObserver.isAlive() == false) i'll use a new ViewTreeObserver
     * of the view the current listener was running on.
     *
     * @param view ---------- the corresponding view to the callback's viewTreeObserver
     * @param viewTreeObserver the callback's viewTreeObserver which i want to check
     * @param listener the listener which should be removed
     */
    @SuppressLint("NewApi") public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The observer passed in from the callback may no longer be alive. The view's current
        // observer is used then.
        if (!viewTreeObserver.isAlive()) {
            viewTreeObserver = view.getViewTreeObserver();
        }
        // The method was renamed in API 16; older versions only have the old name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Uses reflection to access a package.class's R.id.id or
     * R.drawable.id integer or R.XXXX.id id.
     */
    public static int getResId(final Class cls, final String id) {
        // Integer.MIN_VALUE marks a missing field for the callers below. The field must be a
        // static int, since getInt is called with no instance. Any other reflection failure is
        // rethrown unchecked.
        int result = Integer.MIN_VALUE;
        try {
            Field field = cls.getDeclaredField(id);

            result = field.getInt(null);

        }
        catch (NoSuchFieldException e) {
            // unknown id: Integer.MIN_VALUE is returned
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Returns the resource string for the given id.<br />
     * <b>NOTE:</b> the function uses reflection to access <i>R.string.id</i> so calling of the method
     * is fairly expensive
     * whereby accessing a resource id (e.g. <i>R.string.id</i>) is considered to be quite cheap.<br />
     *
     * @param context the current context.
     * @param cls     the current context application classes
     * @param id      the resource id
     * @return the string for the resource id or null if id isn't available.
     */
    public static String getString(final Context context, final Class cls, final String id) {
        String resultString = null;

        // Returns null when cls has no field by that name.
        int resultId = getResId(cls, id);

        if (resultId != Integer.MIN_VALUE) {
            resultString = context.getString(resultId);
        }

        return resultString;
    }

    public static String getString(final Context context, final Class clsString, final String id, final Object... formatArgs) {
        String resultString = null;

        // Like getString above, but formats the text with formatArgs. Returns null when the name
        // is unknown.
        int resultId = getResId(clsString, id);

        if (resultId != Integer.MIN_VALUE) {
            resultString = context.getString(resultId, formatArgs);
        }

        return resultString;
    }

    /**
     * Returns the resource drawable for the given id.<br />
     * <b>NOTE:</b> the function uses reflection to access <i>R.drawable.id</i> so calling of the method
     * is fairly expensive
     * whereby accessing a resource id (e.g. <i>R.drawable.id</i>) is considered to be quite cheap.<br />
     *
     * @param context the current context.
     * @param id      the resource id.
     * @return the drawable for the resource id or null if id is not available.
     */
    public static Drawable getDrawable(final Context context, final Class clsDrawable, final String id) {
        Drawable resultDrawable = null;
        // Returns null when the name is unknown, the same as getString.
        int resultId = getResId(clsDrawable, id);

        if (resultId != Integer.MIN_VALUE) {
            resultDrawable = context.getResources().getDrawable(resultId);
        }

        return resultDrawable;
    }

    /**
     * get the bitmap for the given drawable id in special density.
     *
     * @param context           the current context to get the resources.
     * @param drawableId        the drawable id
     * @param targetAccessDensity the density of the resource (see: {@link android.util.DisplayMetrics})
     * @return the drawable bitmap in the given density
     */
    public static Bitmap getBitmapForDensity(final Context context, final int drawableId, final int targetAccessDensity) {
        BitmapDrawable drawable = null;
        // getDrawableForDensity exists from API 15. Older versions, or a null result, fall back to
        // the default density. The cast throws ClassCastException if the resource is not a bitmap
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            drawable = (BitmapDrawable) context.getResources().getDrawableForDensity(
                    drawableId, targetAccessDensity);
        }

        if (drawable == null) {
            // if somehow the drawable is not supported,
            // fallback to old method.
            drawable = (BitmapDrawable) context.getResources().getDrawable(drawableId);
        }

        return drawable.getBitmap();
    }

    /**
     * get the bitmap for the given drawable id with given known target dimension in special density.<br />
     * <b>NOTE:</b> this method is expensive in any ways!
     *
     * @param context           the current context to get the resources.
     * @param drawableId        the drawable id
     * @param targetAccessDensity the density of the resource (see: {@link android.util.DisplayMetrics})
     * @param targetDisplayWidth  the target display bitmap width (if -1, the height is used to adjust the
     *                           original bitmap with)
     * @param targetDisplayHeight the target display bitmap height (if -1, the width is used to adjust the
     *                           original bitmap height)
     * @return the drawable bitmap in target dimension and the given density
     */
    public static Bitmap getBitmapForDensityAndKnownDim(final Context context, final int drawableId, final int targetAccessDensity,
                                                        final int targetDisplayWidth, final int targetDisplayHeight) {
        Bitmap resultBitmap = getBitmapForDensity(context, drawableId, targetAccessDensity);

        int newWidth = targetDisplayWidth;
        int newHeight = targetDisplayHeight;

        String.format("width / height: %d -> %d / %d -> %d", resultBitmap.getWidth(),
                newWidth, resultBitmap.getHeight(), newHeight);

        // -1 on one side keeps the aspect ratio: a 200x100 bitmap with height 50 and width -1 gets
        // width 200/100*50 = 100. With both -1, or any size that ends up 0 or below, the bitmap is
        // returned unscaled.
        if (newWidth != -1 || newHeight != -1) {
            if (newWidth == -1) {
                newWidth = (int) (((float) resultBitmap.getWidth()) / ((float) resultBitmap.getHeight()) * ((float) newHeight));
            } else if (newHeight == -1) {
                newHeight = (int) (((float) resultBitmap.getHeight()) / ((float) resultBitmap.getWidth()) * ((float) newWidth));
            }

            if (newWidth > 0 && newHeight > 0) {
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, newWidth, newHeight, true);
            }
        }

        return resultBitmap;
    }

    /**
     * @return true, if the screen layout size is large or bigger
     */
    public static boolean isLarge(final Context context) {
        if ((context == null) || (context.getResources() == null) || (context.getResources().getConfiguration() == null)) {
            return false;
        }

        // Masks out the size bits of screenLayout, so both large and xlarge count as large.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Throws on a null context, unlike isLarge.
     */
    public static boolean isLand(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @param context the app context
     * @return The screen's width as an int in PX. Be aware that this width depends on the orientation (portrait or landscape)
     */
    private static int screenWidthPort = 0, screenWidthLand = 0;

    /**
     * Measures once per orientation and caches the value for the whole process, so later size
     * changes within one orientation are not seen. A null context returns the cached portrait
     * width, which is 0 if it was never measured.
     */
    public static int getScreenWidth(final Context context) {
        if (context != null) {
            boolean bLand = isLand(context);
            // && binds tighter than ||: measure only when the cache for the current orientation is
            // still 0.
            if (!bLand && screenWidthPort == 0 || bLand && screenWidthLand == 0) {
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);

                if (!bLand) screenWidthPort = size.x;
                else screenWidthLand = size.x;
            }
            if (!bLand) return screenWidthPort;
            else return screenWidthLand;
        }
        return screenWidthPort;
    }

    private static int screenHeightPort = 0, screenHeightLand = 0;

    /**
     * Same caching as getScreenWidth, but for the height; a null context returns the cached
     * portrait height or 0.
     */
    public static int getScreenHeight(final Context context) {
        if (context != null) {
            boolean bLand = isLand(context);

            if (!bLand && screenHeightPort == 0 || bLand && screenHeightLand == 0) {
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);

                if (!bLand) screenHeightPort = size.y;
                else screenHeightLand = size.y;
            }
            if (!bLand) return screenHeightPort;
            else return screenHeightLand;
        }
        return screenHeightPort;
    }

    /**
     * Returns appropriate width for video player.
     * On devices with large screen sizes the video player covers 50% of the screen width,
     * otherwise the whole screen width.
     *
     * @param context the context
     * @return width for video player on basis of device screen width.
     */
    public static int getVideoPlayerWidth(final Context context) {
        if (isLarge(context)) {
            // Half the width, rounded: 1281 px gives 640.5, which rounds to 641.
            return (int) Math.round(getScreenWidth(context) * 0.5); // 50%
        } else {
            return getScreenWidth(context);
        }
    }

    /**
     * @param width the width given by getVideoPlayerWidth(context)
     * @return A height for the video player calculated by a 15/32 ratio of the given width.
     */
    public static int getVideoPlayerHeight(final int width) {
        // 15/32 of the width, with float division so small widths are not cut to 0: 640 gives 20 *
        // 15 = 300.
        return Math.round((width / 32f) * 15);
    }

    /**
     * Gets the App Version.
     *
     * @param context : Context
     * @return the App Version
     */
    public static int getAppVersion(final Context context) {
        Context appContext = context.getApplicationContext();
        try {
            // Flag 0 asks for the basic package info only, which is enough for versionCode.
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one, so callers do not declare it.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * get the ANDROID_ID setting. this id is stable against reboots and changes of
     * availability of network or others.
     * be aware, the id may change, if the phone is transferred to a different account
     * or a factory reset occurred.
     *
     * @param cr the content resolver
     * @return the id
     */
    public static String getDeviceId(final Context cr) {
        // Can return null if the setting is not present.
        return Settings.Secure
                .getString(cr.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Needs an exact densityDpi match; DENSITY_TV is listed as tvdpi. Any other density returns null.
     */
    public static String getDeviceDensity(final Context context) {
        String density = null;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case (DisplayMetrics.DENSITY_LOW):
                density = "ldpi";
                break;
            case (DisplayMetrics.DENSITY_MEDIUM):
                density = "mdpi";
                break;
            case (DisplayMetrics.DENSITY_HIGH):
                density = "hdpi";
                break;
            case (DisplayMetrics.DENSITY_TV):
                density = "tvdpi";
                break;
            case (DisplayMetrics.DENSITY_XHIGH):
                density = "xhdpi";
                break;
            case (DisplayMetrics.DENSITY_XXHIGH):
                density = "xxhdpi";
                break;
        }
        return density;
    }

    public static void logBundle(final Bundle b) {
        if (b != null) {
            final Set<String> keys = b.keySet();
            if (keys != null) {
                for (String key : keys) {
                    b.get(key);
                }
            }
        }
    }

    public static void openPlayStoreUrl(final Activity activity, final String urlString) {
        // urlString is appended as the id parameter of a market details URI. With no app to handle
        // it, startActivity throws ActivityNotFoundException.
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + urlString));
        activity.startActivity(viewIntent);
    }

    /**
     * Returns -1 when there is no connection, else the type of the connection.<br>
     *
     * @param context the Context which is needed to retrieve the ConnectivityManager.
     * @return the integer of the currently used internet connection type (see ConnectivityManager)
     * or -1 if there is currently no active connection
     */
    public static int getInternetConnectionType(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // -1 means there is no active network, or it is neither connected nor connecting.
        // Otherwise this is a ConnectivityManager TYPE_ value.
        return (networkInfo != null) && networkInfo.isConnectedOrConnecting() ? networkInfo.getType() : -1;
    }

    // using this to shorten some if blocks which executes AsycTasks
    @SuppressLint("NewApi") public static void executeAsync(final AsyncTask task, final Object... params) {
        // From API 11 on, plain execute runs tasks one after another, so the thread pool lets them
        // run in parallel. Older versions use execute, which already runs them in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            task.execute(params);
    }

    // using this to shorten some if blocks which executes AsycTasks which don't need special parameters
    public static void executeAsync(final AsyncTask task) {
        // The cast passes a null params array, not an array holding one null.
        executeAsync(task, (Object[]) null);
    }

    public static void exitOnError() {
        // Ends the whole process at once with a nonzero status; no lifecycle callbacks run.
        System.exit(-1);
    }
}
