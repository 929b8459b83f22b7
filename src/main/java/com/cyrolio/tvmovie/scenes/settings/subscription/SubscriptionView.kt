/*
 * Renders the subscription settings screen and connects it to SubscriptionViewModel.
 * SubscriptionView intercepts back presses, tracks the screen and gives the view model the Android
 * context on first composition, then collects uiState and viewProcessState with lifecycle
 * awareness. It wraps SubscriptionViewContent in BaseContainerView and passes view model method
 * references as callbacks. SubscriptionViewContent stacks settings cards in a scrolling column:
 * purchase, a login card only when isIPad is reported, description and status. The purchase button
 * and the status card read SubscriptionManager.hasSubscribed directly rather than the view state.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.subscription.components.BauerPlusFrame
import com.cyrolio.tvmovie.scenes.settings.subscription.components.DescriptionFrame
import com.cyrolio.tvmovie.scenes.settings.subscription.components.PurchaseFrame
import com.cyrolio.tvmovie.scenes.settings.subscription.components.StatusFrame
import com.cyrolio.tvmovie.theme.Theme

import org.koin.compose.koinInject

@Composable
fun SubscriptionView(viewModel: SubscriptionViewModel) {
    // Every back press is consumed here and forwarded to onNavigateBack. The cast requires the
    // view model's input to be a SubscriptionInput, or it throws.
    BackHandler(enabled = true) {
        (viewModel.input as SubscriptionInput).onNavigateBack()
    }

    val context = LocalContext.current
    // Keyed on Unit, so tracking and setLocalContext run once per entry into composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            trackingData = TrackingData(
                "Settings_Purchase",
                "https://www.app.example/settings/purchase",
                "NotSet",
                "Settings",
                "Purchase",
                "NotSet",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet"
            )
        )
        // Runs after trackScreen returns, using the context captured from LocalContext during
        // composition.
        viewModel.setLocalContext(context)
    }

    // As a plain call in the composable body, this runs on every recomposition of
    // SubscriptionView.
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // Collection pauses while the lifecycle is below the default minimum state of STARTED, and
    // resumes with the latest value.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    val processState by viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)



    // processState is handed over as a lambda, so BaseContainerView reads the current value when
    // it needs it rather than a copy taken here.
    BaseContainerView(
        1f,
        viewProcessState = { processState },
        content = {
            SubscriptionViewContent(
                viewState,
                viewModel,
                (viewModel.input as SubscriptionInput).onNavigateBack,
                onSubscribe = viewModel::onSubscribe,
                onOpenImpressum = viewModel::onOpenImpressum,
                onOpenDataProtection = viewModel::onOpenDataProtection,
                onOpenAGB = viewModel::onOpenAGB,
            )
        }
    )
}

@Composable
fun SubscriptionViewContent(
    state: SubscriptionViewState,
    viewModel: SubscriptionViewModel,
    onNavigateBack: () -> Unit,
    onSubscribe: () -> Unit,
    onOpenImpressum: () -> Unit,
    onOpenDataProtection: () -> Unit,
    onOpenAGB: () -> Unit
) {
    // Resolved from the Koin container during composition.
    val deviceInfoProvider = koinInject<DeviceInfoProvider>()

    // Navigation bar
    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = onNavigateBack
    )

    // Content
    Column(
        modifier = Modifier
            .background(Theme.surfaceBackground)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Purchase section
        SettingsCard {
            // The button is enabled only while hasSubscribed is false, so a subscribed user cannot
            // start another purchase from here.
            PurchaseFrame(
                onSubscribe = onSubscribe,
                isButtonEnabled = !SubscriptionManager.hasSubscribed.value,
                onOpenImpressum = onOpenImpressum,
                onOpenDataProtection = onOpenDataProtection,
                onOpenAGB = onOpenAGB
            )
        }

        // Bauer+ for iPad
        if (deviceInfoProvider.get().isIPad) {
            // Login state comes from the view state, while login and logout call the view model
            // directly rather than going through this function's parameters.
            SettingsCard {
                BauerPlusFrame(
                    loggedIn = state.isUserLoggedIn,
                    onLogin = viewModel::onLogin,
                    onLogout = viewModel::onLogout
                )
            }
        }

        SettingsCard(content = { DescriptionFrame() })

        // Reads the same flag as the purchase button, so the status shows ad-free exactly when
        // that button is disabled.
        SettingsCard(content = { StatusFrame(appIsAdFree = SubscriptionManager.hasSubscribed.value) })
    }
}
