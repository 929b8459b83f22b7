/*
 * Logs a URL parse failure under the "main" tag, including the URL and the throwable.
 */
package com.cyrolio.tvmovie.ui.main

import android.util.Log

private class LogUrlParseError(private val url:String) : (Throwable) -> Unit {
    override fun invoke(it : Throwable) {
        Log.e("main", "could not parse URL: $url", it)
    }
}
