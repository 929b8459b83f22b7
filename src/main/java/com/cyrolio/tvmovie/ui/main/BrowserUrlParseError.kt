/*
 * Logs a URL parse failure under the "main" tag, naming only the URL.
 */
package com.cyrolio.tvmovie.ui.main

import android.util.Log

private class BrowserUrlParseError(private val url:String) : (Throwable) -> Unit {
    override fun invoke(throwable : Throwable) {
        // The throwable is not passed to the log call.
        Log.e("main", "could not parse URL: $url")
    }
}
