package com.cyrolio.tvmovie.data;

import com.cyrolio.tvmovie.rest.model.Channel;

/**
 * A strategy that handle the Storage and Retrieval of fetched TimeSpans.
 */
public interface TimeSpanStorageStrategy{

    /**
     * Check, if all Timespans are fetched
     *
     * @param channel  the user channels to check
     * @param t        an array of {@link TimeSpan} objects to check
     * @return true, if all timespan, false otherwise.
     */
    boolean isTimeSpansFetched(Channel[] channel,TimeSpan... t);

    /**
     * Register an fetched timespan with the storage.
     *
     * @param channels  the user channels that had been fetched
     * @param fetchedSpan an array of {@link TimeSpan} objects that has been fetched.
     */
    void registerTimeSpanFetched(Channel[] channels,TimeSpan... fetchedSpan);


    /**
     * The method will check if the details of an broadcast has been alread fetched.
     * @param broadcastId the id as long of the broadcast to be checked
     * @return true, if broadcast details is stored, false otherwise
     */
    boolean isBroadcastDetailsFetched(long broadcastId);


    /**
     * Register an fetched broadcast i
     * @param broadcastId the id as long of the broadcast to be set.
     */
    void registerBroadcastDetailsFetched(long broadcastId);
}
