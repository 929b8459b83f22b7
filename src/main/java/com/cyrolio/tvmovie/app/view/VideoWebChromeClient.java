package com.cyrolio.tvmovie.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the web view's fullscreen video in the activity's video layout. While fullscreen, the
 * non-video view is hidden; leaving fullscreen removes the video view and shows it again. The
 * loading view is shown while the page loads.
 */
public class VideoWebChromeClient extends WebChromeClient {

    /**
     * Told whenever the video enters (true) or leaves (false) fullscreen.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;

    private boolean isVideoFullscreen = false;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * The web view is the one this client is set on; the client needs no reference to it.
     */
    public VideoWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        isVideoFullscreen = true;

        // The video view fills the video layout on top of its other children.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    /**
     * Does nothing unless a video is shown fullscreen. Only the video view is removed, so the
     * loading view stays in the video layout.
     */
    @Override
    public void onHideCustomView() {
        if (isVideoFullscreen) {
            activityVideoView.removeView(videoView);
            activityNonVideoView.setVisibility(View.VISIBLE);

            // Tells the web view that the custom view is gone, so the video continues inline.
            if (videoViewCallback != null) {
                videoViewCallback.onCustomViewHidden();
            }

            isVideoFullscreen = false;
            videoView = null;
            videoViewCallback = null;

            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (loadingView != null) {
            loadingView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
