package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.news.placeholder.NewsDetailViewPlaceholder
import com.cyrolio.tvmovie.scenes.program.detail.views.FullWidthSpacer

/**
 * Top-level values give every use the same lambda instance across recompositions, instead of a new
 * one each time.
 */
internal val lambda1: @Composable () -> Unit = {
    NewsDetailViewPlaceholder()
}

/**
 * These need a LazyItemScope receiver, so they can only be used as lazy list item content.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val lambda4: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}

internal val lambda5: @Composable LazyItemScope.() -> Unit = {
    FullWidthSpacer()
}
