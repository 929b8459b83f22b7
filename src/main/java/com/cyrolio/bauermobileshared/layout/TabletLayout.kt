/*
 * Applies the same onboarding gate as the phone layout, but without a bottom sheet navigator, so
 * tablet content runs only under the tab navigator. The onboarded flag is read from storage on
 * first composition and kept in Compose state. The finish callback sets the flag and saves it, so
 * the screen moves into navigation at once and skips onboarding on later launches. baseMainFlow
 * must be assigned before the navigation branch composes.
 */
package com.cyrolio.bauermobileshared.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.jetpack.ProvideNavigatorLifecycleKMPSupport
import cafe.adriel.voyager.navigator.tab.TabDisposable
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.cyrolio.bauermobileshared.flow.baseMainFlow
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager

// Disposes the screens of all main flow tabs together with the navigator
private val tabletTabDisposable: @Composable (TabNavigator) -> Unit = {
    TabDisposable(it, baseMainFlow.tabs)
}

@Composable
fun TabletLayout(
    onBoardingContent: @Composable (onFinish: () -> Unit) -> Unit,
    tabletContent: @Composable () -> Unit,
    backgroundColor: Color,
) {
    // remember keeps the flag across recompositions, so storage is read only when this layout
    // first composes.
    var isOnboarded by remember { mutableStateOf(OnboardingStorageManager.isOnboarded()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(color = backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only one branch is composed at a time, so the navigator is not created until onboarding
        // has finished.
        if (!isOnboarded) {
            onBoardingContent {
                isOnboarded = true
                OnboardingStorageManager.saveOnboardedStatus(true)
            }
        } else {
            ProvideNavigatorLifecycleKMPSupport {
                // The tab navigator starts at baseMainFlow's first tab; TabDisposable is given
                // all of baseMainFlow's tabs.
                TabNavigator(
                    baseMainFlow.start(),
                    tabDisposable = {
                        tabletTabDisposable(it)
                    },
                ) {
                    // tabletContent is composed inside the tab navigator, so it can reach that
                    // navigator as its current scope.
                    tabletContent()
                }
            }
        }
    }
}
