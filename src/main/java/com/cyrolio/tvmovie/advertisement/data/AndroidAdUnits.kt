/*
 * Defines each screen's ad unit as a companion constant, all sharing one network and app path
 * prefix, which AdUnitValues then re-exposes.
 */
package com.cyrolio.tvmovie.advertisement.data

class AndroidAdUnits {
    companion object {
        // Full ad unit paths are written out for each unit.
        val HOT7_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/homepage")
        val PROGRAM_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/program")
        val BROADCAST_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/broadcast")
        val OVERVIEW_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/overview")
        val NEWS_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/news")
        val ARTICLE_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/article")
        val SEARCH_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and/search")
        /**
         * The root unit is the shared prefix itself, with no screen segment after it.
         */
        val ROOT_AD_UNIT = SingleAdUnit("/AD_MANAGER_NETWORK_CODE/tvmovie_and")
    }
}
