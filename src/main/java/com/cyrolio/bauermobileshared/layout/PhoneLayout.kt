/*
 * Shows the onboarding content until the user finishes it, then swaps in the main flow's tab
 * navigation inside a bottom sheet navigator. The onboarded flag is read from storage when the
 * layout is first composed and kept as Compose state. Finishing onboarding both recomposes into
 * the navigator and saves the flag. The tab navigator starts at the main flow's start tab, so
 * baseMainFlow must be assigned before the onboarded branch composes.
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
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import cafe.adriel.voyager.navigator.tab.TabDisposable
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.cyrolio.bauermobileshared.flow.baseMainFlow
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager

// Disposes the screens of all main flow tabs together with the navigator
private val phoneTabDisposable: @Composable (TabNavigator) -> Unit = {
    TabDisposable(it, baseMainFlow.tabs)
}

@Composable
fun PhoneLayout(
    onBoardingContent: @Composable (onFinished: () -> Unit) -> Unit,
    phoneContent: @Composable () -> Unit,
    backgroundColor: Color
) {
    // remember keeps the flag across recompositions, so storage is read only when this layout
    // first composes.
    var isOnboarded by remember { mutableStateOf(OnboardingStorageManager.isOnboarded()) }
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxSize().background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!isOnboarded) {
            onBoardingContent {
                // Setting isOnboarded recomposes straight into the main flow. Saving it as well
                // makes the next launch skip onboarding.
                isOnboarded = true
                OnboardingStorageManager.saveOnboardedStatus(true)
            }
        } else {
            ProvideNavigatorLifecycleKMPSupport {
                // Sheet drag gestures are disabled, so users cannot swipe a shown sheet away.
                BottomSheetNavigator(
                    sheetGesturesEnabled = false,
                ) {
                    // phoneContent runs inside both the bottom sheet navigator and the tab
                    // navigator, so it can reach either one.
                    TabNavigator(
                        tab = baseMainFlow.start(),
                        tabDisposable = phoneTabDisposable,
                    ) { phoneContent() }
                }
            }
        }
    }
}
