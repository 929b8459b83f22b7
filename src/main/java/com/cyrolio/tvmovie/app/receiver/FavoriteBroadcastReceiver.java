/*
 * Posts a reminder notification when a favorite broadcast's alarm fires. It reads broadcastId and
 * an optional channel name from the intent extras and fetches the broadcast asynchronously through
 * BroadcastHelper2. In the callback it builds a notification on the "reminder" channel that opens
 * SplashActivity with the broadcast attached. Nothing is posted when the fetch returns null.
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

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.SplashActivity;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.BroadcastHelper2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FavoriteBroadcastReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_CHANNEL_NAME = "Erinnerungen";
    public static final String NOTIFICATION_CHANNEL_DESC = "";
    /**
     * When this extra holds a non-empty name, it wins over the ChannelManager lookup.
     */
    public static final String KEY_CHANNEL_NAME = "channelName";

    @Override
    public void onReceive(final Context context, Intent intent) {

        // The intent must carry extras. A missing broadcastId reads as 0 and is still fetched.
        int broadcastId = intent.getExtras().getInt("broadcastId");
        String channelName;
        try {
            channelName = intent.getExtras().getString(KEY_CHANNEL_NAME);
        } catch (RuntimeException e) {
            channelName = "";
        }
        final String finalChannelName = channelName;

        BroadcastHelper2.getInstance(context).fetchBroadcastById(broadcastId, new BroadcastHelper2.BroadcastQueryCallback() {
            @Override
            public void onBroadcastFetched(Broadcast broadcast) {

                if (broadcast != null) {

                    // The fetched broadcast's id is used as both request code and notification id,
                    // so each broadcast has one slot and a repeat replaces it.
                    long broadcastId = broadcast.getId();

                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.putExtra("detailBroadcast", broadcast);
                    // NEW_TASK is needed to launch from a receiver's context. CLEAR_TOP clears
                    // activities above an existing SplashActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    // FLAG_ONE_SHOT lets the tap intent be used only once.
                    PendingIntent pi = PendingIntent.getActivity(context, (int) broadcastId, intent, PendingIntent.FLAG_ONE_SHOT);

                    String strDate = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(broadcast.getAirTime());

                    String channelShortName;
                    // Prefers the name from the extras and otherwise uses the short name from
                    // ChannelManager.
                    if(finalChannelName != null && !finalChannelName.isEmpty()){
                        channelShortName = finalChannelName;
                    } else {
                        channelShortName = ChannelManager.getDefaultInstance().getChannelShortName(broadcast.getChannelId());
                    }
                    final Uri alarmSound = Uri.parse(
                            "android.resource://" +
                                    context.getApplicationContext().getPackageName() + "/2131492866");

                    StringBuilder sb = new StringBuilder("beginnt um ");
                    sb.append(strDate);

                    // " auf <channel>" is appended only for a non-null, non-empty name other than
                    // the literal "null".
                    if (channelShortName != null && !"null".equals(channelShortName) && !channelShortName.equals("")) {
                        sb.append(" auf ").append(channelShortName);
                    }

                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


                    // On Android 8 and later, the notification is shown only if a channel with id
                    // "reminder" exists. PRIORITY_MAX and CATEGORY_ALARM mark it as a
                    // time-critical alert.
                    Notification notification = new NotificationCompat.Builder(context, "reminder")
                            .setContentTitle(broadcast.getTitle())
                            .setContentText(sb)
                            .setContentIntent(pi)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(largeIcon)
                            .setVibrate(new long[]{0, 200, 100, 200})
                            .setAutoCancel(true)
                            .setSound(alarmSound)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setCategory(NotificationCompat.CATEGORY_ALARM)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setLights(context.getResources().getColor(R.color.red), 2000, 1000)
                            .build();

                    notificationManager.notify((int) broadcastId, notification);


                }
            }
        });
    }
}
