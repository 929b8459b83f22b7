/*
 * Coordinates the web view scene. start creates a screen with default input as its root view.
 * navigateToWebView pushes a new screen for a URL onto the root navigator, and that screen's close
 * action pops it. Both the push and the pop pass a lambda that refreshes the status bar icons.
 */
package com.cyrolio.tvmovie.scenes.webview

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.theme.Theme

class WebViewCoordinator() : BaseCoordinator() {

    override fun start(): BaseScreen {
        rootView = WebViewScreen(WebViewInput())
        return rootView
    }

    fun navigateToWebView(url: String) {
        val input = WebViewInput(
            sourceType = WebViewSourceType.Url(url),
            navBarColor = Theme.surfaceSection,
            onCloseAction = {
                rootNavigator.pop { Theme.updateStatusBarIcons() }
            }
        )

        val webViewScreen = WebViewScreen(input)
        rootNavigator.push(webViewScreen) { Theme.updateStatusBarIcons() }
    }
}
