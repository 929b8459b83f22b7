package com.cyrolio.tvmovie.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.cyrolio.tvmovie.data.contentprovider.Contract;
import com.cyrolio.tvmovie.data.filter.BroadcastFilter;
import com.cyrolio.tvmovie.data.filter.BroadcastFilters;
import com.cyrolio.tvmovie.data.service.BroadcastService;
import com.cyrolio.tvmovie.rest.model.Broadcast;
import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.TextUtils;

import java.util.Date;
import java.util.List;

/**
 * A Helper Class tha provide simple methods to get/fetched Broadcast information.
 * <p>
 * Those Method will make sure, that the information are available locally by automatical fetching
 * non local date. So a {@link CursorLoader} get always return the same Results, indepndent if the information was stored locally.
 */
public class BroadcastHelper {

    /**
     * Shared by all BroadcastHelper instances. generateRequestID never returns 0, so a requestID
     * of 0 means no fetch was started.
     */
    private static int globalRequestID = 0;

    /**
     * Fetch Broadcast associated with the default TimeSpans from {@link CacheManager}.
     *
     * @param context  the applicationContext that should be used for fetching and send the BroadcastService.
     * @return a Cursor Loader that querry the Broadcast table from the database
     */
    public CursorLoaderWrapper getDefaultBroadcasts(Context context) {
        // The default spans must be non-empty and in time order. The range runs from the first
        // span's start to the last span's end.
        TimeSpan[] defaultTimeSpans = CacheManager.getDefaultInstance(context).getTimeSpanStrategy().getDefaultTimeSpans();
        return getBroadcasts(context, defaultTimeSpans[0].getStartTime(), defaultTimeSpans[defaultTimeSpans.length - 1].getEndTime(), true,new BroadcastFilters());
    }


    /**
     * Converts both Dates to epoch milliseconds and delegates.
     */
    public CursorLoaderWrapper getBroadcasts(final Context context, Date startTime, Date endTime, boolean useAirtimeEnd,BroadcastFilters filters) {
        return getBroadcasts(context, startTime.getTime(), endTime.getTime(), useAirtimeEnd,filters);
    }

    /**
     * Fetch Broadcast between two given timestamps.
     *
     * @param context    the applicationContext that should be used for fetching and send the BroadcastService.
     * @param startTime  begin of the request timespan
     * @param endTime    end of the timespan
     * @param useAirTimeEnd passed on to the BroadcastService with the request.
     * @param filters    a List of filter that will we applied to the query.
     * @return CursorLoaderWrapper that query the Broadcast table from the database
     */
    public CursorLoaderWrapper getBroadcasts(final Context context, long startTime, long endTime, boolean useAirTimeEnd,BroadcastFilters filters) {
        Channel[] channels =  ChannelManager.getDefaultInstance().getUserChannels();
            int requestID=0;

        // If any span of the range is not recorded for the user's channels, a background fetch
        // starts under a new request ID. The loader is returned straight away in either case and
        // shows the rows already stored.
        if (!CacheManager.getDefaultInstance(context).isBroadcastsFetched(channels, startTime, endTime)) {
            requestID= generateRequestID();
            Intent service = new Intent(context, BroadcastService.class);
            // These extra keys are the names BroadcastService is started with. Keep them in step
            // with the service.
            service.putExtra("startTime", startTime);
            service.putExtra("endTime", endTime);
            service.putExtra("useAirTimeEnd", useAirTimeEnd);
            service.putExtra("requestID",requestID);
            context.startService(service);
        }

        List<String> selectionStrings = filters.getSelectionStrings();
        List<String> selectionArgs = filters.getSelectionArgs();
        // Each filter clause is put in parentheses and the clauses are ANDed. For example, ["a =
        // ?", "b > ?"] gives "( a = ? ) AND ( b > ? )". The args must follow the placeholders in
        // the same order.
        String where = "( " + TextUtils.join(" ) AND ( ", selectionStrings) + " )";
        String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);
        // The sort order names the broadcasts and broadcast_position tables. It depends on the
        // provider's query for this URI exposing both.
        CursorLoader cursorLoader = new CursorLoader(context, Contract.Broadcasts.contentBroadcastUri, Contract.Broadcasts.DEFAULT_PROJECTION, where, args, "broadcasts.airtime ASC, broadcast_position.channelpos ASC, broadcasts.channelid ASC");
        return new CursorLoaderWrapper(cursorLoader,requestID);

    }


    /**
     * Return an CursorLoader that query all Broadcasts from the Database with the status 'is_favorite' set to 1
     *
     * @param context the applicationContext that should be used.
     */
    public CursorLoader getFavoriteBroadcasts(final Context context) {

        BroadcastFilters filters = new BroadcastFilters();
        filters.add(new BroadcastFilter(true));
        List<String> selectionStrings = filters.getSelectionStrings();
        List<String> selectionArgs = filters.getSelectionArgs();
        String where = "( " + TextUtils.join(" ) AND ( ", selectionStrings) + " )";
        String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);
        return new CursorLoader(context, Contract.Broadcasts.contentBroadcastUri, Contract.Broadcasts.DEFAULT_PROJECTION, where, args, "broadcasts.airtime ASC, broadcast_position.channelpos ASC, broadcasts.channelid ASC");
    }

    /**
     * Check if the user is the local localDatabase as a favorite
     *
     * @param context
     * @return true, if the user has favorites, false otherwise.
     */
    public boolean hasFavorites(final Context context) {
        CursorLoader favoriteBroadcasts = getFavoriteBroadcasts(context);
        // loadInBackground runs the query on the calling thread, so this blocks. Only the count is
        // used, and the cursor is closed here.
        Cursor cursor=favoriteBroadcasts.loadInBackground();
        boolean hasFavorites = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return hasFavorites;
    }



    /**
     * Starts a detail fetch if this broadcast is not yet recorded, then queries at once on the
     * calling thread. The caller owns the returned cursor and must close it. ContentResolver.query
     * may return null.
     */
    public CursorWrapper getSingleBroadcastDetails(final Context context, Broadcast broadcast) {
        int requestID=0;
        boolean isFetched=CacheManager.getDefaultInstance(context).isBroadcastDetailsFetched(broadcast.getId());
        if(!isFetched){
            requestID = generateRequestID();
            Intent fetchBroadcastDetailsService = new Intent(context,BroadcastService.class);
            // The whole Broadcast is passed under the "broadcastID" key. This only compiles
            // because Broadcast is Parcelable or Serializable.
            fetchBroadcastDetailsService.putExtra("broadcastID",broadcast);
            fetchBroadcastDetailsService.putExtra("requestID",requestID);
            context.startService(fetchBroadcastDetailsService);
        }



        Cursor cursor = context.getContentResolver().query(Contract.Broadcasts.contentBroadcastUri, Contract.Broadcasts.DEFAULT_PROJECTION, "_id = ?", new String[]{Long.toString(broadcast.getId())}, "broadcasts.airtime ASC, broadcast_position.channelpos ASC, broadcasts.channelid ASC");
        return new CursorWrapper(cursor,requestID);
    }

    /**
     * Pre-increment makes the first ID 1. After Integer.MAX_VALUE the counter wraps to negative
     * values.
     */
    private int generateRequestID() {
        return ++globalRequestID;
    }

    public boolean isPrefetched(Context context) {
        return CacheManager.getDefaultInstance(context).isPreFetched();
    }

    public boolean isBroadcastsFetched(Context context, Date startDate, Date endDate) {
        return isBroadcastsFetched(context,ChannelManager.getDefaultInstance().getUserChannels(),startDate,endDate);
    }

    public boolean isBroadcastsFetched(Context context, Channel[] channels, Date startTime, Date endTime) {
        return CacheManager.getDefaultInstance(context).isBroadcastsFetched(channels,startTime.getTime(),endTime.getTime());
    }

    public void registerBroadcastChangeObserver(Context context,BroadcastContentObserver observer) {
       CacheManager.getDefaultInstance(context).registerBroadcastChangeObserver(observer);
    }

    public void unregisterBroadcastChangeObserver(Context context,BroadcastContentObserver observer) {
        CacheManager.getDefaultInstance(context).unregisterBroadcastChangeObserver(observer);
    }


    /**
     * Pairs the loader with the request ID of the fetch it triggered, or 0 if nothing was fetched.
     */
    public static class CursorLoaderWrapper{
        public CursorLoader cursorLoader;
        public int requestID;


        public CursorLoaderWrapper(CursorLoader cursorLoader,int requestID){

            this.cursorLoader=cursorLoader;
            this.requestID=requestID;
        }
    }

    public static class CursorWrapper{
        public Cursor cursor;
        public int requestID;

        public CursorWrapper(Cursor cursor, int requestID){

            this.cursor=cursor;
            this.requestID=requestID;
        }
    }
}
