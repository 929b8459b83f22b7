/*
 * Callbacks the channel presenter uses to show content or toggle progress.
 */
package com.cyrolio.tvmovie.ui.overview

interface OverviewChannelView {
  fun showContent()
  fun showProgress(show: Boolean)
}
