/*
 * Extensions that pass one ScreenTrackingInfo to either tracker; the GA4 version adds a page view
 * only when page is set.
 */
@file:JvmName("ScreenTrackingInfoKt")

package com.cyrolio.tvmovie.tracking

fun IvwTracker.trackScreenView(info: ScreenTrackingInfo) {
    track(info.ivwCategory)
}

fun GA4Tracker.trackScreenView(info: ScreenTrackingInfo) {
    screenView(info.gaName, info.adZone, info.ivwCategory)
    info.page?.let { pageView(it.title, it.url) }
}
