package com.cyrolio.tvmovie.data;

/**
 * A call back interface for observor.
 *
 */
public interface BroadcastContentObserver {

    /**
     * Is call when new data has been succesfull fetched.
     * @param requestID  the ResponeID of the request
     */
    void onBroadcastsChanged(int requestID);

    /**
     * Is call when an error occured while fetching the broadcasts.
     * @param exception
     * @param requestID the requestID of the request.
     */
    void onError(Exception exception, int requestID);
}
