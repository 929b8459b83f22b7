/*
 * Common failure hook, where onError receives the exception and the failed request's ID.
 */
package com.cyrolio.tvmovie.data;

public interface ErrorCallback {

    public enum Error {
        WRONG_REQUEST_DATA,NOT_VALIDE_DATA,NO_CONNECTION,UNKNOWN
    }

    public void onError(Exception e, int requestId);
}
