/*
 * Keeps one process-wide record of which broadcast time spans and broadcast details have been
 * fetched, and tells registered observers when that record changes. A TimeSpanStrategy chosen by
 * the device's memory class cuts each request into spans. Those spans are checked against, or
 * written into, an in-memory TimeSpanStorageStrategy built on the same strategy. The register
 * methods update the storage first and then call every observer with the request ID.
 */
package com.cyrolio.tvmovie.data;

import android.content.Context;

import com.cyrolio.tvmovie.rest.model.Channel;
import com.cyrolio.tvmovie.util.TvMovieUtils;

import java.util.ArrayList;

/**
 * A Data Cache Manager that collect information about fetche Data.
 * <p/>
 * than can be use to check if the specified TimeSpan are present.
 */
public class CacheManager {

    /**
     * Created on the first getDefaultInstance call, and the context passed on later calls is
     * ignored.
     */
    private static CacheManager instance;

    boolean  isBroadcastsFetched =false;
    boolean isPackagesFetched =false;
    /**
     * Observers are called in registration order, so one registered twice is called twice.
     */
    private ArrayList<BroadcastContentObserver> broadcastObservers = new ArrayList<BroadcastContentObserver>();


    private TimeSpanStrategy timeSpanStrategy;

    private TimeSpanStorageStrategy timeSpanStorage;


    public static CacheManager getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    private CacheManager(Context context) {
       if(TvMovieUtils.isLowMemDevice(context)){
            // for Low mem device get only half tvmovie Day
            timeSpanStrategy = new TimeSpanStrategyHalfTVDay();
        }else{
            timeSpanStrategy = new TimeSpanStrategyOneTVDay();
        }
        // The storage gets the same strategy, so its step to the next span matches how
        // getTimeSpans cuts ranges.
        timeSpanStorage = new TimeSpanStorageStrategyInMemory(timeSpanStrategy);
    }


    public TimeSpanStrategy getTimeSpanStrategy() {
        return timeSpanStrategy;
    }

    public boolean isPreFetched() {
        // Null user channels give false without consulting the storage.
        return  ChannelManager.getDefaultInstance().getUserChannels()!=null&&isPreFetched(ChannelManager.getDefaultInstance().getUserChannels());
    }

    public boolean isPreFetched(Channel[] channels) {
        return timeSpanStorage.isTimeSpansFetched(channels, timeSpanStrategy.getDefaultTimeSpans());
    }

    public boolean isBroadcastsFetched(Channel[] channels ,long startTime, long endTime) {
        TimeSpan[] timeSpans = timeSpanStrategy.getTimeSpans(startTime, endTime);
        return timeSpanStorage.isTimeSpansFetched(channels, timeSpans);
    }

    public void registerBroadcastsFetched(Channel[] channels,long startTime, long endTime, boolean usedAirtimeEnd, int requestID) {
        TimeSpan[] timeSpans = timeSpanStrategy.getTimeSpans(startTime, endTime);
        registerBroadcastsFetched(channels,usedAirtimeEnd,requestID,timeSpans);
    }

    public void registerBroadcastsFetched(Channel[] channels, boolean usedAirtimeEnd, int requestID, TimeSpan... timeSpans) {
        // The storage is updated before notifying, so an observer that calls isBroadcastsFetched
        // from its callback already sees these spans as fetched.
        timeSpanStorage.registerTimeSpanFetched(channels,timeSpans);

        for(BroadcastContentObserver observer:broadcastObservers){
            observer.onBroadcastsChanged(requestID);
        }
    }

    public boolean isBroadcastDetailsFetched(long broadcastId){
        return timeSpanStorage.isBroadcastDetailsFetched(broadcastId);
    };

    public void registerBroadcastDetailsFetched(long broadcastId,int requestID){
        timeSpanStorage.registerBroadcastDetailsFetched(broadcastId);
        for(BroadcastContentObserver observer:broadcastObservers){
            observer.onBroadcastsChanged(requestID);
        }
    };

    /**
     * Sends the failure to every observer with the request ID, so each can tell which request
     * failed.
     */
    public  void notifyErrorBroadcastFetchError(Exception e,int requestID){

    for(BroadcastContentObserver observer:broadcastObservers){
        observer.onError(e,requestID);
    }
   }

    public void registerBroadcastChangeObserver(BroadcastContentObserver observer) {
        broadcastObservers.add(observer);
    }

    public void unregisterBroadcastChangeObserver(BroadcastContentObserver observer) {
        broadcastObservers.remove(observer);
    }
}
