/*
 * Turns push broadcasts into app launches. Their actions are built from the app's package name.
 * Unless the favorites notice period setting is NONE, an opened notification or a clicked slide-up
 * starts SplashActivity with a bundle that names the feed view and carries any embedded extras. A
 * push that is only received does nothing. onReceive picks the case, putEmbeddedExtras copies the
 * nested bundle, and startDroidBoyWithIntent launches the activity.
 */
package com.cyrolio.tvmovie.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrolio.tvmovie.app.SplashActivity;
import com.cyrolio.tvmovie.util.Settings;

public class AppboyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Keys of the bundle handed to SplashActivity. FEED is the only destination value this
     * receiver sets.
     */
    public static final String DESTINATION_VIEW = "destination";
    public static final String EXTRA = "extra";

    public static final String FEED = "feed";
    public static final String HOME = "home";
    public static final String FEEDBACK = "feedback";

    public static final String SOURCE_KEY = "source";

    private static final String TAG = String.format("%s", AppboyBroadcastReceiver.class.getName());

    @Override
    public void onReceive(Context context, Intent intent) {

        // With NONE every action is dropped, so tapping a notification opens nothing either.
        Settings.FavoritesNoticePeriod favoritesNoticePeriod = Settings.getInstance(context).getFavoritesNoticePeriod();
        if (Settings.FavoritesNoticePeriod.NONE.equals(favoritesNoticePeriod)) {
            return;
        }

        String packageName = context.getPackageName();
        // Actions carry the package prefix: for package "a.b" the opened action is
        // "a.b.intent.APPBOY_NOTIFICATION_OPENED". A null or foreign action matches no branch and
        // is ignored.
        String receivedIntentAction = packageName + ".intent.APPBOY_PUSH_RECEIVED";
        String openedIntentAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";
        String slideUpClickedAction = packageName + ".intent.APPBOY_SLIDEUP_CLICKED";

        String action = intent.getAction();
        if (receivedIntentAction.equals(action)) {
            // nothing to do when a push is only received
        } else if (openedIntentAction.equals(action)) {
            Bundle bundle = new Bundle();
            bundle.putString(DESTINATION_VIEW, FEED);

            putEmbeddedExtras(intent, bundle);
            startDroidBoyWithIntent(context, bundle);

        } else if (slideUpClickedAction.equals(action)) {
            Bundle bundle = new Bundle();
            bundle.putString(DESTINATION_VIEW, FEED);

            putEmbeddedExtras(intent, bundle);
            startDroidBoyWithIntent(context, bundle);
        }
    }

    /**
     * Copies only the nested bundle stored under EXTRA, never the top-level extras. If the extras
     * or that entry are absent, the bundle keeps just the destination.
     */
    private void putEmbeddedExtras(Intent intent, Bundle bundle) {
        Bundle rawIntentExtras = intent.getExtras();

        if (rawIntentExtras != null) {
            // embedded extras are sent as a parcelable in the extras at the key `extra`
            Bundle embeddedExtras = rawIntentExtras.getParcelable(EXTRA);
            if (embeddedExtras != null) {
                bundle.putParcelable(EXTRA, embeddedExtras);
            }
        }

    }

    private void startDroidBoyWithIntent(Context context, Bundle bundle) {

        Intent resultIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP together
        // with SINGLE_TOP reuses an existing SplashActivity on top and delivers the intent to it.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            resultIntent.putExtras(bundle);
        }
        context.startActivity(resultIntent);
    }

}
