/*
 * Shows a daily tip notification each time its alarm fires. It first reschedules the next alarm
 * through BroadcastHelper2, then tries to find today's broadcast. If fetchBroadcastForDailyTip
 * returns none, it fetches the DailyTip and requests that tip's broadcast. Whichever broadcast
 * arrives is passed to buildNotificationForBroadcast. The callbacks capture the final context and
 * helper, and errors from the request are only logged.
 */
package com.cyrolio.tvmovie.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.SplashActivity;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.DailyTip;
import com.cyrolio.tvmovie.util.BroadcastHelper2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DailyTipNotificationReceiver extends BroadcastReceiver {

    public DailyTipNotificationReceiver() {
    }

    private static final String TAG = DailyTipNotificationReceiver.class.getName();

    @Override
    public void onReceive(final Context context, Intent intent) {

        // The alarm is rescheduled before the fetches, so a failed or empty lookup still leaves
        // tomorrow's alarm set.
        final BroadcastHelper2 broadcastHelper2 = BroadcastHelper2.getInstance(context);

        // Set next Alarm
        broadcastHelper2.updateDailyTipAlarm(context);
        // Show notification for today
        broadcastHelper2.fetchBroadcastForDailyTip(new BroadcastHelper2.BroadcastQueryCallback() {
            @Override
            public void onBroadcastFetched(Broadcast broadcast) {
                // A null result falls back to the two-step path of tip first, then the broadcast
                // for that tip.
                if (broadcast != null) {
                    buildNotificationForBroadcast(context, broadcast);
                } else {
                    broadcastHelper2.fetchDailyTip(new BroadcastHelper2.DailyTipQueryCallback() {
                        @Override
                        public void onDailyTipFetched(DailyTip dailyTip) {
                            // With no tip, or with no broadcast for it, no notification is shown
                            // today.
                            if (dailyTip != null) {
                                broadcastHelper2.requestBroadcastForDailyTip(context, dailyTip,
                                        new BroadcastHelper2.BroadcastQueryCallback() {
                                            @Override
                                            public void onBroadcastFetched(Broadcast requestedBb) {
                                                if (requestedBb != null) {
                                                    buildNotificationForBroadcast(context, requestedBb);
                                                }
                                            }
                                        },
                                        new BroadcastHelper2.RequestErrorListener() {
                                            @Override
                                            public void onError(Exception e) {
                                                // Request failures are only logged; there is no
                                                // retry and no notification.
                                                Log.e(TAG, e.getMessage(), e);
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * The broadcast id, cast to int, serves as both the PendingIntent request code and the
     * notification id. A later notification for the same broadcast therefore replaces the earlier
     * one. Ids above the int range wrap, so 4294967297 becomes 1. FLAG_ONE_SHOT lets the tap
     * intent fire only once.
     */
    private void buildNotificationForBroadcast(Context context, Broadcast broadcast) {

        long broadcastId = broadcast.getId();

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("detailBroadcast", broadcast);
        PendingIntent pi = PendingIntent.getActivity(context, (int) broadcastId, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelShortName = ChannelManager.getDefaultInstance().getChannelShortName(broadcast.getChannelId());
        // 24-hour time in the device locale, for example 20:15.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String airTimeTxt = simpleDateFormat.format(broadcast.getAirTime());

        // Builds an android.resource URI from the package name and a fixed resource id.
        final Uri alarmSound = Uri.parse(
                "android.resource://" +
                        context.getApplicationContext().getPackageName() + "/2131492866");


        // The text reads "beginnt um 20:15", plus " auf <channel>" only when the short name is
        // non-empty and not the literal string "null".
        StringBuilder sb = new StringBuilder("beginnt um ");
        sb.append(airTimeTxt);

        if (!TextUtils.isEmpty(channelShortName) && !"null".equals(channelShortName)) {
            sb.append(" auf ").append(channelShortName);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // No notification channel id is passed here. Vibration is set both by pattern and by
        // defaults, and the light blinks red for 2000 ms on and 1000 ms off.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(broadcast.getTitle())
                .setContentText(sb)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setVibrate(new long[]{0, 200, 100, 200})
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setLights(context.getResources().getColor(R.color.red), 2000, 1000)
                .build();

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) broadcastId, notification);
    }

}
