/*
 * Fetches an ad campaign from RestClient for a campaign ID and a size, checks that it is valid and
 * not expired, and shows its snippet in a WebView that opens a target activity when tapped. The
 * public loadCampaign first settles the size, waiting for one layout pass if the view has not been
 * measured yet. It then calls the private loadCampaign, whose fetch callback either hands off to
 * loadSnippet and the listener, or hides the view. Every step reads the same
 * CampaignLoaderConfiguration. KEY_TARGET_URL links loadTargetUrl, which writes the URL into the
 * intent, to getTargetView, which the target activity calls to read it back.
 */
package com.cyrolio.dikrcampaign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.data.ErrorCallback;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.CampaignWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service class which provides the {@link com.cyrolio.dikrcampaign.DikrCampaignService#loadCampaign(Context, com.cyrolio.dikrcampaign.DikrCampaignService.CampaignLoaderConfiguration)} method
 * that fetches and loads the campaign based on
 * config set in {@link CampaignLoaderConfiguration}.
 */
public class DikrCampaignService
{


    /**
     * Mutable settings read by every step of a load; setters have no effect on a fetch already
     * under way except where a callback reads a field later, such as the listener or view inside
     * the fetch callback.
     */
    public static class CampaignLoaderConfiguration {
        private String campaignId;
        /**
         * Display view; when null, loadSnippet creates an unattached WebView and only the listener
         * receives it, and setViewVisibility has nothing to show or hide.
         */
        private WebView view = null;
        /**
         * When false, no snippet is loaded and the listener receives this view exactly as
         * configured, untouched.
         */
        private boolean doRefreshWebView = true;
        /**
         * View whose size is measured; when null the display view is measured instead (see
         * getMeasureView).
         */
        private View measureView = null;
        /**
         * Index 0 applies the campaign width, index 1 the campaign height; setApplyDimensions
         * overwrites this array in place.
         */
        private boolean[] applyDimensions = new boolean[] {false, false};
        private boolean centerAndFillHorizontally = false;
        /**
         * A width or height of 0 or less is replaced by a measured size before fetching.
         */
        private int width = 0;
        private int height = 0;
        private boolean useStaging = false;
        /**
         * Activity opened when the snippet is tapped; when null, taps do nothing.
         */
        private Class<? extends Activity> targetActivityClass;
        private CampaignListener campaignListener = null;

        /**
         * The shorter constructors delegate here with null for the missing view and activity
         * class.
         */
        public CampaignLoaderConfiguration(String campaignId, WebView view, Class<? extends Activity> targetActivityClass) {
            this.campaignId = campaignId;
            this.view = view;
            this.targetActivityClass = targetActivityClass;
        }

        public CampaignLoaderConfiguration(String campaignId, WebView view) {
            this(campaignId, view, null);
        }

        public CampaignLoaderConfiguration(String campaignId) {
            this(campaignId, null);
        }

        public void setView(WebView view) {
            this.view = view;
        }

        public void setDoRefreshWebView(boolean doRefreshWebView) {
            this.doRefreshWebView = doRefreshWebView;
        }

        public void setMeasureView(View measureView) {
            this.measureView = measureView;
        }

        public void setApplyDimensions(boolean horizontally, boolean vertically) {
            applyDimensions[0] = horizontally;
            applyDimensions[1] = vertically;
        }

        public void setCenterAndFillHorizontally(boolean centerAndFillHorizontally) {
            this.centerAndFillHorizontally = centerAndFillHorizontally;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUseStaging(boolean useStaging) {
            this.useStaging = useStaging;
        }

        public void setTargetActivityClass(Class<? extends Activity> targetActivityClass) {
            this.targetActivityClass = targetActivityClass;
        }

        public void setCampaignListener(CampaignListener campaignListener) {
            this.campaignListener = campaignListener;
        }

        @Override
        public String toString() {
            return "CampaignLoaderConfiguration{" +
                    "campaignId='" + campaignId + '\'' +
                    ", view=" + view +
                    ", doRefreshWebView=" + doRefreshWebView +
                    ", measureView=" + measureView +
                    ", applyDimensionsHorizontally=" + applyDimensions[0] +
                    ", applyDimensionsVertically=" + applyDimensions[1] +
                    ", centerAndFillHorizontally=" + centerAndFillHorizontally +
                    ", width=" + width +
                    ", height=" + height +
                    ", useStaging=" + useStaging +
                    ", targetActivityClass=" + targetActivityClass +
                    ", campaignListener=" + campaignListener +
                    '}';
        }
    }


    /**
     * Listener which can be set on the {@link com.cyrolio.dikrcampaign.DikrCampaignService.CampaignLoaderConfiguration}
     */
    public interface CampaignListener {
        /**
         * webView is null when doRefreshWebView is true but the campaign lacks a snippet ID or a
         * target URL.
         */
        void onValidCampaign(CampaignWrapper campaignWrapper, WebView webView);
        void onError(Exception e);
        void onNotValidCampaign(CampaignWrapper campaignWrapper);
    }

    /**
     * Leaves only onValidCampaign to implement; invalid campaigns and errors are ignored by
     * default.
     */
    public static abstract class DefaultCampaignListener implements CampaignListener {
        @Override public void onNotValidCampaign(CampaignWrapper campaignWrapper) { }
        @Override public void onError(Exception e) { }
    }

    private static final String TAG = DikrCampaignService.class.getName();
    /**
     * Prefixed with the class name so the extra does not clash with other keys in the target
     * activity's intent.
     */
    private static final String KEY_TARGET_URL = DikrCampaignService.class.getName() + "_" + "targetUrl";

    /**
     * The implementation of this service. Fetches the campaign based on the campaign ID
     * and width / height configured through the passed {@link CampaignLoaderConfiguration} object.
     * @param context app context, required for the REST client
     * @param campaignLoaderConfiguration sets the campaign id, the actual target {@link WebView}
     *                                    which displays the campaign and more in its configuration
     */
    @SuppressLint("NewApi")
    public static void loadCampaign(
            final Context context,
            final CampaignLoaderConfiguration campaignLoaderConfiguration)
    {
        final View measureView = getMeasureView(campaignLoaderConfiguration);
        // Measuring is deferred only when a configured size is exactly 0 and the measure view
        // still reports width 0, which usually means it has not been laid out yet.
        if (isMustMeasureView(campaignLoaderConfiguration)) {
            // make the view visible so it gets laid out and can be measured
            setViewVisibility(campaignLoaderConfiguration, ViewGroup.VISIBLE);
            final ViewTreeObserver vto = measureView.getViewTreeObserver();
            // The callback fires after the next layout pass, when real sizes are available; the
            // fetch therefore starts asynchronously.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Configured sizes above 0 win; each missing one comes from the nearest
                    // ancestor that has it.
                    final int[] dims = getClosestViewDims(measureView, campaignLoaderConfiguration.width, campaignLoaderConfiguration.height);
                    String.format("width / height %d / %d", dims[0], dims[1]);
                    loadCampaign(context, campaignLoaderConfiguration, dims[0], dims[1]);
                    // A ViewTreeObserver can stop being alive after the view hierarchy changes,
                    // and removing a listener from a dead one throws, so a fresh observer is taken
                    // from the view.
                    ViewTreeObserver observer = vto;
                    if (!observer.isAlive()) {
                        observer = measureView.getViewTreeObserver();
                    }
                    // only measure once
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        observer.removeOnGlobalLayoutListener(this);
                    } else{
                        observer.removeGlobalOnLayoutListener(this);
                    }
                }
            });
        } else {
            // Sizes of 0 or less fall back to the view's current size, or to 0 when there is no
            // view. Example: width -1, height 50 skips measuring, and the width becomes
            // measureView.getWidth().
            int width = campaignLoaderConfiguration.width;
            if (width <= 0)
                width = (measureView == null ? 0 : measureView.getWidth());
            int height = campaignLoaderConfiguration.height;
            if (height <= 0)
                height = (measureView == null ? 0 : measureView.getHeight());
            loadCampaign(context, campaignLoaderConfiguration, width, height);
        }
    }

    /**
     * Uses a placeholder {@link WebView} which can be added as any other {@link View}
     * to an {@link Activity} layout.
     * @param activity the target activity, whose intent extras hold the target URL
     * @return the placeholder {@link WebView}
     */
    public static View getTargetView(Activity activity) {
        // Meant to be called from the target activity; the view fills its LinearLayout parent and
        // runs JavaScript.
        final WebView targetView = new WebView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        targetView.setLayoutParams(params);
        targetView.setWebViewClient(new WebViewClient());
        targetView.getSettings().setJavaScriptEnabled(true);
        String targetUrl = getTargetUrlInTargetActivity(activity);
        // Without a URL in the intent extras, an empty WebView is returned.
        if (targetUrl != null && !targetUrl.isEmpty()) {
            String.format("load URL %s", targetUrl);
            targetView.loadUrl(targetUrl);
        }

        return targetView;
    }

    /**
     * Copies only top-level keys; nested values stay as the JSONObject or JSONArray instances that
     * json.get returns.
     */
    private static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        Iterator<String> keysItr = json.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            retMap.put(key, json.get(key));
        }

        return retMap;
    }

    /**
     * Called if the user touches an ad
     * @param context app context
     * @param campaignWrapper holds campaign info, includes the target URL
     * @param campaignLoaderConfiguration holds the target activity class
     */
    private static void loadTargetUrl(Context context, CampaignWrapper campaignWrapper, CampaignLoaderConfiguration campaignLoaderConfiguration) {
        // Runs on every ACTION_UP over the snippet; it does nothing without a target activity
        // class or a non-empty target URL.
        if (campaignLoaderConfiguration.targetActivityClass != null) {
            // if no target activity set cannot open target URL
            String targetUrl = campaignWrapper.getTargetUrl();
            if (targetUrl != null && !targetUrl.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_TARGET_URL, targetUrl);
                Intent intent = new Intent(context, campaignLoaderConfiguration.targetActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
                // overridePendingTransition only applies to an Activity and must follow
                // startActivity, so the slide animation is used only for Activity contexts.
                if (context instanceof Activity) {
                    Activity activity = (Activity)context;
                    activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        }
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Converts dp to pixels using the screen density, and the cast truncates. Example: 100 dp at
     * density 2.0 gives 200 px, and 0 dp stays 0.
     */
    private static int getDpInPx(Context context, int dpInput) {
        DisplayMetrics metric = getDisplayMetrics(context);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpInput, metric);
    }

    /**
     * Applies the web view dimensions delivered with the campaign to the {@link WebView}
     * @param context app context
     * @param campaignWrapper holds the campaign width and height in dp
     * @param webView the {@link WebView} to resize
     * @param horizontally whether to apply the width
     * @param vertically whether to apply the height
     */
    private static void applyResultingDimsToView(
            final Context context,
            final CampaignWrapper campaignWrapper,
            WebView webView,
            boolean horizontally, boolean vertically) {
        final int width = campaignWrapper.getWidth();
        final int height = campaignWrapper.getHeight();
        // Nothing changes when both campaign sizes are 0 or less. Otherwise both are converted
        // even if only one is positive.
        if (width > 0 || height > 0) {
            final int widthInPx = getDpInPx(context, width);
            final int heightInPx = getDpInPx(context, height);
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // A view with no layout params gets both sizes regardless of the horizontally and
            // vertically flags. Example: campaign 320 by 0 dp at density 2.0 gives 640 by 0 px.
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(widthInPx, heightInPx);
            } else {
                if (horizontally) {
                    params.width = widthInPx;
                }
                if (vertically) {
                    params.height = heightInPx;
                }
            }
            webView.setLayoutParams(params);
        }
    }

    /**
     * Fills the {@link WebView} horizontally and centers it
     * @param context app context
     * @param webView the {@link WebView} which should be filled
     */
    private static void centerHorizontally(Context context, View webView) {
        // Wraps the view in a full-width, vertical, white LinearLayout with centered gravity; the
        // view then keeps its own width but is centered in its old slot.
        ViewParent parent = webView.getParent();
        // A view without a ViewGroup parent throws. That includes the WebView loadSnippet creates
        // when no view is configured, if centerAndFillHorizontally is set.
        if (parent instanceof ViewGroup) {
            ViewGroup parentVg = (ViewGroup) parent;
            boolean doInsertParent = true;
            // The wrapper is tagged with the view it holds, so a second load sees its own wrapper
            // and does not nest another one.
            if (parentVg instanceof LinearLayout && parentVg.getTag() != null && parentVg.getTag() == webView) {
                doInsertParent = false;
            }
            if (doInsertParent) {
                // The index is taken before removal so the wrapper takes the view's exact place
                // among its siblings.
                final int indexInParent = parentVg.indexOfChild(webView);
                final LinearLayout newParentLayout = new LinearLayout(context);
                final LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newParentLayout.setOrientation(LinearLayout.VERTICAL);
                newParentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                newParentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                newParentLayout.setLayoutParams(containerLayoutParams);
                newParentLayout.setTag(webView);
                // A view may have only one parent, so it must leave the old parent before joining
                // the wrapper.
                parentVg.removeView(webView);
                newParentLayout.addView(webView);
                parentVg.addView(newParentLayout, indexInParent);
            }
        } else {
            throw new IllegalArgumentException("parent must be a ViewGroup to stretch WebView, is: " + (parent == null ? null : parent.getClass().getName()));
        }
    }

    /**
     * Returns null before touching the view when the campaign has no snippet ID or no target URL,
     * so the view keeps whatever visibility it had, possibly the VISIBLE set for measuring.
     */
    private static WebView loadSnippet(final Context context, final CampaignWrapper campaignWrapper, final CampaignLoaderConfiguration campaignLoaderConfiguration) {
        String snippetId = campaignWrapper.getSnippetId();
        if (snippetId == null || snippetId.isEmpty()) {
            return null;
        }
        final String snippetUrl = RestClient.getAdSnippetUrl(campaignWrapper.getSnippetId());
        String targetUrl = campaignWrapper.getTargetUrl();
        if (targetUrl == null || targetUrl.isEmpty()) {
            // is not click-able
            return null;
        }

        // The configured view is reused, so its listeners, client and layout are replaced on each
        // load.
        WebView targetView = (campaignLoaderConfiguration.view == null ? new WebView(context) : campaignLoaderConfiguration.view);

            /*
             * Disable horizontal scroll bar
             */
        targetView.setHorizontalScrollBarEnabled(false);
        /*
         * Resize vertically and/ or horizontally
         */
        if (campaignLoaderConfiguration.applyDimensions[0] || campaignLoaderConfiguration.applyDimensions[1]) {
            applyResultingDimsToView(context, campaignWrapper, targetView, campaignLoaderConfiguration.applyDimensions[0], campaignLoaderConfiguration.applyDimensions[1]);
        }
        if (campaignLoaderConfiguration.centerAndFillHorizontally) {
            centerHorizontally(context, targetView);
        }
        targetView.setVisibility(View.VISIBLE);

        // ACTION_UP opens the target. ACTION_MOVE is consumed so the WebView does not scroll.
        // Other events return false and reach the WebView. A drag that ends on the view still
        // opens the target.
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_UP) {
                    loadTargetUrl(context, campaignWrapper, campaignLoaderConfiguration);
                } else if (eventAction == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        targetView.setVisibility(View.VISIBLE);
            /*
             * Block any navigation inside the snippet
             */
        targetView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation") // see Android Doc of {@link WebViewClient.shouldOverrideUrlLoading}
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        targetView.loadUrl(snippetUrl);

        return targetView;
    }

    /**
     * The size passed in is sent to the server so it can pick a fitting campaign.
     */
    private static void loadCampaign(final Context context, final CampaignLoaderConfiguration campaignLoaderConfiguration, final int width, final int height) {
        RestClient.getDefaultInstance(context)
                .fetchCampaign(campaignLoaderConfiguration.campaignId, width, height,
                        new Callback.CampaignFetchedCallback() {
                            @Override public void onCampaignFetched(CampaignWrapper campaignWrapper) {
                                boolean loaded = false;
                                // A campaign counts only if flagged valid and its expiry date lies
                                // strictly in the future; a null expiry date never expires.
                                if (campaignWrapper.getValid()) {
                                    Date expiryDate = campaignWrapper.getExpiryDate();
                                    if (expiryDate == null || expiryDate.after(new Date())) {
                                        loaded = true;
                                    }
                                }
                                if (loaded) {
                                    WebView webView = campaignLoaderConfiguration.view;
                                    // Without a refresh, the listener gets the configured view,
                                    // which may be null.
                                    if (campaignLoaderConfiguration.doRefreshWebView) {
                                        webView = loadSnippet(context, campaignWrapper, campaignLoaderConfiguration);
                                    }
                                    if (campaignLoaderConfiguration.campaignListener != null) {
                                        campaignLoaderConfiguration.campaignListener.onValidCampaign(campaignWrapper, webView);
                                    }
                                } else {
                                    // Invalid or expired campaigns hide the configured view
                                    // entirely (GONE), so it takes no layout space.
                                    setViewVisibility(campaignLoaderConfiguration, ViewGroup.GONE);
                                    if (campaignLoaderConfiguration.campaignListener != null) {
                                        campaignLoaderConfiguration.campaignListener.onNotValidCampaign(campaignWrapper);
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorCallback.Error error) {
                                // Fetch errors also hide the view, and the error is wrapped in a
                                // plain Exception whose message is its String.valueOf text.
                                setViewVisibility(campaignLoaderConfiguration, ViewGroup.GONE);
                                if (campaignLoaderConfiguration.campaignListener != null) {
                                    campaignLoaderConfiguration.campaignListener.onError(new Exception(String.valueOf(error)));
                                }
                            }
                        });
    }

    /**
     * Walks up from the view until both sizes are known; each size comes from the nearest view
     * that has it. Example with zero config sizes: view 0x0, parent 360x0, grandparent 360x640
     * gives {360, 640}. At the root, zeros are returned as they are.
     */
    private static int[] getClosestViewDims(View view, int width, int height) {
        while (true) {
            if (width <= 0) {
                width = view.getWidth();
            }
            if (height <= 0) {
                height = view.getHeight();
            }
            if (width == 0 || height == 0) {
                ViewParent parent = view.getParent();
                // The loop ends at the root, since its parent is not a View, and returns whatever
                // it has. A negative configured size is replaced by the first view's size even if
                // that size is 0.
                if (parent instanceof View && parent != view) {
                    view = (View) parent;
                    continue;
                }
            }
            return new int[]{ width, height };
        }
    }

    private static View getMeasureView(CampaignLoaderConfiguration campaignLoaderConfiguration) {
        // Prefers the explicit measure view so an unsized WebView can take its size from a
        // laid-out container.
        return (campaignLoaderConfiguration.measureView == null ? campaignLoaderConfiguration.view : campaignLoaderConfiguration.measureView);
    }

    private static boolean isMustMeasureView(CampaignLoaderConfiguration campaignLoaderConfiguration) {
        // Both configured sizes must be non-zero to skip measuring. A measure view with width 0
        // but a known height is still treated as unmeasured.
        return (campaignLoaderConfiguration.width == 0 || campaignLoaderConfiguration.height == 0)
                && getMeasureView(campaignLoaderConfiguration) != null
                && getMeasureView(campaignLoaderConfiguration).getWidth() == 0;
    }

    private static void setViewVisibility(CampaignLoaderConfiguration campaignLoaderConfiguration, int visibility) {
        // Only the configured view is affected; a WebView created by loadSnippet is never hidden
        // here.
        if (campaignLoaderConfiguration.view != null) {
            campaignLoaderConfiguration.view.setVisibility(visibility);
        }
    }

    private static String getTargetUrlInTargetActivity(Activity activity) {
        // Returns null when the activity was started without extras, for example when it was
        // opened some other way than by loadTargetUrl.
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            return extras.getString(KEY_TARGET_URL);
        }
        return null;
    }


}
