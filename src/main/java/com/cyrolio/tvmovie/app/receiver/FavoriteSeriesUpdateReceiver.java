/*
 * Whenever this broadcast arrives, it runs the scheduled favorite-series update through the
 * BroadcastHelper2 singleton and ignores the intent's contents.
 */
package com.cyrolio.tvmovie.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrolio.tvmovie.util.BroadcastHelper2;

public class FavoriteSeriesUpdateReceiver extends BroadcastReceiver {

    private static final String TAG = FavoriteSeriesUpdateReceiver.class.getName();

    @Override
    public void onReceive(final Context context, Intent intent) {

        final BroadcastHelper2 broadcastHelper2 = BroadcastHelper2.getInstance(context);
        // BootReceiver makes the same call after its notification pass.
        broadcastHelper2.execFavoriteSeriesScheduledUpdate();
    }

}
