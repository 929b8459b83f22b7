/*
 * Describes what a web view shows, either raw HTML with a base URL or a URL, serializable both
 * ways.
 */
package com.cyrolio.tvmovie.scenes.webview

import kotlinx.serialization.Serializable

@Serializable
sealed class WebViewSourceType : java.io.Serializable {
    @Serializable
    data class Html(val html: String, val baseUrl: String = "") : WebViewSourceType()

    @Serializable
    data class Url(val url: String) : WebViewSourceType()
}
