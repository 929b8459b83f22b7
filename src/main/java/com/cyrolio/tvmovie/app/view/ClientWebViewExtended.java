/*
 * Keeps a web view on one granted URL and reacts to its page events. Once the first page has
 * finished loading, any other URL seen in onPageStarted or shouldOverrideUrlLoading is stopped in
 * the view and handed to an external activity through an ACTION_VIEW intent. A load failure of the
 * page currently shown produces a long toast. resizeHeightTo lets the connected WebViewExtended
 * push new content heights into a loading-status layout, limited to a range around the initial
 * height.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClientWebViewExtended extends WebViewClient {

    final private static String TAG = ClientWebViewExtended.class.getName();
    private WebViewExtended webView;
    /**
     * When null, checkIsExternalUrl treats no URL as external, so every link opens inside the
     * view.
     */
    private String grantedURL = null;

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private FrameLayout videoViewContainer;
    private WebChromeClient.CustomViewCallback videoViewCallback;

    private boolean isVideoFullscreen;

    /**
     * Set by the first onPageFinished and not reset afterwards, so the initial page and anything
     * it loads before finishing stay in the view.
     */
    private boolean initialCodeLoadingDone = false;

    private RelativeLayout contentView = null;

    private RelativeLayout layoutStatusLoading = null;
    /**
     * Reference for the bounds in resizeHeightTo; with the default 0 no height can pass, since
     * none is both above 0 and below 0.
     */
    private int initialHeight = 0;

    public ClientWebViewExtended(Context context) {
        super();
        init(context, null);
    }

    public ClientWebViewExtended(Context context, AttributeSet attrs) {
        super();
        init(context, null);
    }

    public ClientWebViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super();
        init(context,null);
    }

    public ClientWebViewExtended(Context context, String grantedURL, ViewGroup activityVideoView, int initialHeight) {
        super();
        this.grantedURL = grantedURL;
        this.initialHeight = initialHeight;
        init(context,activityVideoView);
        isVideoFullscreen = false;
    }

    public void init(Context context, ViewGroup activityVideoView) {
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Checking here as well catches navigations that reach the client only as a page start.
        checkIsExternalUrl(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl != null) {
            // Only report an error when the URL currently shown by the view failed to load.
            if (failingUrl.equals(view.getUrl()) ) {
                Toast.makeText(view.getContext(),"Kann nicht geladen werden." , Toast.LENGTH_LONG).show();
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String s) {
        initialCodeLoadingDone = true;
        super.onPageFinished(view, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean urlOverridden = checkIsExternalUrl(url);

        // A URL that is not external is loaded into the same view explicitly before deferring to
        // the base class.
        if (!urlOverridden) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return true;
        }

    }

    /**
     * Uses exact string equality, so the granted URL with an extra trailing slash, for example,
     * counts as external and is opened outside.
     */
    private boolean checkIsExternalUrl(String url) {

        if (initialCodeLoadingDone && grantedURL != null && url != null) {
            if (!url.equals(grantedURL)) {
                startExternalBrowser(url);
                return true;
            }
        }

        return false;
    }

    public void startExternalBrowser(String url) {

        // Stopping the load and turning off JavaScript keep the page from continuing in the view
        // while the external activity takes over.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        // The Referer header is set to the target URL itself and passed to the receiving browser
        // through Browser.EXTRA_HEADERS as a Bundle of string pairs.
        Map headers = new HashMap<String, String>();
        headers.put("Referer",url);

        Bundle extra = new Bundle();
        Iterator<String> it = headers.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            extra.putString(key, (String) headers.get(key));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Browser.EXTRA_HEADERS, extra);
        webView.getContext().startActivity(intent);

    }


    public void resizeHeightTo(int height) {
        // Only heights strictly between half and double the initial height are applied; for an
        // initial height of 400 that is 201 to 799, and any other value leaves the layout
        // unchanged.
        if (height > (initialHeight * 0.5)
                && height < (initialHeight * 2)) {
            ViewGroup.LayoutParams params = layoutStatusLoading.getLayoutParams();
            params.height = height;
            layoutStatusLoading.setLayoutParams(params);
        }
    }

}
