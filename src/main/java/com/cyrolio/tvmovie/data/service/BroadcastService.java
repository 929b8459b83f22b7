/*
 * Handles each incoming intent on the IntentService worker thread by deciding what to request from
 * the shared RestClient. Until ChannelManager holds user channels, every intent only triggers a
 * bouquet fetch, and its other extras are ignored. Once channels exist, a parcelled Broadcast
 * extra selects a single-broadcast fetch. Otherwise the start and end time extras choose between
 * the default set and an explicit interval. The integer request ID extra is passed unchanged into
 * every fetch, so results can be matched to the request.
 */
package com.cyrolio.tvmovie.data.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyrolio.tvmovie.data.ChannelManager;
import com.cyrolio.tvmovie.rest.RestClient;
import com.cyrolio.tvmovie.rest.model.Broadcast;

import java.util.Date;

/**
 * Fetches sets of broadcasts for a certain interval in background.
 */
public class BroadcastService extends IntentService {

    /**
     * Extra keys read by onHandleIntent and fetchBroadcasts; the two times are longs handed to new
     * Date(long), so they are epoch milliseconds.
     */
    public static final String INTENT_REQUEST_ID = "requestID";
    public static final String INTENT_START_TIME = "startTime";
    public static final String INTENT_END_TIME = "endTime";
    public static final String INTENT_BROADCAST = "broadcastID";
    public static final String INTENT_USE_AIR_TIME_END = "useAirTimeEnd";

    public BroadcastService(String name) {
        super(name);
    }

    public BroadcastService() {
        // The platform instantiates the service through this no-argument constructor; the string
        // becomes the worker thread's name.
        super(".data.service.BroadcastService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing request ID reads as 0.
        int requestId = intent.getIntExtra(INTENT_REQUEST_ID, 0);


        // Channels are checked first, so an intent that arrives before channels are loaded is used
        // up by the bouquet fetch and is not replayed here.
        if (!channelsFetched()) {
            fetchChannels(requestId);
        } else {

            Broadcast broadcast = intent.getParcelableExtra(INTENT_BROADCAST);
            if (broadcast != null) {
                RestClient.getDefaultInstance().fetchSingleBroadcast(broadcast, requestId);
            } else {
                fetchBroadcasts(intent, requestId);
            }
        }
    }

    //==============================================================================================
    // Data fetch
    //==============================================================================================

    private void fetchBroadcasts(Intent intent, int requestId) {
        long startTime_utc = 0;
        long endTime_utc = 0;
        boolean isStartEndTimesProvidedInAirTime = false;
        if (intent != null) {
            startTime_utc = intent.getLongExtra(INTENT_START_TIME, 0);
            endTime_utc = intent.getLongExtra(INTENT_END_TIME, 0);
            isStartEndTimesProvidedInAirTime = intent.getBooleanExtra(INTENT_USE_AIR_TIME_END, false);
        }
        
        // Both times equal to 0, which includes both extras being absent, means no interval was
        // given. For example, an intent carrying only requestId 5 leads to
        // fetchDefaultBroadcasts(5). If only one time is set, the other stays 0 and becomes the
        // epoch in the Date passed on.
        if (startTime_utc == 0 && endTime_utc == 0) {
            RestClient.getDefaultInstance(this).fetchDefaultBroadcasts(requestId);
        } else {
            RestClient.getDefaultInstance(this).fetchBroadcasts(new Date(startTime_utc), new Date(endTime_utc), isStartEndTimesProvidedInAirTime, null, requestId);
        }
    }

    //==============================================================================================
    // Channels fetch
    //==============================================================================================

    private void fetchChannels(int requestId) {
        RestClient.getDefaultInstance(this).fetchBouquetForStart(requestId);
    }

    private boolean channelsFetched() {
        // Only null counts as not fetched; an empty channel list counts as fetched.
        return ChannelManager.getDefaultInstance().getUserChannels() != null;
    }
}
