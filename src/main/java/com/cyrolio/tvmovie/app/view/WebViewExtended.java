/*
 * A WebView that reports changes of its content height to a connected ClientWebViewExtended by
 * checking the vertical scroll range on every invalidate call.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewExtended extends WebView {

    private int heightKnown = 0;
    private ClientWebViewExtended webViewClient;

    public WebViewExtended(Context context) {
        super(context);
    }
    public WebViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void invalidate() {

        super.invalidate();

        int contentHeight = this.computeVerticalScrollRange();

        // Zero heights and repeats of the last reported height are skipped, so resizeHeightTo runs
        // only when the content height changes, and only once a client has been connected.
        if (contentHeight > 0 && contentHeight!=heightKnown)
        {
            heightKnown = contentHeight;
            if (webViewClient != null) {
                webViewClient.resizeHeightTo(contentHeight);
            }
        }

    }
    public void connectWebViewClient(ClientWebViewExtended webViewClient) {
        this.webViewClient = webViewClient;
    }

}
