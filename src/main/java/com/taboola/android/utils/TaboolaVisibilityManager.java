/*
 * Tracks whether a TaboolaWidget is on screen. subscribeForScrollEvents registers a scroll
 * listener on the widget's ViewTreeObserver, and each scroll posts a check through a Handler. The
 * check either passes a JSON description of the widget's and screen's rectangles, in 160-dpi
 * units, to onVisible or calls onInvisible. It also broadcasts an Intent carrying the result and
 * the widget id. release cancels pending checks, detaches the listener and drops the widget, so
 * afterwards subscribing and checking both return early and the instance cannot be reused.
 */
package com.taboola.android.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taboola.android.TaboolaWidget;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaboolaVisibilityManager {

    /**
     * Cleared by release, and its nullness is what makes later calls no-ops.
     */
    TaboolaWidget mTaboolaWidget;
    /**
     * While this is null, checks still run but neither notify anyone nor broadcast.
     */
    OnTaboolaVisibilityListener mVisibilityListener = null;
    /**
     * Both JSON objects are reused: each visible check overwrites the same keys instead of
     * building new objects.
     */
    private JSONObject mJsonBase;
    private JSONObject mJsonRects;
    /**
     * Guards against adding a second scroll listener; reset by release.
     */
    private boolean isSubscribed = false;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so checks run
     * on that thread's queue.
     */
    private Handler mLayoutFinishedHandler = new Handler();
    private Runnable mLayoutFinishedRunnable = new Runnable() {
        @Override
        public void run() {

            // Rechecked at run time because the widget may have lost its size between posting and
            // running.
            if (!isViewDrawn(mTaboolaWidget)) {
                return;
            }

            if (mVisibilityListener != null) {

                View rootView = mTaboolaWidget.getRootView();
                // Visible needs at least one visible pixel row, the widget and its ancestors
                // shown, and both root and widget laid out with non-zero size.
                boolean isVisible = getVisiblePercent(mTaboolaWidget) > 0 && mTaboolaWidget.isShown() && isViewDrawn(rootView) && isViewDrawn(mTaboolaWidget);

                if (isVisible) {
                    // Serialised immediately, so later changes to the shared JSON objects do not
                    // affect this call.
                    mVisibilityListener.onVisible(createVisibleBoundsJsonObject().toString());
                } else {
                    mVisibilityListener.onInvisible();
                }

                Logger.d("TaboolaSDK :: TaboolaVisibilityManager", "mLayoutFinishedRunnable :: isVisible " + isVisible);
                // Sent for both outcomes, but only on the path where a listener is set.
                Intent intent = new Intent("action_taboola_visibility_event");
                intent.putExtra("arg_taboola_visibility_event_val", isVisible);
                intent.putExtra("ARG_taboola_id", mTaboolaWidget.getId());
                mTaboolaWidget.getContext().sendBroadcast(intent);
            }
        }
    };

    public TaboolaVisibilityManager(TaboolaWidget widget) {
        if (widget == null) {
            throw new IllegalArgumentException("TaboolaWidget must not be null");
        }
        mTaboolaWidget = widget;
        mJsonBase = new JSONObject();
        mJsonRects = new JSONObject();
    }

    /**
     * Visible area over total area, truncated. For a 1000x400 view with a visible rect of
     * 1000x100, that is 100*100000/400000 = 25. Returns -1 when the view is not shown or has no
     * visible part on screen.
     */
    public static int getVisiblePercent(View v) {
        if (v.isShown()) {
            Rect r = new Rect();
            if (v.getGlobalVisibleRect(r)) {
                double sVisible = r.width() * r.height();
                double sTotal = v.getWidth() * v.getHeight();
                int result = (int) (100 * sVisible / sTotal);
                Logger.d("TaboolaSDK :: TaboolaVisibilityManager", "getVisiblePercent :: " + result);
                return result;
            }

        }
        return -1;
    }

    /**
     * Gets the current taboola views rectangle on screen
     *
     * @param view
     * @return a json rect object
     */
    public static JSONObject getViewJsonRect(View view) {

        Rect rect = new Rect();
        int[] location = new int[2];

        // The screen position gives the top-left corner, and width and height are added in raw
        // pixels before each edge is converted separately. For example, at 480 dpi, x=300 with
        // width 600 gives left 100 and right 300.
        view.getLocationOnScreen(location);

        rect.right = convertToCssPixel(location[0] + view.getWidth());
        rect.left = convertToCssPixel(location[0]);
        rect.top = convertToCssPixel(location[1]);
        rect.bottom = convertToCssPixel(location[1] + view.getHeight());

        return createRectJSON(rect);
    }

    /**
     * Gets the screen rectangle from the display metrics
     *
     * @param view
     * @return a json rect object
     */
    public static JSONObject getScreenJsonRect(View view) {
        // Uses the system display metrics, so the rectangle always starts at 0,0 and spans the
        // full display in CSS units.
        int height = convertToCssPixel(Resources.getSystem().getDisplayMetrics().heightPixels);
        int width = convertToCssPixel(Resources.getSystem().getDisplayMetrics().widthPixels);

        Rect rect = new Rect();
        rect.bottom = height;
        rect.right = width;

        return createRectJSON(rect);
    }

    /**
     * Translates java rect to JSON rect
     *
     * @param rect a java Rect object
     * @return a json rect object
     */
    private static JSONObject createRectJSON(Rect rect) {
        // x and y repeat left and top, and width and height are derived from the edges. On a JSON
        // error the caller receives an empty object.
        try {
            JSONObject jsonRect = new JSONObject();
            jsonRect.put("bottom", rect.bottom);
            jsonRect.put("height", rect.height());
            jsonRect.put("left", rect.left);
            jsonRect.put("right", rect.right);
            jsonRect.put("top", rect.top);
            jsonRect.put("width", rect.width());
            jsonRect.put("x", rect.left);
            jsonRect.put("y", rect.top);
            return jsonRect;
        } catch (JSONException e) {
            Logger.e("TaboolaSDK :: TaboolaVisibilityManager", "createRectJSON :: " + e.toString());
        }
        return new JSONObject();
    }

    private static int convertToCssPixel(int value) {
        // Pixels are converted to DENSITY_DEFAULT (160-dpi) units, and integer division truncates.
        // At 480 dpi, 1080 px becomes 360.
        return (value * DisplayMetrics.DENSITY_DEFAULT) / Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public final void subscribeForScrollEvents() {

        // Prevents adding a second scroll listener. release removes the one that is already
        // added.
        if (isSubscribed || mTaboolaWidget == null) {
            return;
        }

        mTaboolaWidget.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                startVisibilityCheck();
            }
        });

        isSubscribed = true;
        Logger.d("TaboolaSDK :: TaboolaVisibilityManager", "subscribeForScrollEvents ::");

    }


    /**
     * When this method is called, it will post a task to understand what is the current visibility status of taboola views. Will notify listener
     */
    public final void startVisibilityCheck() {
        // A widget with zero width or height has not been laid out yet, so no check is posted.
        if (!isViewDrawn(mTaboolaWidget)) {
            return;
        }

        // The Handler is null after release, which stops posting.
        if (mLayoutFinishedHandler != null) {
            mLayoutFinishedHandler.post(mLayoutFinishedRunnable);
        }
    }

    /**
     * Need to call this when clean up resources is called.
     */
    public final void release() {
        // Pending checks are removed before the Handler reference is dropped; otherwise a posted
        // check could still run.
        if (mLayoutFinishedHandler != null) {
            mLayoutFinishedHandler.removeCallbacks(mLayoutFinishedRunnable);
        }

        if (mTaboolaWidget != null && mScrollChangedListener != null) {
            ViewTreeObserver observer = mTaboolaWidget.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(mScrollChangedListener);
            }
        }
        mScrollChangedListener = null;
        isSubscribed = false;
        mLayoutFinishedHandler = null;
        mLayoutFinishedRunnable = null;
        mTaboolaWidget = null;

        Logger.d("TaboolaSDK :: TaboolaVisibilityManager", "startVisibilityCheck ::");
    }

    public final void setVisibilityListener(OnTaboolaVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * Null-safe; a zero width or height counts as not drawn.
     */
    static boolean isViewDrawn(View v) {
        return v != null && v.getWidth() != 0 && v.getHeight() != 0;
    }

    /**
     * Returns the shared mJsonBase itself, so a caller holding it sees later checks' changes.
     * "intersection" is always true because only the visible branch calls this.
     */
    final JSONObject createVisibleBoundsJsonObject() {
        try {
            mJsonRects.put("boundingClientRect", getViewJsonRect(mTaboolaWidget));
            mJsonRects.put("rootBounds", getScreenJsonRect(mTaboolaWidget));
            mJsonBase.put("rects", mJsonRects);
            mJsonBase.put("intersection", true);
            mJsonBase.put("placement", mTaboolaWidget.getPlacement());

        } catch (JSONException e) {
            Logger.e("TaboolaSDK :: TaboolaVisibilityManager", "createVisibleBoundsJsonObject :: " + e.toString());
        }

        Logger.d("TaboolaSDK :: TaboolaVisibilityManager", "createVisibleBoundsJsonObject :: " + mJsonBase.toString());
        return mJsonBase;
    }

    /**
     * Taboola visibility listener
     */
    public interface OnTaboolaVisibilityListener {
        /**
         * If taboola is visible
         *
         * @param visibilityDataJs the visibility data
         */
        void onVisible(String visibilityDataJs);

        /**
         * If taboola isn't visible
         */
        void onInvisible();
    }
}
