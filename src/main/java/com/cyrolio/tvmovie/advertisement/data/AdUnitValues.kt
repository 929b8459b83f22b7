/*
 * Gives callers one place to read ad unit paths: each property re-exposes the matching
 * SingleAdUnit constant from the AndroidAdUnits companion.
 */
package com.cyrolio.tvmovie.advertisement.data

object AdUnitValues {
    val hot7AdUnit = AndroidAdUnits.HOT7_AD_UNIT
    val programAdUnit = AndroidAdUnits.PROGRAM_AD_UNIT
    val broadcastAdUnit = AndroidAdUnits.BROADCAST_AD_UNIT
    val overviewAdUnit = AndroidAdUnits.OVERVIEW_AD_UNIT
    val newsAdUnit = AndroidAdUnits.NEWS_AD_UNIT
    val articleAdUnit = AndroidAdUnits.ARTICLE_AD_UNIT
    val searchAdUnit = AndroidAdUnits.SEARCH_AD_UNIT
    val rootAdUnit = AndroidAdUnits.ROOT_AD_UNIT
}
