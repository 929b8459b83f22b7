package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.cyrolio.tvmovie.scenes.webview.WebViewCache
import com.cyrolio.tvmovie.scenes.webview.WebViewSourceType

/**
 * Shows third-party embed content in a cached web view. A bare url (a YouTube iframe src) is
 * loaded as a page; anything else is loaded as html against the vendor's baseUrl.
 */
@Composable
fun EmbedContentView(
    embedHtml: String,
    ratio: Float,
    width: Dp,
    height: Dp,
    baseUrl: String,
    cacheKey: Pair<String, Int>,
    onContentLoaded: () -> Unit,
) {
    AndroidView(
        modifier = Modifier
            .width(width)
            .heightIn(min = height)
            .aspectRatio(1f / ratio),
        factory = { context ->
            val source = if (embedHtml.startsWith("http")) {
                WebViewSourceType.Url(embedHtml)
            } else {
                WebViewSourceType.Html(embedHtml, baseUrl)
            }
            WebViewCache.getOrCreateWebViewState(cacheKey, context, source, onContentLoaded)
        }
    )
}
