package com.cyrolio.tvmovie.advertising

import com.cyrolio.advertising.AdUnit

//article detail
val ARTICLE_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/article")
//program detail view
val BROADCAST_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/broadcast")
//hot 7
val HOT7_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/hot7")
//news detail view
val NEWS_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/news")
//overview live_tv
val OVERVIEW_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/overview")
//program overview
val PROGRAM_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/program")
//search
val SEARCH_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and/search")

/**
 * Parent path of every ad unit above, each of which adds one segment, such as "/article". BaseApp
 * passes it to the ad slot manager config.
 */
val ROOT_AD_UNIT = AdUnit("/NETWORK_CODE/tvmovie_and")
