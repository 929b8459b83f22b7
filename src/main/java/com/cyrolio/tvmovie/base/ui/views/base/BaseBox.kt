/*
 * Wraps content in a pull-to-refresh container when a refresh callback is supplied, and in a plain
 * Box otherwise, handing the same modifier and BoxScope content to either one.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * isRefreshing only matters on the pull-to-refresh branch; when onRefresh is null it is ignored.
 */
@Composable
fun BaseBox(
    isRefreshing: Boolean,
    onRefresh: (() -> Unit)?,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Pull-to-refresh is only offered when a refresh callback is given
    when {
        // The null check smart-casts onRefresh, so it can be passed on as a non-null callback.
        onRefresh != null -> PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier,
            content = content
        )

        else -> Box(
            modifier = modifier,
            content = content
        )
    }
}
