/*
 * Shows a web page in a WebView with JavaScript enabled, using the "openURL" intent extra and
 * falling back to a fixed address when that extra is null or empty. On large screens the page
 * starts zoomed out on a wide viewport with zoom controls. On other screens a touch listener
 * suppresses horizontal scrolling.
 */
package com.cyrolio.tvmovie.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrolio.android.util.SystemUtils;
import com.cyrolio.tvmovie.R;

public class WebViewActivity extends TVMovieActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String url = getIntent().getStringExtra("openURL");
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if(SystemUtils.isLarge(this)) {
            webView.getSettings().setUseWideViewPort(true);
            // Scale 1 together with the wide viewport starts the page fully zoomed out.
            webView.setInitialScale(1);
            webView.getSettings().setBuiltInZoomControls(true);
        } else {
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOnTouchListener(new View.OnTouchListener() {
                // Holds the x coordinate of the latest ACTION_DOWN.
                int downX = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_CANCEL: {
                            // prevent horizontal scrolling
                             motionEvent.setLocation(downX, motionEvent.getY());
                            break;
                        }
                        case MotionEvent.ACTION_DOWN: {
                            downX = (int) motionEvent.getX();
                            break;
                        }

                    }
                    // Returning false lets the WebView still handle the rewritten event.
                    return false;
                }
            });
        }
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("https://www.tvguide-site.example/");
        }
    }
}
