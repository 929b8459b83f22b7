/*
 * Keeps favorite broadcasts, favorite series and the daily tip in the local content provider in
 * step with the server and with scheduled alarms, behind one shared instance whose Context is
 * replaced on every getInstance call. toggleFavorite is the entry point: for series broadcasts it
 * asks in a dialog, then either marks one airing or searches the server and stores every airing
 * under a favorite-series row. Each database call uses its own AsyncQueryHandler, so results
 * arrive later through callbacks. AlarmManager drives reminders, the series refresh and the
 * evening daily tip, and one static progress dialog serves every series search.
 */
package com.cyrolio.tvmovie.util;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.receiver.DailyTipNotificationReceiver;
import com.cyrolio.tvmovie.app.receiver.FavoriteBroadcastReceiver;
import com.cyrolio.tvmovie.app.receiver.FavoriteSeriesUpdateReceiver;
import com.cyrolio.tvmovie.data.Callback.BroadcastCallback;
import com.cyrolio.tvmovie.data.Callback.DailyTippsFetchedCallback;
import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.data.filter.BroadcastFilter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilters;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.rest.model.DailyTip;
import com.cyrolio.tvmovie.rest.model.FavoriteSeries;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTime;

public class BroadcastHelper2 {

    private static final String TAG = BroadcastHelper2.class.getName();
    /**
     * Request id handed to RestClient with every favorite-series search.
     */
    private static final int SERIES_REQUEST_ID = 53672;
    /**
     * Serves as the daily tip REST request id, as the request code of the daily tip alarm
     * PendingIntent, and as the notification id cancelled when the setting is off.
     */
    private static final int DAILY_TIP_REQUEST_ID = 68764;
    /**
     * Intent action sent after a favorite series row is inserted or deleted.
     */
    public static final String ACTION_SERIES_CHANGED = "com.cyrolio.tvmovie.SERIES_CHANGED";
    /**
     * Hour of day, on the 24-hour clock, at which the daily tip alarm fires.
     */
    public static final int DAILY_TIP_SCHEDULE_HOUR = 19;
    private static final int BROADCAST_FOR_DAILY_TIP_REQUEST_ID = 73847;
    /**
     * Request code of the background series refresh alarm; with FLAG_CANCEL_CURRENT each new
     * schedule replaces the pending one.
     */
    private static final int SERIES_BROADCAST_ID = 95856;

    /**
     * Progress dialog of the running series search, shared across calls; closeDialog dismisses it
     * and clears the field.
     */
    private static AlertDialog dialog;
    private static BroadcastHelper2 instance;

    /**
     * Replaced by each getInstance call, so toasts, dialogs and content resolver calls use the
     * Context of the latest caller.
     */
    private Context context;
    /**
     * Notified once after a favorite change made here, in addition to any per-broadcast callback.
     */
    private FavoriteToggledSearchCallback favoriteToggledSearchCallback;


    public void setFavoriteToggledSeachCallback(FavoriteToggledSearchCallback callback) {
        this.favoriteToggledSearchCallback = callback;
    }

    public FavoriteToggledSearchCallback getFavoriteToggledSeachCallback() {
        return favoriteToggledSearchCallback;
    }


    /**
     * Receives failures of REST series searches.
     */
    public interface RequestErrorListener {
        void onError(Exception exc);
    }



    /* Private Methods as Singleton */

    private BroadcastHelper2(Context context) {
        this.context = context;
    }

    /**
     * Announces ACTION_SERIES_CHANGED to the app's receivers after a favorite series row is
     * inserted or deleted.
     */
    private void sendSeriesChangedBroadcast() {
        Intent intent = new Intent(ACTION_SERIES_CHANGED);
        context.sendBroadcast(intent);
    }



    /**
     * Creates the instance on first use and otherwise swaps in the given Context, so later dialogs
     * and toasts attach to it.
     */
    public static BroadcastHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper2(context);
        } else {
            instance.context = context;
        }
        return instance;
    }


    /* Favorites & Favorites Series */

    public interface FavoriteSeriesQueryCallback {
        /**
         * Receives null rather than an empty list when no series rows exist.
         */
        void onSeriesFetched(List<FavoriteSeries> seriesList);
    }

    /**
     * Re-runs the server search for every stored favorite series in background mode, so no
     * progress dialog or error toast appears; nothing happens when no series are stored. Each
     * series makes its own request, and the callbacks fire per broadcast as results come in.
     */
    public void refreshAllFavoriteSeries(final FavoriteBroadcastToggledCallback callback, final RequestErrorListener errorListener) {
        fetchFavoriteSeries(new BroadcastHelper2.FavoriteSeriesQueryCallback() {
            @Override
            public void onSeriesFetched(List<FavoriteSeries> seriesList) {
                if (seriesList != null && !seriesList.isEmpty()) {
                    for (FavoriteSeries favoriteSeries : seriesList) {
                        refreshFavoriteSeries(favoriteSeries, callback, errorListener, true);
                    }
                }
            }
        });

    }

    public void fetchFavoriteSeries(final FavoriteSeriesQueryCallback callback) {
        // AsyncQueryHandler delivers onQueryComplete on the thread that created it, which must
        // have a looper.
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                List<FavoriteSeries> seriesList = null;
                // An empty or null cursor leaves seriesList null, which is what the callback
                // receives.
                if (cursor != null && cursor.getCount() > 0) {
                    seriesList = new ArrayList<FavoriteSeries>();
                    while (cursor.moveToNext()) {
                        seriesList.add(new FavoriteSeries(cursor));
                    }
                }
                if (cursor != null) cursor.close();
                if(callback != null) {
                    callback.onSeriesFetched(seriesList);
                }
            }
        };
        Uri uri = Contract.Broadcasts.contentFavoriteSeriesUri;
        String where = null;
        String[] selectionArgs = new String[]{};
        String sort = null;
        String message = String.format("get favorite series");

        // Queries all favorite series rows with every column, no filter and default order.
        asyncQueryHandler.startQuery(-1, null, uri, null, where, selectionArgs, sort);
    }

    /**
     * Writes only the favorite flag, as 1 or 0, and the favoriteSeries id of one broadcast row
     * matched by _id; completion is not observed.
     */
    private void updateFavoriteInLocalDB(Broadcast broadcast) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
        };
        Uri uri = Contract.Broadcasts.contentBroadcastUri;

        ContentValues values = new ContentValues();
        values.put("favorite", broadcast.isFavorite() ? 1 : 0);
        values.put("favoriteSeries", broadcast.getFavoriteSeriesId());
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(broadcast.getId())};

        asyncQueryHandler.startUpdate(-1, null, uri, values, where, selectionArgs);
    }

    /**
     * Marks each broadcast as favorite under seriesId, which stores it and schedules its reminder,
     * calls broadcastCallback once per broadcast and then the search callback once for the whole
     * batch.
     */
    private void updateBroadcastsSeriesId(Collection<Broadcast> broadcasts, int seriesId, FavoriteBroadcastToggledCallback broadcastCallback) {
        for (Broadcast broadcast : broadcasts) {
            addFavorite(broadcast, seriesId);
            if (broadcastCallback != null) {
                broadcastCallback.onToggled(broadcast);
            }
        }
        
        if (getFavoriteToggledSeachCallback() != null) {
            getFavoriteToggledSeachCallback().onBroadcastToggled();
        }
    }


    /* Voting */

    public void setVotingValues(Broadcast broad, double voteresult, int votescount) {
        // Stores the community vote average and count on the broadcast's row and also rewrites
        // hasTrailer and favorite from the passed object, so the row takes those two values from
        // it.
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {};

        Uri uri = Contract.Broadcasts.contentBroadcastUri;
        ContentValues values = new ContentValues();
        values.put("communityVoting", voteresult);
        values.put("communityVoteCount", votescount);
        values.put("hasTrailer", broad.isHasTrailer());
        values.put("favorite", broad.isFavorite());
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(broad.getId())};

        asyncQueryHandler.startUpdate(-1, null, uri, values, where, selectionArgs);
    }

    /**
     * Callback for channel loading, with a status code on failure.
     */
    public interface ChannelsFetchedCallback {
        void onChannelsFetched();

        void onError(Exception exc, int statusCode);
    }

    /* Daily Tip */

    public void requestBroadcastForDailyTip(final Context context, DailyTip tip, final BroadcastQueryCallback listener, final RequestErrorListener errorListener) {
        // Passes the tip's title, channel, the current time and the tip's air time to the series
        // search. Only the last broadcast in the returned list reaches the listener; an empty
        // result or an error never calls it, and errors are only logged.
        RestClient.getDefaultInstance(context).fetchSeriesRequest(tip.getTitle(), tip.getChannelId(), new Date(), tip.getAirTime(), BROADCAST_FOR_DAILY_TIP_REQUEST_ID, new BroadcastCallback() {
            @Override
            public void onBroadcastsReceived(List<Broadcast> broadcasts, int requestID) {
                if (listener != null && broadcasts != null && broadcasts.size() > 0) {
                    // return last airing
                    listener.onBroadcastFetched(broadcasts.get(broadcasts.size() - 1));
                }

            }

            @Override
            public void onError(Exception exc, int resultCode) {
                Log.e(TAG, exc.getMessage(), exc);
            }
        });
    }

    public void requestDailyTips(final Context context) {

        // When tips arrive, old tips are deleted and the alarm is rescheduled; a failed request
        // leaves the existing alarm untouched.
        RestClient.getDefaultInstance(context).fetchDailyTipRequest(DAILY_TIP_REQUEST_ID, new DailyTippsFetchedCallback() {

            @Override
            public void onDailyTipsFetched() {
                removeOldDailyTipsAndSchedule(context);
            }

            @Override
            public void onError(String error) {
                // errors are ignored
            }
        });
    }

    /**
     * fetchBroadcastById passes null here when no broadcast is found.
     */
    public interface BroadcastQueryCallback {
        void onBroadcastFetched(Broadcast broadcasts);
    }

    /**
     * Gets null when no tip airs in tonight's window.
     */
    public interface DailyTipQueryCallback {
        void onDailyTipFetched(DailyTip tip);
    }

    /**
     * Looks up the tip whose air time falls between 18:00:01 today and 05:00:00 tomorrow, local
     * time; if several rows match, the last one in cursor order wins, and null is passed when none
     * do.
     */
    public void fetchDailyTip(final DailyTipQueryCallback callback) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                DailyTip result = null;
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        result = new DailyTip(cursor);
                    }
                }
                if (cursor != null) cursor.close();

                callback.onDailyTipFetched(result);
            }
        };
        Uri uri = Contract.Broadcasts.contentDailyTipUri;
        GregorianCalendar todayCalendar = new GregorianCalendar();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 18);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 1);

        GregorianCalendar tomorrowCalendar = new GregorianCalendar();
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowCalendar.set(Calendar.HOUR_OF_DAY, 5);
        tomorrowCalendar.set(Calendar.MINUTE, 0);
        tomorrowCalendar.set(Calendar.SECOND, 0);

        String where = "airtime BETWEEN ? AND ?";

        String[] projection = Contract.Broadcasts.DAILY_TIP_PROJECTION;

        // Bounds are epoch milliseconds in string form, compared against the airtime column.
        String[] selectionArgs = new String[]{
                String.valueOf(todayCalendar.getTime().getTime()),
                String.valueOf(tomorrowCalendar.getTime().getTime())
        };
        asyncQueryHandler.startQuery(-1, null, uri, projection, where, selectionArgs, null);
    }

    /**
     * Uses the same evening window as fetchDailyTip, then loads the broadcast whose _id equals the
     * last matching tip's id; with no tip the id stays -1 and that lookup runs anyway.
     */
    public void fetchBroadcastForDailyTip(final BroadcastQueryCallback callback) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                long broadcastId = -1L;
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        DailyTip tip =  new DailyTip(cursor);
                        broadcastId = tip.getId();
                    }
                }
                if (cursor != null) cursor.close();
                // The tip's id is used directly as the broadcast _id for the second lookup.
                BroadcastHelper2.this.fetchBroadcastById((int)broadcastId, new BroadcastQueryCallback() {
                    @Override
                    public void onBroadcastFetched(Broadcast broadcasts) {
                        callback.onBroadcastFetched(broadcasts);
                    }
                });
            }
        };
        Uri uri = Contract.Broadcasts.contentDailyTipUri;
        GregorianCalendar todayCalendar = new GregorianCalendar();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 18);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 1);

        GregorianCalendar tomorrowCalendar = new GregorianCalendar();
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowCalendar.set(Calendar.HOUR_OF_DAY, 5);
        tomorrowCalendar.set(Calendar.MINUTE, 0);
        tomorrowCalendar.set(Calendar.SECOND, 0);

        String where = "airtime BETWEEN ? AND ?";

        String[] projection = Contract.Broadcasts.DAILY_TIP_PROJECTION;

        String[] selectionArgs = new String[]{
                String.valueOf(todayCalendar.getTime().getTime()),
                String.valueOf(tomorrowCalendar.getTime().getTime())
        };
        asyncQueryHandler.startQuery(-1, null, uri, projection, where, selectionArgs, null);
    }

    public interface BroadcastsQueryCallback {
        void onBroadcastsFetched(Collection<Broadcast> broadcasts);
    }

    /**
     * Loads every broadcast row whose favoriteSeries column equals seriesId, with the default
     * projection; the callback gets null, not an empty collection, when none match.
     */
    public void fetchBroadcastWithSeriesId(int seriesId, final BroadcastsQueryCallback callback) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                Collection<Broadcast> broadcasts = null;
                if (cursor != null && cursor.getCount() > 0) {
                    broadcasts = new ArrayList<Broadcast>();
                    while (cursor.moveToNext()) {
                        Broadcast broadcast = new Broadcast(cursor);
                        broadcasts.add(broadcast);
                    }
                }
                if (cursor != null) cursor.close();
                if (callback != null) {
                    callback.onBroadcastsFetched(broadcasts);
                }
            }
        };
        Uri uri = Contract.Broadcasts.contentBroadcastUri;
        String where = "favoriteSeries = ?";
        String[] selectionArgs = new String[]{String.valueOf(seriesId)};
        String message = String.format("get broadcasts with series-ID %d", seriesId);

        asyncQueryHandler.startQuery(-1, null, uri, Contract.Broadcasts.DEFAULT_PROJECTION, where, selectionArgs, null);
    }

    /**
     * Sets the daily tip alarm for the next DAILY_TIP_SCHEDULE_HOUR when the setting is on, or
     * cancels it and any shown tip notification when off. The fixed request code with
     * FLAG_CANCEL_CURRENT makes each call replace the previous alarm.
     */
    public void updateDailyTipAlarm(final Context context) {
        boolean isSettingOn = Settings.getInstance(context).isDailyTipSettingOn();

        if (isSettingOn) {
            GregorianCalendar now = new GregorianCalendar();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);

            // Example: at 19:40 the hour is 19, so the alarm goes to 19:00 tomorrow; at 14:37 it
            // goes to 19:00 today.
            if (hour >= DAILY_TIP_SCHEDULE_HOUR) {
                now.set(Calendar.HOUR_OF_DAY, DAILY_TIP_SCHEDULE_HOUR);
                now.add(Calendar.DATE, 1);
            } else {
                now.set(Calendar.HOUR_OF_DAY, DAILY_TIP_SCHEDULE_HOUR);
            }

            long when = now.getTimeInMillis();
            Intent i = new Intent(context, DailyTipNotificationReceiver.class);
            PendingIntent pending = PendingIntent.getBroadcast(context, BroadcastHelper2.DAILY_TIP_REQUEST_ID, i, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at that wall-clock time; from KitKat on, plain set may
            // deliver it somewhat later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, when, pending);
        } else {
            // An identical Intent and request code yield a PendingIntent matching the scheduled
            // one, which is what lets cancel find it.
            Intent i = new Intent(context, DailyTipNotificationReceiver.class);
            PendingIntent pending = PendingIntent.getBroadcast(context, BroadcastHelper2.DAILY_TIP_REQUEST_ID, i, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pending);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(DAILY_TIP_REQUEST_ID);
        }
    }

    /**
     * Deletes tips aired before noon two days ago, and reschedules the alarm only after that
     * delete completes.
     */
    private void removeOldDailyTipsAndSchedule(final Context context) {

        AsyncQueryHandler asyncDeleteHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onDeleteComplete(int token, Object cookie, int result) {
                super.onDeleteComplete(token, cookie, result);
                updateDailyTipAlarm(context);
            }
        };

        Uri uri = Contract.Broadcasts.contentDailyTipUri;
        Date now = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: run on the 10th at 08:00, the cutoff becomes the 8th at 12:00 local time.
        calendar.add(Calendar.DAY_OF_MONTH, -2);

        String where = "airtime < ?";

        String[] selectionArgs = new String[]{
                String.valueOf(calendar.getTime().getTime()),
        };


        asyncDeleteHandler.startDelete(-1, null, uri, where, selectionArgs);
    }

    /**
     * Loads one broadcast by _id; without a context the callback gets null at once, and with no
     * matching row it gets null after the query.
     */
    public void fetchBroadcastById(int broadcastId, final BroadcastQueryCallback callback) {

    	if (context != null) {
	        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
	        	
	            @Override
	            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
	                super.onQueryComplete(token, cookie, cursor);
	                Broadcast broadcast = null;
	                if (cursor != null && cursor.getCount() > 0) {
	                    while (cursor.moveToNext()) {
	                        broadcast = new Broadcast(cursor);
	                    }
	                }
	                if (cursor != null) cursor.close();
	                if (callback != null) {
	                    callback.onBroadcastFetched(broadcast);
	                }
	            }
	        };
	        Uri uri = Contract.Broadcasts.contentBroadcastUri;
	        String where = "_id = ?";
	        String[] selectionArgs = new String[]{String.valueOf(broadcastId)};
	        asyncQueryHandler.startQuery(-1, null, uri, Contract.Broadcasts.DEFAULT_PROJECTION, where, selectionArgs, null);
    	} else {
    		callback.onBroadcastFetched(null);
    	}
    }

    /**
     * Inserts a series row with channel, title and air time in milliseconds, then takes the last
     * path segment of the returned Uri as the new series id to tag the found broadcasts.
     * ACTION_SERIES_CHANGED goes out after every completed insert, even when no broadcasts were
     * passed or the id could not be read.
     */
    private void insertFavoriteSeriesInLocalDB(final FavoriteSeries favoriteSeries, final Collection<Broadcast> broadcasts, final FavoriteBroadcastToggledCallback favoriteBroadcastToggledCallback) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onInsertComplete(int token, Object cookie, Uri uri) {

                if (broadcasts != null) {
                    super.onInsertComplete(token, cookie, uri);
                    String intString = uri.getLastPathSegment();
                    try {
                        // A non-numeric segment throws NumberFormatException, which is logged, and
                        // the broadcasts stay untagged.
                        int id = Integer.parseInt(intString);
                        if (id > 0) {
                            String message = String.format("inserted series \"%s\" with ID %d", favoriteSeries.getTitle(), id);

                            updateBroadcastsSeriesId(broadcasts, id, favoriteBroadcastToggledCallback);
                        }
                    } catch (Exception exc) {
                        Log.e(TAG, exc.getMessage(), exc);
                    }
                }

                // notify listeners that the favorite series changed
                sendSeriesChangedBroadcast();
            }
        };
        Uri uri = Contract.Broadcasts.contentFavoriteSeriesUri;

        ContentValues values = new ContentValues();
        values.put("channelid", favoriteSeries.getChannelId());
        values.put("title", favoriteSeries.getTitle());
        values.put("airtime", favoriteSeries.getAirTime().getTime());
        asyncQueryHandler.startInsert(-1, null, uri, values);
    }

    /**
     * Deletes the series row by id; on completion it announces the change, shows a toast naming
     * the title and notifies the search callback, whatever count was deleted.
     */
    private void removeFavoriteSeries(final int id, final String title) {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onDeleteComplete(int token, Object cookie, int result) {
                super.onDeleteComplete(token, cookie, result);
                sendSeriesChangedBroadcast();
                String message = String.format(context.getString(R.string.favorites_series_toast_unmarked_as_favorite), title);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if (getFavoriteToggledSeachCallback() != null) {
                    getFavoriteToggledSeachCallback().onBroadcastToggled();
                }
            }
        };
        Uri uri = Contract.Broadcasts.contentFavoriteSeriesUri;
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        asyncQueryHandler.startDelete(-1, null, uri, where, selectionArgs);
    }

    /**
     * A marked broadcast goes to removal and an unmarked one to adding; null is ignored. Both
     * paths may show dialogs, so the current context must be able to host them.
     */
    public void toggleFavorite(Broadcast broadcast, FavoriteBroadcastToggledCallback callback) {
        if (broadcast != null) {
            if (broadcast.isFavorite()) {
                removeFavoriteOrSeriesFavorites(broadcast, callback);
            } else {
                addFavoriteOrSeries(broadcast, callback);
            }
        }
    }

    /**
     * Schedules the background series refresh; the latest call replaces any earlier pending
     * refresh.
     */
    private void updateSeriesNextTimeInBackground(long when) {
        Intent intent = new Intent(context, FavoriteSeriesUpdateReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, SERIES_BROADCAST_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
    }

    /**
     * The one-day alarm below is set before any series result comes in, because those arrive only
     * through later callbacks. If a series search then fails, its error callback replaces that
     * alarm with one an hour later, so failures lead to a quicker retry.
     */
    public void execFavoriteSeriesScheduledUpdate() {

        refreshAllFavoriteSeries(new FavoriteBroadcastToggledCallback() {
            @Override
            public void onToggled(Broadcast broadcast) {
                // Each broadcast tagged by the refresh gets its reminder alarm set or cancelled.
                updateOrCancelNotification(broadcast);
            }
        }, new RequestErrorListener() {
            @Override
            public void onError(Exception exc) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.add(Calendar.HOUR, 1);
                long when = calendar.getTimeInMillis();
                updateSeriesNextTimeInBackground(when);
            }
        });

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        long nexttime = calendar.getTimeInMillis();
        updateSeriesNextTimeInBackground(nexttime);
    }

    /**
     * Sets or clears the reminder for one broadcast. The broadcast id is the PendingIntent request
     * code, so each broadcast has its own alarm and calling again replaces it; the same id is the
     * notification id cancelled on unmarking.
     */
    public void updateOrCancelNotification(Broadcast broadcast) {
        Intent intent = new Intent("com.cyrolio.tvmovie.intent.action.SEND_NOTIFICATION");
        intent.setClass(context, FavoriteBroadcastReceiver.class);
        intent.putExtra("broadcastId", broadcast.getId());
        intent.putExtra("channelName", ChannelManager.getDefaultInstance().getChannelShortName(broadcast.getChannelId()));
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent but refreshes its extras, such as
        // the channel short name.
        PendingIntent pending = PendingIntent.getBroadcast(context, broadcast.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (broadcast.isFavorite()) {

        	Settings.FavoritesNoticePeriod noticePeriod = Settings.getInstance(context).getFavoritesNoticePeriod();
        	if( noticePeriod != Settings.FavoritesNoticePeriod.NONE ) {
        		// Example: air time 20:15 with a 15-minute notice period gives 20:00.
        		long when = getNotificationTime(broadcast, noticePeriod);

        		// The check uses the air time, not the reminder time, so a broadcast starting
        		// sooner than the notice period is still scheduled with a reminder time already
        		// past.
        		if (broadcast.getAirTime().getTime() >= System.currentTimeMillis()) {
        			// schedule the notification
        			try {
        				// Android 6 and later use setExactAndAllowWhileIdle so the reminder fires
        				// even in Doze; 4.4 and later need setExact because plain set became
        				// inexact there. A SecurityException is caught, and then no alarm is set.
        				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pending);
        				} else {
        					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        						am.setExact(AlarmManager.RTC_WAKEUP, when, pending);
        					} else {
        						am.set(AlarmManager.RTC_WAKEUP, when, pending);
        					}
        				}
        			} catch (SecurityException e) {
        				e.getMessage();
        			}
      			}
        	} else {
        		// With reminders turned off, any pending alarm of a still-favorite broadcast is
        		// cancelled.
        		am.cancel(pending);
        	}
        } else {
            // Unmarked: cancel the alarm and also remove a reminder notification already on
            // screen.
            am.cancel(pending);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(broadcast.getId());
        }
    }

    /**
     * Re-evaluates reminders for every broadcast matched by the favorites filter, for example
     * after the notice period changed. Unlike the rest of this class it queries synchronously on
     * the calling thread; a SQLiteException or a null cursor ends it without changes.
     */
    public void updateAllScheduledNotifications() {
        BroadcastFilters favoriteFilters = new BroadcastFilters();
        favoriteFilters.add(new BroadcastFilter(true));

        List<String> selectionStrings = favoriteFilters.getSelectionStrings();
        List<String> selectionArgs = favoriteFilters.getSelectionArgs();


        // Wraps each clause in parentheses and joins them with AND: clauses a and b give "( a )
        // AND ( b )".
        String selection = "( " + TextUtils.join( " ) AND ( ", selectionStrings) + " )";

        String[] arguments = selectionArgs.toArray(new String[selectionArgs.size()]);

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Contract.Broadcasts.contentBroadcastUri, Contract.Broadcasts.DEFAULT_PROJECTION, selection, arguments, null);
        } catch (SQLiteException e) {
        }

        if( cursor == null)
            return;
        while(cursor.moveToNext()) {
            Broadcast broadcast = new Broadcast(cursor);
            updateOrCancelNotification(broadcast);
        }
        cursor.close();
    }

    /**
     * Clears the favorite flag of every broadcast whose end time has passed; alarms and series ids
     * are not touched.
     */
    public void purgeOutdatedFavorites() {
        AsyncQueryHandler asyncQueryHandler = new AsyncQueryHandler(context.getContentResolver()) {};
        Uri uri = Contract.Broadcasts.contentBroadcastUri;

        ContentValues values = new ContentValues();
        values.put("favorite", 0);
        String where = "airtimeend < ?";
        String[] selectionArgs = new String[]{ String.valueOf((new Date()).getTime()) };

        asyncQueryHandler.startUpdate(-1, null, uri, values, where, selectionArgs);
    }

    /* Others */

    private long getNotificationTime(Broadcast broadcast, Settings.FavoritesNoticePeriod noticePeriod) {
        // The notice period is read in minutes and subtracted from the air time, giving epoch
        // milliseconds.
        Date airTime = broadcast.getAirTime();
        DateTime airDateTime = new DateTime(airTime);
        return airDateTime.minus(noticePeriod.getNoticePeriod() * 60L * 1000L).getMillis();
    }

    /**
     * Dismisses the shared progress dialog through ProgressUtils and clears the field, so a new
     * search starts without a leftover dialog.
     */
    private static void closeDialog() {
        ProgressUtils.closeProgressView(dialog);
        dialog = null;
    }

    /**
     * Called once per broadcast whose favorite state was just changed.
     */
    public interface FavoriteBroadcastToggledCallback {
        void onToggled(Broadcast broadcast);
    }

    /* Private Methods */
    private void addFavorite(Broadcast broadcast, int seriesID) {
        // add this favorite
        broadcast.setFavorite(true);
        // Sets flag and series id on the object, persists both, then schedules the reminder from
        // the updated object. Tracking events and the toast come only for a single favorite
        // (FAVORITE_SERIES_ID_NONE), so tagging many series airings stays silent.
        broadcast.setFavoriteSeriesId(seriesID);
        updateFavoriteInLocalDB(broadcast);
        updateOrCancelNotification(broadcast);
        if (seriesID == Broadcast.FAVORITE_SERIES_ID_NONE) {
            TrackingHelper helper = TrackingHelper.getInstance(context);
            helper.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FAVORITE_ADDED);
            helper.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_APPBOY_EVENT_ADDED_TO_FAVORITES);
            String message = String.format(context.getString(R.string.favorites_toast_marked_as_favorite), broadcast.getTitle());
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tags the newly found airings with the id of an already stored series.
     */
    private void updateFavoriteSeries(FavoriteSeries favoriteSeries, Collection<Broadcast> broadcasts, FavoriteBroadcastToggledCallback broadcastCallback) {
        updateBroadcastsSeriesId(broadcasts, favoriteSeries.getId(), broadcastCallback);
    }

    /**
     * Inserts a new series row; tagging of broadcasts waits for the insert to return the row id,
     * while the tracking event is sent right away.
     */
    private void addFavoriteSeries(int channelId, String title, Date airTime, Collection<Broadcast> broadcasts, FavoriteBroadcastToggledCallback broadcastCallback) {
        FavoriteSeries favoriteSeries = new FavoriteSeries(channelId, title, airTime);

        insertFavoriteSeriesInLocalDB(favoriteSeries, broadcasts, broadcastCallback);

        TrackingHelper helper = TrackingHelper.getInstance(context);
        helper.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FAVORITE_SERIES_ADDED);
    }

    /**
     * Searches the server with the series' title, channel, the current time and its air time. Any
     * earlier progress dialog is closed first and a new one shown unless in background. The
     * listener hears only of a non-empty result, so an empty search changes nothing; errors toast
     * only in the foreground but always reach errorListener.
     */
    private void requestSeriesFavorite(Context context, FavoriteSeries series, BroadcastsQueryCallback listener, final RequestErrorListener errorListener, boolean inBackground) {
        closeDialog();
        if (!inBackground) {
            dialog = ProgressUtils.showProgressView(context, context.getString(R.string.favorite_search_series, series.getTitle()));
        }
        RestClient.getDefaultInstance(context).fetchSeriesRequest(series.getTitle(), series.getChannelId(), new Date(), series.getAirTime(), SERIES_REQUEST_ID, new BroadcastCallback() {

            @Override
            public void onBroadcastsReceived(List<Broadcast> broadcasts, int requestID) {

                if (listener != null && broadcasts != null && broadcasts.size() > 0) {
                    listener.onBroadcastsFetched(broadcasts);
                }
                closeDialog();
            }

            @Override
            public void onError(Exception exc, int errorCode) {
                if (!inBackground) {
                    closeDialog();
                    // Network failures get a fixed message; other errors put their own message
                    // into the toast.
                    if (exc instanceof TVMovieNetworkError) {
                        Toast.makeText(context, context.getString(R.string.error_network_search), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_search, exc.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
                if (errorListener != null) {
                    errorListener.onError(exc);
                }
            }
        });
    }


    /**
     * A stored series, with id above zero, just re-tags its airings; an unsaved one is first
     * inserted and then tagged with its new id.
     */
    private void refreshFavoriteSeries(final FavoriteSeries favoriteSeries, final FavoriteBroadcastToggledCallback favoriteBroadcastToggledCallback, final RequestErrorListener listener, boolean inBackground) {
        BroadcastHelper2.this.requestSeriesFavorite(context, favoriteSeries, new BroadcastsQueryCallback() {
            @Override
            public void onBroadcastsFetched(Collection<Broadcast> broadcasts) {
                if (broadcasts != null) {
                    if (favoriteSeries.getId() > 0) {
                        updateFavoriteSeries(favoriteSeries, broadcasts, favoriteBroadcastToggledCallback);
                    } else {
                        addFavoriteSeries(favoriteSeries.getChannelId(), favoriteSeries.getTitle(), favoriteSeries.getAirTime(), broadcasts, favoriteBroadcastToggledCallback);
                    }
                }
            }

        }, listener, inBackground);

    }

    /**
     * Series broadcasts open a yes/no dialog: no adds only this airing if it has not aired, yes
     * searches and adds all airings, cancel adds nothing; each choice then offers to add the
     * channel. A non-series broadcast that has already aired is not added and no callback runs.
     */
    private void addFavoriteOrSeries(final Broadcast broadcast, final FavoriteBroadcastToggledCallback favoriteBroadcastToggledCallback) {

        final boolean futureBroadcast = TvMovieUtils.isFutureBrodcast(broadcast);

        if (TvMovieUtils.isSeriesBroadcast(broadcast)) {
            BroadcastHelper2.closeDialog();
            AlertDialog.Builder builder;
            // Lollipop and later get the Material light alert theme; older versions use the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(R.string.favorite_series_question_title);
            // Past airings get a different question text, since answering no then adds nothing.
            int resid = futureBroadcast ? R.string.favorite_series_question_text : R.string.favorite_series_question_expired_text;
            builder.setMessage(resid);

            builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // add only this episode, if it has not aired yet
                    if (futureBroadcast) {
                        addFavorite(broadcast, Broadcast.FAVORITE_SERIES_ID_NONE);
                        if (favoriteBroadcastToggledCallback != null) {
                            favoriteBroadcastToggledCallback.onToggled(broadcast);
                        }
                    }
                    checkAddChannel(broadcast);

                    if (getFavoriteToggledSeachCallback() != null) {
                        getFavoriteToggledSeachCallback().onBroadcastToggled();
                    }
                }
            });
            builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // add series
                    FavoriteSeries favoriteSeries = new FavoriteSeries(broadcast.getChannelId(), broadcast.getTitle(), broadcast.getAirTime());
                    // Foreground search: a progress dialog names the series, and failures are
                    // logged and shown as a long toast.
                    refreshFavoriteSeries(favoriteSeries, favoriteBroadcastToggledCallback, new RequestErrorListener() {
                        @Override
                        public void onError(Exception exc) {
                            Log.e(TAG, exc.getMessage(), exc);
                            Toast.makeText(context, R.string.error_search_series_broadcasts, Toast.LENGTH_LONG).show();
                        }
                    }, false);

                    checkAddChannel(broadcast);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BroadcastHelper2.closeDialog();
                    checkAddChannel(broadcast);
                }
            });
            builder.setCancelable(true);
            AlertDialog d = builder.create();
            d.show();
        } else {
            if (futureBroadcast) {
                // add single favorite
                addFavorite(broadcast, Broadcast.FAVORITE_SERIES_ID_NONE);
                if (favoriteBroadcastToggledCallback != null) {
                    favoriteBroadcastToggledCallback.onToggled(broadcast);

                }

                checkAddChannel(broadcast);
                if (getFavoriteToggledSeachCallback() != null) {
                    getFavoriteToggledSeachCallback().onBroadcastToggled();
                }
            }
        }
    }

    /**
     * Offers to add the broadcast's channel to the user's list when it is not there yet. Yes adds
     * it, confirms with a toast and sends CHANNELS_CHANGED so channel lists can reload; no and
     * cancel leave the list unchanged.
     */
    private void checkAddChannel(final Broadcast broadcast) {
        final Channel channel = ChannelManager.getDefaultInstance().getChannelByID(broadcast.getChannelId());
        if (!ChannelManager.getDefaultInstance().isUserChannel(channel)) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(context.getResources().getString(R.string.user_channel_add_title, channel.getChannelLongName()));
            builder.setMessage(R.string.user_channel_add_question);

            builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ChannelManager.getDefaultInstance().addUserChannel(context, channel);
                    Toast.makeText(context, context.getResources().getString(R.string.user_channel_add_result, channel.getChannelLongName()), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.cyrolio.tvmovie.CHANNELS_CHANGED");
                    context.sendBroadcast(intent);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancel also clears the shared progress dialog.
                    BroadcastHelper2.closeDialog();
                }
            });
            builder.setCancelable(true);
            AlertDialog d = builder.create();
            d.show();
        }
    }


    /**
     * Clears the flag, picks the series id as described below, persists, cancels the reminder and
     * any shown notification, tracks the removal and notifies both callbacks. showToast is true
     * only for single removals started by the user.
     */
    private void removeFavorite(Broadcast broadcast, FavoriteBroadcastToggledCallback callback, boolean showToast) {
        broadcast.setFavorite(false);
        if (showToast) {
            String message = String.format(context.getString(R.string.favorites_toast_unmarked_as_favorite), broadcast.getTitle());
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // FAVORITE_SERIES_ID_MANUALLY_REMOVED marks a broadcast removed on its own from a
        // still-favored series, which only happens through the toast path. Removal as part of a
        // whole series, or of a single favorite, resets it to FAVORITE_SERIES_ID_NONE.
        if (broadcast.getFavoriteSeriesId() > 0 && showToast) {
            broadcast.setFavoriteSeriesId(Broadcast.FAVORITE_SERIES_ID_MANUALLY_REMOVED);
        } else {
            broadcast.setFavoriteSeriesId(Broadcast.FAVORITE_SERIES_ID_NONE);
        }
        updateFavoriteInLocalDB(broadcast);
        updateOrCancelNotification(broadcast);

        TrackingHelper tracker = TrackingHelper.getInstance(context);
        tracker.trackEvent(TvMovieTrackingUtils.TRACK_EVENT_TYPE_FAVORITE_REMOVED);

        if (callback != null) {
            callback.onToggled(broadcast);
        }
        if (getFavoriteToggledSeachCallback() != null) {
            getFavoriteToggledSeachCallback().onBroadcastToggled();
        }
    }

    /**
     * Each broadcast is removed without a toast, which resets its series id to
     * FAVORITE_SERIES_ID_NONE. The series row is deleted even when no broadcasts are found, and a
     * single toast appears when that delete completes.
     */
    public void removeFavoriteSeriesWithBroadcasts(final int seriesId, final String title, final FavoriteBroadcastToggledCallback broadcastCallback) {
        // Each broadcast removal and the series delete start from the fetch callback, so they
        // begin only once the tagged broadcasts are known.
        fetchBroadcastWithSeriesId(seriesId, new BroadcastsQueryCallback() {
            @Override
            public void onBroadcastsFetched(Collection<Broadcast> broadcasts) {

                if (broadcasts != null) {
                    for (Broadcast broadcast : broadcasts) {
                        removeFavorite(broadcast, broadcastCallback, false);
                    }
                }

                removeFavoriteSeries(seriesId, title);
            }
        });
    }

    /**
     * A broadcast tagged with a series asks whether to remove the whole series: no removes just
     * this airing and marks it manually removed, yes removes every airing and the series row,
     * cancel changes nothing. Untagged broadcasts are removed directly.
     */
    private void removeFavoriteOrSeriesFavorites(final Broadcast broadcast, final FavoriteBroadcastToggledCallback callback) {
        final int seriesId = broadcast.getFavoriteSeriesId();
        if (seriesId > 0) {
            BroadcastHelper2.closeDialog();
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(R.string.favorite_series_question_title);
            builder.setMessage(R.string.favorite_series_question_series_remove_text);

            builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    removeFavorite(broadcast, callback, true);
                }
            });
            builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // remove the whole series
                    removeFavoriteSeriesWithBroadcasts(seriesId, broadcast.getTitle(), callback);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BroadcastHelper2.closeDialog();
                }
            });
            builder.setCancelable(true);
            AlertDialog d = builder.create();
            d.show();
        } else {
            removeFavorite(broadcast, callback, true);
        }
    }


	/**
	 * Acts only when the period changes. The new period is saved before
	 * updateAllScheduledNotifications runs, because updateOrCancelNotification reads it from
	 * Settings; choosing NONE first shows a notice dialog.
	 */
	public void updateFavoritesNoticePeriod(Settings.FavoritesNoticePeriod period, Context c) {
		Settings sp = Settings.getInstance(c);
		if( sp.getFavoritesNoticePeriod() != period ) {
            if( Settings.FavoritesNoticePeriod.NONE.equals(period) )
                showDisabledNotificationsDialog(c);
			TvMovieUtils.changeAppboyBroadcastPushSetting(c, period);
			sp.setFavoritesNoticePeriod(period);
			updateAllScheduledNotifications();
		}
	}

    /**
     * Tells the user that reminders are off; a failure to show the dialog is logged as a warning.
     */
    private void showDisabledNotificationsDialog(Context c) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(c, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(c);
        }

        builder.setTitle(R.string.menu_favorite_reminder_off_dialog_title);
        builder.setMessage(R.string.menu_favorite_reminder_off_dialog_message);
        builder.setNeutralButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(true);

        try {
            builder.create().show();
        } catch (Exception exc) {
            Log.w(TAG, exc.getMessage(), exc);
        }
    }

    /**
     * Reads a Broadcast parcelable stored under key and returns null when the key is absent, the
     * bundle is null, or the value cannot be read as a Broadcast.
     */
    public static Broadcast readOldBroadcastFromExtras(Bundle extras, String key) {

        Broadcast broadcast = null;
        try {
            broadcast = (Broadcast) extras.getParcelable(key);
        } catch (ClassCastException e) {
            // the stored value is not a readable Broadcast
            broadcast = null;
        } catch (RuntimeException e) {
            // the stored parcel could not be unmarshalled
            broadcast = null;
        }

        return broadcast;
    }

    /**
     * One notice that some favorite state changed, without saying which broadcast.
     */
    public interface FavoriteToggledSearchCallback {

        void onBroadcastToggled();
    }
}
