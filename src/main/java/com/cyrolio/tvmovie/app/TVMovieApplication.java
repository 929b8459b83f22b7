/*
 * Application object that builds Settings, initialises the freemium and tracking helpers, and
 * registers a "reminder" notification channel on Android O and later. It keeps the current
 * Hot7Fragment and DetailFragment so other code can push broadcast updates to them. It also keeps
 * a shared video WebView and its frame layout, which stopWebView tears down on every memory trim
 * and on termination. MultiDex is installed in attachBaseContext.
 */
package com.cyrolio.tvmovie.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyrolio.tvmovie.app.view.VideoWebView;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.FreemiumHelper;
import com.cyrolio.tvmovie.util.RatingUtil;
import com.cyrolio.tvmovie.util.Settings;
import com.cyrolio.tvmovie.util.TrackingHelper;

public class TVMovieApplication extends MultiDexApplication {

    private static final String TAG = TVMovieApplication.class.getName();

    private Settings settings;
    public VideoWebView videoWebView = null;
    public FrameLayout videoEnabledWebViewFrameLayout = null;
    public int videoEnabledWebViewBroadcastReferenceId = 0;
    private Hot7Fragment hot7FragmentInstance = null;
    private DetailFragment detailFragmentInstance = null;

    public void setHot7FragmentInstance(Hot7Fragment f) {
        hot7FragmentInstance = f;
    }

    public void setDetailFragmentInstance(DetailFragment f) {
        detailFragmentInstance = f;
    }

    @Override
    public void onTerminate() {
        // The fragments are unregistered before stopWebView, so it finds no activity whose window
        // it would restore.
        setHot7FragmentInstance(null);
        setDetailFragmentInstance(null);
        stopWebView();
        super.onTerminate();
    }

    /**
     * Does nothing when no Hot7Fragment is registered. updateDetailScreenPager behaves the same
     * for the detail fragment.
     */
    public void updateHot7(Broadcast b) {
        if (hot7FragmentInstance != null) {
            hot7FragmentInstance.updateBroadcast(b);
        }
    }

    public void updateDetailScreenPager(int broadcastId) {
        if (detailFragmentInstance != null) {
            detailFragmentInstance.updateDetailScreenPager(broadcastId);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run in attachBaseContext, before onCreate loads classes that may sit in
        // secondary dex files.
        MultiDex.install(this);
    }

    private void createNotificationChannel(String id, String name, int importance) {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        settings = new Settings(this.getApplicationContext());

        FreemiumHelper.initFreemiumHelper(this, true);

        TrackingHelper.getInstance(this.getApplicationContext()).onCreateApplication();

        createNotificationChannel("reminder", "Erinnerungen", NotificationManager.IMPORTANCE_MAX);
    }

    @Override
    public void onTrimMemory(int level) {
        // Runs at every trim level, so the video view is destroyed whenever the system asks for
        // memory.
        stopWebView();
        super.onTrimMemory(level);
        RatingUtil.getInstance().setLeftAppBefore();
    }

    public void stopWebView() {
        if (videoWebView != null) {
            // A fullscreen video is left through the chrome client. The window of the detail
            // fragment's activity is then restored, or the Hot7 fragment's activity if no detail
            // fragment is registered.
            if (videoWebView.isVideoFullscreen()) {
                videoWebView.getVideoWebChromeClient().onHideCustomView();
                FragmentActivity a = null;

                if (detailFragmentInstance != null) {
                    a = detailFragmentInstance.getActivity();
                } else if (hot7FragmentInstance != null) {
                    a = hot7FragmentInstance.getActivity();
                }

                if (a != null) {
                    WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
                    // Only the fullscreen and keep-screen-on bits are cleared, and all other
                    // window flags are left as they were.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    a.getWindow().setAttributes(attrs);

                    if (a.getActionBar() != null) {
                        a.getActionBar().show();
                    }
                }
            }
            videoWebView.clearHistory();
            videoWebView.clearCache(true);
            videoWebView.clearView();
            videoWebView.destroy();
            // Nulling the field makes later calls skip this block until a new view is assigned.
            videoWebView = null;
        }
        if (videoEnabledWebViewFrameLayout != null) {
            // The frame is emptied and detached from its parent, but the field still refers to it.
            videoEnabledWebViewFrameLayout.removeAllViews();
            if (videoEnabledWebViewFrameLayout.getParent() != null) {
                ((ViewGroup) videoEnabledWebViewFrameLayout.getParent()).removeView(videoEnabledWebViewFrameLayout);
            }
        }
    }

    public Settings getSettings() {
        return settings;
    }
}
