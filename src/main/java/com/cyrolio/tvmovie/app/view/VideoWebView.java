package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView for the trailer player. It remembers its VideoWebChromeClient, so the application can
 * ask whether a video is shown fullscreen and leave fullscreen through that client.
 */
public class VideoWebView extends WebView {

    private VideoWebChromeClient videoWebChromeClient;

    public VideoWebView(Context context) {
        super(context);
    }

    /**
     * Only a VideoWebChromeClient is remembered; any other client clears the reference.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof VideoWebChromeClient) {
            this.videoWebChromeClient = (VideoWebChromeClient) client;
        } else {
            this.videoWebChromeClient = null;
        }
        super.setWebChromeClient(client);
    }

    public VideoWebChromeClient getVideoWebChromeClient() {
        return videoWebChromeClient;
    }

    /**
     * False while no VideoWebChromeClient is set.
     */
    public boolean isVideoFullscreen() {
        return videoWebChromeClient != null && videoWebChromeClient.isVideoFullscreen();
    }
}
