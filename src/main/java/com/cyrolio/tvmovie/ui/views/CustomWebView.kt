/*
 * WebView that enables JavaScript and DOM storage, defaults to UTF-8 text, turns off wide viewport
 * and overview mode, hides both scroll bars and appends a marker to its user agent.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.Context
import android.webkit.WebView

class CustomWebView (context: Context) : WebView(context) {

    init {
        with (settings) {
            defaultTextEncodingName = "utf-8"
            javaScriptEnabled = true
            loadWithOverviewMode = false
            useWideViewPort = false
            domStorageEnabled = true
            userAgentString += " AppContainer"
        }
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

}
