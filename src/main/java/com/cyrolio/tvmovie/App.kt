/*
 * Connects this app to the shared root navigation on every composition of App. It makes this
 * module's MainFlow the shared baseMainFlow, initializes it and syncs storage. It fills the shared
 * phone, tablet and onboarding slots and the phone background color, then composes
 * RootNavigatorView and the fullscreen overlay. The status bar setters declared here are assigned
 * by MainActivity.
 */
package com.cyrolio.tvmovie

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolio.bauermobileshared.flow.baseMainFlow
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.bauermobileshared.rootNavigation.RootNavigatorView
import com.cyrolio.bauermobileshared.rootNavigation.RootScreen
import com.cyrolio.bauermobileshared.rootNavigation.phoneBackgroundColor
import com.cyrolio.bauermobileshared.rootNavigation.rootOnboardingContent
import com.cyrolio.bauermobileshared.rootNavigation.rootPhoneContent
import com.cyrolio.bauermobileshared.rootNavigation.rootTabletContent
import com.cyrolio.tvmovie.base.logic.MainFlow
import com.cyrolio.tvmovie.base.storage.ICloudManager
import com.cyrolio.tvmovie.onboarding.MainOnboardingView
import com.cyrolio.tvmovie.scenes.root.layouts.phone.PhoneAppScaffold
import com.cyrolio.tvmovie.scenes.root.layouts.tablet.TabletScaffold
import com.cyrolio.tvmovie.scenes.root.layouts.tablet.TabletScaffoldViewModel
import com.cyrolio.tvmovie.theme.Theme
import com.cyrolio.tvmovie.ui.RootFullscreenView

/**
 * Reading either setter before MainActivity.onCreate assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var setStatusBarIconsToLight: () -> Unit
lateinit var setStatusBarIconsToDark: () -> Unit

/**
 * Created once per process; App copies this same instance into baseMainFlow.
 */
var mainFlow = MainFlow()

@Composable
fun App() {
    baseMainFlow = mainFlow
    LoggerManager.log("Composable App() - Application started running.")

    mainFlow.initialize()
    ICloudManager.sync()
    // These shared slots are filled before RootNavigatorView is composed below.
    rootPhoneContent = { PhoneAppScaffold() }
    // viewModel {} ties TabletScaffoldViewModel to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same instance.
    rootTabletContent = { TabletScaffold(viewModel { TabletScaffoldViewModel() }) }
    rootOnboardingContent = { done -> MainOnboardingView(done) }
    phoneBackgroundColor = { Theme.surfaceForeground }

    RootNavigatorView(RootScreen()) {
        Theme.updateStatusBarIcons()
    }
    RootFullscreenView()
}
