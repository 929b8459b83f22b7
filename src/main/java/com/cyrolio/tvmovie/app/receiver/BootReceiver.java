/*
 * On receipt, whatever the intent, it rereads the favorite broadcasts and lets BroadcastHelper2
 * update or cancel each one's notification. It then reschedules the favorite-series update and the
 * daily tip alarm.
 */
package com.cyrolio.tvmovie.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.cyrolio.tvmovie.data.BroadcastHelper;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.BroadcastHelper2;

public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = BootReceiver.class.getName();


    @Override
    public void onReceive(Context context, Intent intent) {
        BroadcastHelper broadcastHelper = new BroadcastHelper();
        BroadcastHelper2 broadcastHelper2 = BroadcastHelper2.getInstance(context);

        // loadInBackground is called directly, so the query runs on this receiver's thread.
        Cursor cursor = broadcastHelper.getFavoriteBroadcasts(context).loadInBackground();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Broadcast broadcast = new Broadcast(cursor);
                broadcastHelper2.updateOrCancelNotification(broadcast);
            }
        }
        // Closed whether or not rows were read.
        if (cursor != null) {
            cursor.close();
        }

        broadcastHelper2.execFavoriteSeriesScheduledUpdate();
        broadcastHelper2.updateDailyTipAlarm(context);
    }


}
