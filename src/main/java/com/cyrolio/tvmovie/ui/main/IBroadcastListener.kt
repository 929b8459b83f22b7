/*
 * Callback pair that reports either that data was saved or a failure.
 */
package com.cyrolio.tvmovie.ui.main

interface IBroadcastListener {
    fun onDataSaved()
    fun onError(e: Throwable)
}
