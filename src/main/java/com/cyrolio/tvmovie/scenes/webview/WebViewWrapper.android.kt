/*
 * Embeds a web view obtained from WebViewCache for cacheKey in a box padded by values, and
 * overlays a centered spinner until the cache's load callback clears the remembered loading flag.
 */
package com.cyrolio.tvmovie.scenes.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun WebViewWrapper(
    input: WebViewInput,
    values: PaddingValues,
    modifier: Modifier,
    cacheKey: Pair<String, Int>,
) {
    val isLoading = remember { mutableStateOf(true) }
    // Remembered without a key, so it keeps the first input.sourceType; later changes to input do
    // not reach the cache call.
    val sourceType = remember { mutableStateOf(input.sourceType) }
    val containerModifier = modifier.padding(values)
    Box(modifier = containerModifier, contentAlignment = Alignment.TopStart) {
        // The cached web view hides the spinner once it reports that loading has finished
        AndroidView(factory = { context ->
            WebViewCache.getOrCreateWebViewState(cacheKey, context, sourceType.value) {
                isLoading.value = false
            }
        })
        when {
            isLoading.value -> {
                // Drawn after AndroidView, so the Box stacks it on top; 0.1f makes it a tenth of
                // the box width.
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxWidth(0.1f).align(alignment = Alignment.Center),
                    color = Theme.tintDefault,
                )
            }
        }
    }
}
