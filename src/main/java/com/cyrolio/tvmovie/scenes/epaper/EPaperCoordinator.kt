/*
 * Starts the e-paper scene by building its input, wrapping it in an EPaperScreen, storing that as
 * rootView and returning it.
 */
package com.cyrolio.tvmovie.scenes.epaper

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.scenes.epaper.navigation.EPaperScreen

class EPaperCoordinator : BaseCoordinator() {
    override fun start(): BaseScreen {
        // The "Test" title here replaces the input's default.
        val input = EPaperInput("Test")
        rootView = EPaperScreen(input)
        return rootView
    }
}
