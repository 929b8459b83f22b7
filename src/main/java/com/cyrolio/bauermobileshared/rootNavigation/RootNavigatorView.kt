package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cafe.adriel.voyager.jetpack.ProvideNavigatorLifecycleKMPSupport
import cafe.adriel.voyager.navigator.Navigator
import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import org.koin.compose.koinInject

//this wrapper is used to allow a instance of the main root navigator through shared library
var rootNavigator: NavigatorWrapper = NavigatorWrapper()

@Composable
fun RootNavigatorView(
    rootScreen: RootScreen,
    onExecuteAfterNavigationChanges: () -> Unit
) {
    val deviceInfoProvider = koinInject<DeviceInfoProvider>()

    Box(contentAlignment = Alignment.TopStart) {
        ProvideNavigatorLifecycleKMPSupport {
            // The content lambda runs again on each recomposition, so rootNavigator is overwritten
            // with the current navigator every time. On iPad it is never assigned here and keeps
            // whatever it held before.
            Navigator(rootScreen, content = {
                //Store the last created navigator instance, to allow push from anywhere (not on iPad)
                if (!deviceInfoProvider.get().isIPad) { rootNavigator.setNavigator(it) }

                PlatformNavigatorAnimation(it,onExecuteAfterNavigationChanges)
            })
        }
    }
}
