/*
 * Shows the imprint page in a WebView built in code inside a RelativeLayout, loading the URL from
 * R.string.url_imprint. A load error sets networkError, hides the WebView and shows a
 * NoNetworkView; tapping that view clears the flag and reloads. onPageFinished shows the WebView
 * again only while the flag is clear. Every link the page tries to open is handed to other apps
 * through ACTION_VIEW instead.
 */
package com.cyrolio.tvmovie.app;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.view.NoNetworkView;
import com.cyrolio.tvmovie.util.TrackingHelper;
import com.cyrolio.tvmovie.util.TvMovieTrackingUtils;

public final class ImprintFragment extends Fragment {
    /** TV Movie TAG. */
    private static final String TAG = ImprintFragment.class.getName();

    /**
     * Webview containing the imprint.
     */
    private WebView imprintWebView;

    /**
     * Container holding the webview and the view shown in case of network errors.
     */
    private RelativeLayout relativeLayout;

    private NoNetworkView noNetworkView;

    private boolean networkError = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();

        if (activity != null) {
            imprintWebView = new WebView( activity );
            imprintWebView.setHorizontalScrollBarEnabled(false);

            // Pins each up, move and cancel event to the x where the touch went down, so only
            // vertical movement reaches the WebView. For example, a drag from x 120 to x 300 is
            // reported at x 120.
            imprintWebView.setOnTouchListener(new View.OnTouchListener() {

                int downX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = (int) event.getX();
                        }
                        break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_MOVE: {
                            event.setLocation( downX,  event.getY());
                        }
                        break;
                    }
                    // Returns false so the WebView still handles the adjusted event.
                    return false;
                }
            });

            final String url = getResources().getString(R.string.url_imprint);
            imprintWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.w(TAG, String.format("error on loading %s", url));
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    // Keeps onPageFinished from showing the WebView while the error view is up.
                    networkError = true;

                    // The error view is created and added once; later errors only make it visible
                    // again.
                    if(noNetworkView == null) {
                        noNetworkView = new NoNetworkView(getActivity());

                        noNetworkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cleared before reloading, so a successful reload lets
                                // onPageFinished hide the error view.
                                networkError = false;
                                imprintWebView.reload();
                            }
                        });
                        relativeLayout.addView(noNetworkView);
                    }
                    else {
                        noNetworkView.setVisibility(View.VISIBLE);
                    }

                    imprintWebView.setVisibility(View.GONE);
                    relativeLayout.requestLayout();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String href) {
                    Uri uri = Uri.parse(href);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, String.format("no activity to open %s", href), e);
                    }

                    // Returning true keeps the WebView on the imprint page; a link with no app to
                    // handle it is only logged.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if(!networkError) {
                        if (noNetworkView != null) {
                            noNetworkView.setVisibility(View.GONE);
                        }
                        imprintWebView.setVisibility(View.VISIBLE);
                    }
                }
            });

            networkError = false;
            imprintWebView.loadUrl(url);
            imprintWebView.getSettings().setJavaScriptEnabled(true);

            relativeLayout = new RelativeLayout(getActivity());
            relativeLayout.addView(imprintWebView);
        }
        // Null when the fragment has no activity, since the layout is only built with one.
        return relativeLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Records an imprint appearance event on each resume.
        TrackingHelper.getInstance(getActivity()).trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_IMPRINT_APPEAR);
    }
}
