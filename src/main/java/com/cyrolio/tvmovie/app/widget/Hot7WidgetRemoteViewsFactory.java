/*
 * Supplies the stack view's item views from a list of broadcasts. The list first comes in the
 * service intent's customExtras bundle, and a receiver registered in the constructor and removed
 * in onDestroy may later replace it with a list from an UPDATE_BROADCASTS broadcast. getViewAt
 * builds an item view through Hot7Utils only when the broadcast is flagged with new data or a
 * loaded placeholder image, caches it by position, and otherwise returns the cached view. The item
 * count is fixed at construction.
 */
package com.cyrolio.tvmovie.app.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.cyrolio.tvmovie.R;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.util.Hot7Utils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class Hot7WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private static final String TAG = Hot7WidgetRemoteViewsFactory.class.getName();

    public static final String EXTRA_BROADCASTS = TAG + ".extraBroadcasts";
    public static final String UPDATE_BROADCASTS = TAG + ".updateBroadcasts";

    private Context context;
    private int appWidgetId;
    /**
     * volatile so a list the receiver replaces is seen by getViewAt, which reads the field once
     * into a local.
     */
    private volatile java.util.List<Broadcast> broadcasts;
    /**
     * Static, so every factory instance shares it and any onDestroy clears it; getImages sizes it
     * on first use.
     */
    private static Bitmap[] images;
    /**
     * Set only in the constructor; a list the receiver swaps in later does not change it.
     */
    private int count = 0;
    /**
     * Per-position cache of built item views, allocated on the first getViewAt call.
     */
    private RemoteViews[] allRemoteViews = null;

    private Context mContext;
    private BroadcastReceiver mIntentListener;

    public Hot7WidgetRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        Bundle extras = intent.getBundleExtra("customExtras");
        try {
            // A missing customExtras bundle makes this call throw; the catch leaves the list null
            // and the count zero.
            this.broadcasts = extras.getParcelableArrayList(EXTRA_BROADCASTS);
        } catch (RuntimeException ex) {
        }
        this.count = broadcasts != null ? broadcasts.size() : 0;
        mContext = context;
        // Registering here rather than in onCreate makes the receiver live as soon as the factory
        // exists.
        setupIntentListener();
    }

    @Override
    public void onCreate() {
    }

    /**
     * Does nothing: list changes arrive only through the receiver, and the count keeps its
     * constructor value.
     */
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
        // Clears the list in place, drops the static images for every instance, and unregisters
        // the receiver.
        if (broadcasts != null) {
            broadcasts.clear();
        }
        images = null;
        allRemoteViews = null;
        teardownIntentListener();
    }

    @Override
    public int getCount() {
        return count;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = null;
        // The first call allocates the cache, and later calls start from the cached view at that
        // position, so an unflagged broadcast is served from the cache.
        if (allRemoteViews == null || allRemoteViews.length == 0) {
            allRemoteViews = new RemoteViews[count];
        } else {
            remoteViews = allRemoteViews[position];
        }
        // One read of the volatile field keeps this call on a single list, even if the receiver
        // swaps it meanwhile.
        final List<Broadcast> current = broadcasts;
        if (current != null && current.size() > 0 && position < current.size()) {
            final Broadcast broadcast = current.get(position);
            // Clearing hasNewData below means the next call rebuilds this view only if
            // hasPlaceholderImageLoaded is still set.
            if (broadcast != null && (broadcast.hasNewData || broadcast.hasPlaceholderImageLoaded)) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_hot_7_inner_layout);
                Bitmap[] images = getImages();
                Hot7Utils.getBroadcastView(context, broadcast, position, null, remoteViews, null, images);
                Bundle extras = new Bundle();
                // The position goes into the fill-in intent, so the provider's detail action knows
                // which item was tapped.
                extras.putInt(Hot7WidgetProvider.EXTRA_ITEM, position);
                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                remoteViews.setOnClickFillInIntent(R.id.root_layout_inner, fillInIntent);
                broadcast.hasNewData = false;
                current.set(position, broadcast);
                allRemoteViews[position] = remoteViews;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        } else {
            // An empty or too-short list yields a blank inner layout unless a view is cached for
            // the position.
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_hot_7_inner_layout);
            }
        }
        // Returns null for an unflagged broadcast with nothing cached; getLoadingView is null too,
        // so the default loading view appears.
        return remoteViews;
    }

    /**
     * Listens for updated broadcast lists and replaces the cached list when
     * one of the received broadcasts is not in it yet.
     */
    private void setupIntentListener() {
        if (mIntentListener == null) {
            mIntentListener = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final Bundle extras = intent.getBundleExtra("customExtras");
                    if (extras != null) {
                        final List<Broadcast> newBroadcasts = extras
                                .getParcelableArrayList(EXTRA_BROADCASTS);
                        if (newBroadcasts == null) {
                            return;
                        }
                        Boolean broadcastsChanged = false;
                        for (int i = 0; i < newBroadcasts.size(); i++) {
                            Boolean found = false;
                            // Broadcasts match by getId alone, and the first new id missing from
                            // the cached list triggers a full replacement; changed fields of an
                            // existing id are not noticed.
                            for (Broadcast broadcast : broadcasts != null ? broadcasts : new ArrayList<Broadcast>()) {
                                if (broadcast.getId() == newBroadcasts.get(i).getId()) {
                                    found = true;
                                    break;
                                }
                            }
                            // one of the broadcasts has changed
                            if (!found) {
                                broadcastsChanged = true;
                                break;
                            }
                        }
                        // replace the cached list
                        if (broadcastsChanged) {
                            broadcasts = new ArrayList<>(newBroadcasts);
                        }
                    }
                }
            };
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(UPDATE_BROADCASTS);
            // On TIRAMISU and later the receiver is not exported, so only this app's broadcasts,
            // which set the package on the sending side, reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mIntentListener, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mIntentListener, mIntentFilter);
            }
        }
    }

    private void teardownIntentListener() {
        // The null check and reset keep a second onDestroy from unregistering twice.
        if (mIntentListener != null) {
            mContext.unregisterReceiver(mIntentListener);
            mIntentListener = null;
        }
    }

    private Bitmap[] getImages() {
        if (images == null) {
            // Sized from the list at first use and kept afterwards, even if a later list is
            // longer.
            images = new Bitmap[broadcasts.size()];
        }
        return images;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id that hasStableIds declares.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
