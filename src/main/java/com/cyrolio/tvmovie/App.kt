package com.cyrolio.tvmovie

import androidx.compose.runtime.Composable
import com.cyrolio.bauermobileshared.flow.setBaseMainFlow
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.rootNavigation.RootNavigatorView
import com.cyrolio.bauermobileshared.rootNavigation.RootScreen
import com.cyrolio.bauermobileshared.rootNavigation.setPhoneBackgroundColor
import com.cyrolio.bauermobileshared.rootNavigation.setRootOnboardingContent
import com.cyrolio.bauermobileshared.rootNavigation.setRootPhoneContent
import com.cyrolio.bauermobileshared.rootNavigation.setRootTabletContent
import com.cyrolio.tvmovie.base.logic.MainFlow
import com.cyrolio.tvmovie.base.storage.ICloudManager
import com.cyrolio.tvmovie.theme.Theme
import com.cyrolio.tvmovie.ui.RootFullscreenView

/**
 * Assigned in MainActivity.onCreate before setContent, so invoking either before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var setStatusBarIconsToLight: () -> Unit
lateinit var setStatusBarIconsToDark: () -> Unit

var mainFlow = MainFlow()

@Composable
fun App() {
    // App() runs again on every recomposition, so this setup sequence, including initialize() and
    // sync(), is not once-only.
    setBaseMainFlow(mainFlow)
    LoggerManager.log("Composable App() - Application started running.")

    mainFlow.initialize()
    ICloudManager.sync()
    setRootPhoneContent { MainTabNavigatorView() }
    setRootTabletContent {  null }
    setRootOnboardingContent { OnboardingView() }
    setPhoneBackgroundColor { Theme.surfaceForeground }

    val rootScreen = RootScreen()

    // The trailing lambda reapplies the status bar icon style to match the current theme.
    RootNavigatorView(rootScreen) {
        Theme.updateStatusBarIcons()
    }
    RootFullscreenView()
}
