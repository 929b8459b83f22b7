package com.cyrolio.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A helper class for calculations of size in Pixel.
 *
 */
public class DimensionUtils {

    /**
     * Static helpers only; a call to this constructor through reflection fails.
     */
    private DimensionUtils() {
        /* prevent instantiation */
        throw new RuntimeException();
    }


    /**
     * Gets the dp in px.
     *
     * @param context the context
     * @param dp      the dp
     * @return the dp in px
     * @category Misc
     */
    public static float getDpInPx(final Context context, final float dp) {
        // With a null context the value comes back unchanged, as if 1 dp were 1 px.
        return context != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)) : dp;
    }

    /**
     * Gets the sp in px.
     *
     * @param context the context
     * @param sp      the sp
     * @return the sp in px
     * @category Misc
     */
    public static float getSpInPx(final Context context, final float sp) {
        // With a null context the value comes back unchanged, as if 1 sp were 1 px.
        return context != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context)) : sp;
    }

    /**
     * Gets the px in dp.
     *
     * @param activity the activity
     * @param px       the px
     * @return the px in dp
     * @category Misc
     */
    public static int getPxInDp(final Activity activity, final int px) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Uses the window's display density. At density 2.0, 301 px gives 150.5 and rounds to 151
        // dp.
        return Math.round(px / metrics.density);
    }

    /**
     * Gets the image height depending upon image width.
     *
     * @param originWidth        the origin bitmap width
     * @param originHeight       the origin bitmap height
     * @param targetImageDrawWith the target bitmap draw with
     * @return the image height
     * @category Misc
     */
    public static int getImageHeight(final int originWidth, final int originHeight, final int targetImageDrawWith) {
        // Integer math, with the multiply first to keep precision: 800x600 scaled to width 400
        // gives 400*600/800 = 300. originWidth 0 throws ArithmeticException, and a product past
        // the int range overflows.
        return (targetImageDrawWith * originHeight) / originWidth;
    }

    /**
     * Gets the display metrics.
     *
     * @param context the context
     * @return the display metrics
     * @category Misc
     */
    private static DisplayMetrics getDisplayMetrics(final Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
