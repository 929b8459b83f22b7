/*
 * Holds composable lambdas as top-level values, initialised once and reused by reference: one
 * renders the news detail placeholder, the others a FullWidthSpacer in a lazy-list item scope.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.news.placeholder.NewsDetailViewPlaceholder
import com.cyrolio.tvmovie.scenes.program.detail.views.FullWidthSpacer

internal val detailPlaceholder: @Composable () -> Unit = {
    NewsDetailViewPlaceholder()
}

/**
 * Same body as the three dividers below; only the name marks its position.
 */
internal val dividerBelowMovieCard: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val dividerBelowTopBanner: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val dividerAboveBottomBanner: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val dividerAboveTaboola: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}
