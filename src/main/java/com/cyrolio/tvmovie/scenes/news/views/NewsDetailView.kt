package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.news.placeholder.NewsDetailViewPlaceholder
import com.cyrolio.tvmovie.scenes.news.views.components.AffiliateNotice

/**
 * One shared instance, so callers pass the same lambda on every recomposition.
 */
internal val placeholderLambda: @Composable () -> Unit = { NewsDetailViewPlaceholder() }
/**
 * LazyItemScope receiver lets this be passed straight to LazyListScope.item.
 */
internal val affiliateNoticeItemLambda: @Composable LazyItemScope.() -> Unit = { AffiliateNotice() }
