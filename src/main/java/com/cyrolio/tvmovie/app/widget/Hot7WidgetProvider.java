/*
 * Drives a home-screen stack widget that shows a short list of broadcasts. System update
 * broadcasts, a repeating alarm per placed widget, the refresh button and connectivity changes all
 * lead to fetchData, which fetches channels through RestClient and then the Hot7 list through
 * Hot7Utils. On success, updateWidget hands the list to the list service through the adapter
 * intent and to any running factory through an in-package broadcast, then installs the stack
 * layout with a click template. On failure, an error layout with a refresh button is shown, but
 * only if no load has succeeded on the current day. Taps on an item come back as ACTION_DETAIL and
 * open SplashActivity with that item's index.
 */
package com.cyrolio.tvmovie.app.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.app.Hot7Activity;
import com.cyrolio.tvmovie.app.SplashActivity;
import com.cyrolio.tvmovie.data.Callback;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.Hot7Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Provider for the Hot7 stack widget. Its static fields are shared by every placed instance, but
 * each fetch's callbacks keep and update their own widget id.
 */
public class Hot7WidgetProvider extends AppWidgetProvider {

    /**
     * TAG also prefixes the custom action and extra names, so they stay unique to this class.
     */
    private static final String TAG = Hot7WidgetProvider.class.getName();

    /**
     * Extra key for the tapped item's position: the factory's fill-in intent sets it, and
     * onReceive reads it for ACTION_DETAIL.
     */
    public static final String EXTRA_ITEM = TAG + ".extraItem";

    private static final String ACTION_CONNECTIVITY_CHANGE =
            "android.net.conn.CONNECTIVITY_CHANGE";

    private static final String ACTION_DETAIL = TAG + ".detailAction";

    /**
     * Written by fetchData through the callback's init; the anonymous callbacks read their own
     * copies, not these static fields.
     */
    private static Context context;
    private static AppWidgetManager appWidgetManager;
    private static int appWidgetId;
    /**
     * Time of the last successful Hot7 load, shared by all instances; it stays null until one
     * succeeds, and isNewDate reads it to decide whether an error replaces the widget.
     */
    private static Date dataLoaded = null;
    /**
     * Last observed network state, kept across receiver calls so onReceive can detect the change
     * from offline to online.
     */
    private static boolean wasOnline = false;

    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes, used by setAlarm as both the trigger time and
     * the repeat interval.
     */
    private static final int TEST_UPDATE_PERIOD_MILLIS = 5 * 60 * 1000;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Hot7WidgetProvider.context = context;
    }

    public static AppWidgetManager getAppWidgetManager() {
        return appWidgetManager;
    }

    public static void setAppWidgetManager(AppWidgetManager appWidgetManager) {
        Hot7WidgetProvider.appWidgetManager = appWidgetManager;
    }

    public static int getAppWidgetId() {
        return appWidgetId;
    }

    public static void setAppWidgetId(int appWidgetId) {
        Hot7WidgetProvider.appWidgetId = appWidgetId;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Rebuilding the PendingIntent with the same widget id as request code matches the one
        // setAlarm registered, so cancel removes exactly that widget's alarm.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int widgetId : appWidgetIds) {
            am.cancel(getRefreshPendingIntent(context, widgetId));
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        setAlarm(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        unsetAlarm(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Besides connectivity changes, only intents whose EXTRA_APPWIDGET_ID names a placed
        // instance are handled here. The framework's own update broadcast carries
        // EXTRA_APPWIDGET_IDS instead, so it reaches onUpdate through super.onReceive.
        if (widgetEnabled(context, intent) || ACTION_CONNECTIVITY_CHANGE.equals(intent.getAction())) {
            String action = intent.getAction();
            if (ACTION_DETAIL.equals(action)) {
                // The fill-in intent supplies the position; a missing extra falls back to item 0.
                int index = intent.getIntExtra(EXTRA_ITEM, 0);
                Intent detailIntent = new Intent(context, SplashActivity.class);
                detailIntent.putExtra(Hot7Activity.KEY_BROADCAST_INDEX, index);
                // NEW_TASK is needed because the activity is started from a receiver context, not
                // from an activity.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
            } else if (ACTION_CONNECTIVITY_CHANGE.equals(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
                // update only when switching from off to on
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // A null active network is treated as offline.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                boolean isWorkingOnError = false;
                // wasOnline starts false, so the first connectivity broadcast seen with a network
                // counts as coming online and triggers a fetch; going offline only records the
                // state.
                if (wasOnline && ni == null) {
                    wasOnline = false;
                } else if (!wasOnline && ni != null) {
                    wasOnline = true;
                    isWorkingOnError = true;
                }
                // An update broadcast refetches whatever the network state, while a connectivity
                // broadcast refetches only on the offline-to-online change.
                if (isWorkingOnError || action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                    appWidgetManager = AppWidgetManager.getInstance(context);
                    // Alarm and refresh-button intents name one widget, and a connectivity
                    // broadcast without that extra refreshes every placed instance.
                    int[] widgetIds = intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)
                            ? new int[]{intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)}
                            : appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass().getName()));
                    for (int widgetId : widgetIds) {
                        fetchData(context, appWidgetManager, widgetId);
                    }
                }
            }
        }
        // super still runs after the custom handling, so framework actions reach onUpdate,
        // onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // A null id array is skipped, and each id gets its own independent fetch.
        if (!(appWidgetIds == null)) {
            for (int widgetId : appWidgetIds) {
                fetchData(context, appWidgetManager, widgetId);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private boolean widgetEnabled(Context context, Intent intent) {
        // Returns true only when the intent names one of this provider's currently placed ids; a
        // missing extra defaults to -1 and yields false.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (widgetId != -1) {
            ComponentName widget = new ComponentName(context, getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
            for (int appWidgetId : appWidgetIds) {
                if (appWidgetId == widgetId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setAlarm(Context context) {
        ComponentName widget = new ComponentName(context, this.getClass().getName());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
        if (!(appWidgetIds == null)) {
            for (int i = 0; i < appWidgetIds.length; i++) {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME takes an absolute time since boot, so a trigger of 300000 ms is
                // already due once the device has been up longer than five minutes; the alarm then
                // repeats every five minutes and does not wake the device.
                am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                        TEST_UPDATE_PERIOD_MILLIS,
                        TEST_UPDATE_PERIOD_MILLIS, getRefreshPendingIntent(context, appWidgetIds[i]));
            }
        }
    }

    private PendingIntent getRefreshPendingIntent(Context context, int widgetId) {
        // Explicit intent to this provider, used both by the alarms and by the error layout's
        // refresh button; onReceive accepts it through widgetEnabled.
        Intent intent = new Intent(context, this.getClass());
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // PendingIntent matching ignores extras, so the widget id is the request code and each
        // widget id maps to its own PendingIntent.
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void unsetAlarm(Context context) {
        ComponentName widget = new ComponentName(context, this.getClass().getName());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
        if (!(appWidgetIds == null)) {
            for (int i = 0; i < appWidgetIds.length; i++) {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Uses the same request-code scheme as setAlarm, so each cancel matches one
                // widget's alarm.
                am.cancel(getRefreshPendingIntent(context, appWidgetIds[i]));
            }
        }
    }

    private void updateOnError(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews updateView = new RemoteViews(context.getPackageName(), getErrorLayout());
        updateView.setViewVisibility(R.id.loading_indicator, View.GONE);
        // The refresh button reuses the alarm's PendingIntent, so a tap starts an immediate
        // refetch of this widget.
        updateView.setOnClickPendingIntent(R.id.btn_refresh, getRefreshPendingIntent(context, appWidgetId));
        appWidgetManager.updateAppWidget(appWidgetId, updateView);
    }

    private void maybeUpdateOnError(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A failure after a successful load earlier the same day leaves the last list showing.
        if (isNewDate()) {
            updateOnError(context, appWidgetManager, appWidgetId);
        }
    }

    private static boolean isNewDate() {
        // True when nothing has loaded yet, or when the day of year of the last load differs from
        // today's; for example, a load on day 40 checked on day 41 returns true.
        boolean newDate = dataLoaded == null;
        if (!newDate) {
            GregorianCalendar prev = new GregorianCalendar();
            prev.setTime(dataLoaded);
            GregorianCalendar now = new GregorianCalendar();
            newDate = prev.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
        }
        return newDate;
    }

    private void fetchData(Context _context, AppWidgetManager _appWidgetManager, int _appWidgetId) {
        // Chains two asynchronous steps, channels and then the Hot7 list; the callback keeps its
        // own widget id, so fetches for different widgets each update their own instance.
        RestClient.getDefaultInstance(_context).fetchChannels(new Callback.ChannelsFetchedCallback() {

            private Context context;
            private AppWidgetManager appWidgetManager;
            private int appWidgetId;

            // Copies the arguments into the static fields and this callback's fields before the
            // request starts; the callbacks below read this callback's fields.
            public Callback.ChannelsFetchedCallback init(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
                setContext(context);
                setAppWidgetManager(appWidgetManager);
                setAppWidgetId(appWidgetId);
                this.context = context;
                this.appWidgetManager = appWidgetManager;
                this.appWidgetId = appWidgetId;
                return this;
            }

            @Override
            public void onChannelsFetched() {
                String.format("fetch Hot7, data loaded? %s", dataLoaded == null ? "null"
                        : new SimpleDateFormat(context.getString(R.string.db_date_format)).format(dataLoaded));
                Hot7Utils.fetchHot7(context, new Hot7Utils.FetchCallback() {
                    @Override
                    public void onBroadcastsFetched(ArrayList<Broadcast> broadcasts) {
                        // A null list fails the instanceof test and is replaced by an empty one,
                        // so updateWidget always gets a list.
                        if (!(broadcasts instanceof ArrayList)) {
                            if (broadcasts != null) {
                                broadcasts = new ArrayList<>(broadcasts);
                            } else {
                                broadcasts = new ArrayList<>();
                            }
                        }
                        // When more than seven arrive, only the last element is removed; for
                        // example, eight items become seven.
                        if (broadcasts.size() > 7) {
                            broadcasts.remove(broadcasts.size() - 1);
                        }
                        // Recording the load time means later errors on the same day keep this
                        // list instead of showing the error layout.
                        dataLoaded = new Date();
                        updateWidget(context, appWidgetManager, appWidgetId, broadcasts);
                    }

                    public void onError(Exception ex, int statusCode) {
                        // The error view is skipped when a reference is missing or the captured
                        // widget id is zero or negative.
                        if (!(context == null || appWidgetManager == null || appWidgetId <= 0)) {
                            maybeUpdateOnError(context, appWidgetManager, appWidgetId);
                        }
                    }
                }, true);
            }

            // A failed channel fetch takes the same error path as a failed Hot7 fetch.
            public void onError(Exception ex, int statusCode) {
                if (!(context == null || appWidgetManager == null || appWidgetId <= 0)) {
                    maybeUpdateOnError(context, appWidgetManager, appWidgetId);
                }
            }
        }.init(_context, _appWidgetManager, _appWidgetId));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateWidget(Context _context, AppWidgetManager appWidgetManager, int appWidgetId, ArrayList<Broadcast> broadcasts) {

        Bundle extras = new Bundle();
        // The list travels two ways: in the service intent, which a newly created factory reads,
        // and in the UPDATE_BROADCASTS broadcast, which an already registered factory picks up.
        extras.putParcelableArrayList(Hot7WidgetRemoteViewsFactory.EXTRA_BROADCASTS, broadcasts);

        Intent svcIntent = new Intent(_context, Hot7WidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        svcIntent.putExtra("customExtras", extras);

        Intent updateIntent = new Intent(Hot7WidgetRemoteViewsFactory.UPDATE_BROADCASTS);
        updateIntent.setPackage(_context.getPackageName());
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        updateIntent.putExtra("customExtras", extras);
        _context.sendBroadcast(updateIntent);

        // Setting the data to the intent's own URI form makes intents for different widget ids
        // unequal under Intent.filterEquals, so each widget binds its own factory.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews widgetView = new RemoteViews(_context.getPackageName(), R.layout.widget_hot7_layout);
        widgetView.setRemoteAdapter(appWidgetId, R.id.stack_view, svcIntent);
        // The empty view shows while the adapter reports zero items.
        widgetView.setEmptyView(R.id.stack_view, R.id.empty_view);

        Intent clickIntent = new Intent(_context, Hot7WidgetProvider.class);
        clickIntent.setAction(Hot7WidgetProvider.ACTION_DETAIL);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The same data URI keeps each widget's click template distinct, even though every
        // template uses request code 0 with FLAG_UPDATE_CURRENT.
        clickIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent detailPendingIntent = PendingIntent.getBroadcast(_context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Each item's fill-in intent adds EXTRA_ITEM to this template, and the merged broadcast
        // reaches onReceive as ACTION_DETAIL.
        widgetView.setPendingIntentTemplate(R.id.stack_view, detailPendingIntent);

        widgetView.setViewVisibility(R.id.loading_indicator, View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }

    private int getErrorLayout() {
        return R.layout.widget_hot7_loading_error_layout;
    }

}
