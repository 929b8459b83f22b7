/*
 * Holds one screen's GA4 name, IVW category, and optional ad unit and page, read by
 * trackScreenView.
 */
package com.cyrolio.tvmovie.tracking

import com.cyrolio.advertising.AdUnit

data class ScreenTrackingInfo(
    val gaName: String,
    val ivwCategory: String,
    val adZone: AdUnit? = null,
    val page: PageTrackingInfo? = null
)
