/*
 * Title and URL of a page, handed to GA4Tracker.pageView by trackScreenView.
 */
package com.cyrolio.tvmovie.tracking

data class PageTrackingInfo(val title: String, val url: String)
