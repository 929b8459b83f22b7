/*
 * Builds the tablet home screen from home and news inputs, whose callbacks forward a broadcast or
 * news item to the matching coordinator's navigation.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.scenes.home.HomeCoordinator
import com.cyrolio.tvmovie.scenes.home.HomeInput
import com.cyrolio.tvmovie.scenes.news.NewsCoordinator
import com.cyrolio.tvmovie.scenes.news.NewsInput
import com.cyrolio.tvmovie.scenes.tabletHome.navigation.TabletHomeScreen

class TabletHomeCoordinator: BaseCoordinator() {

    override fun start(): BaseScreen = TabletHomeScreen(
        HomeInput { broadcast -> HomeCoordinator.navigateToBroadcast(broadcast) },
        NewsInput { newsItem -> NewsCoordinator.navigateToNewsDetail(newsItem) }
    ).also {
        // Keeps the created screen in the inherited rootView, overwriting any earlier value on
        // each start call.
        rootView = it
    }
}
