/*
 * Keeps one composable lambda, created once with the object, that just draws NewsViewPlaceholder.
 */
package com.cyrolio.tvmovie.scenes.news

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.news.placeholder.NewsViewPlaceholder

internal object ComposableSingletonsNewsView {
  val newsViewPlaceholderLambda: @Composable () -> Unit = @Composable {
    NewsViewPlaceholder()
  }
}
