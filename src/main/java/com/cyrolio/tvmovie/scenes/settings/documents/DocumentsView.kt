/*
 * Renders the legal-documents settings screen: a header with a close action and one card with
 * three entries for terms and conditions, data protection and the data protection manager.
 * DocumentsView connects a DocumentsViewModel to the screen. It sends the system back action to
 * the view model's back input, passes the view model the current lifecycle, and collects its UI
 * state and process state. DocumentsViewContent gets those values and callbacks. Each click both
 * runs the matching open callback and sends a TrackingData record through trackScreen.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun DocumentsView(viewModel: DocumentsViewModel) {

    // Enabled is fixed to true, so while this screen is composed every back press goes to the view
    // model's back input rather than to the navigator's default handling.
    BackHandler(true) {
        viewModel.input.onNavigateBack()
    }

    // Hands the current lifecycle to the view model's observer, so the view model is tied to the
    // lifecycle of whatever hosts this composable.
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Through
    // the delegate, each new UI state recomposes the content.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    // The process state is collected on the same lifecycle, so the container and the content stop
    // updating together when the screen is no longer started.
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // The process state goes in as a lambda, so the container reads the current value only when it
    // calls it, not when this call is made.
    BaseContainerView(
        1f,
        viewProcessState = { viewProcessState },
        content = {
            DocumentsViewContent(
                viewModel = viewModel,
                state = viewState,
                onNavigateBack = viewModel.input.onNavigateBack,
                onOpenConsentManager = viewModel::openConsentsManager,
                onOpenPrivacyPolicy = viewModel::openPrivacyPolicy,
                onOpenTermsAndConditions = viewModel::openTermsAndConditions
            )
        }
    )
}

/**
 * Takes the view model as well as the callbacks because each click also calls trackScreen on it.
 */
@Composable
fun DocumentsViewContent(
    viewModel: DocumentsViewModel,
    state: DocumentsViewState,
    onNavigateBack: () -> Unit,
    onOpenConsentManager: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onOpenTermsAndConditions: () -> Unit
) {
    // The close button uses the same back input as the system back handler, so both exits behave
    // the same.
    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = onNavigateBack,
    )
    // The column fills the remaining space and paints the theme surface background behind the
    // card.
    Column(modifier = Modifier
        .background(Theme.surfaceBackground)
        .fillMaxSize()
    ) {
        // All three TrackingData records use the same thirteen-argument pattern. They differ only
        // in the first, second and fifth values; the rest are "NotSet", "Settings" or false.
        SettingsCard {
            // For this entry the open callback runs first and the tracking call second.
            SettingsListItem(listItem = SettingsListItemType.NavigateItem(
                label = { Text(text = stringResource(id = R.string.settings_terms_and_conditions)) },
                onClick = {
                    onOpenTermsAndConditions()
                    viewModel.trackScreen(
                        trackingData = TrackingData(
                            "Settings_Terms_Of_Use",
                            "https://www.app.example/settings/terms&conditions",
                            "NotSet",
                            "Settings",
                            "Terms&Conditions",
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
                }
            ))
            // Only this item passes section explicitly. Its value matches the first
            // TrackingData argument.
            SettingsListItem(listItem = SettingsListItemType.NavigateItem(
                label = { Text(text = stringResource(id = R.string.settings_data_protection)) },
                onClick = {
                    onOpenPrivacyPolicy()
                    viewModel.trackScreen(
                        section = "Settings_Data_Protection",
                        trackingData = TrackingData(
                            "Settings_Data_Protection",
                            "https://www.app.example/settings/dataProtection",
                            "NotSet",
                            "Settings",
                            "DataProtection",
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
                }
            ))
            // Unlike the two entries above, this one is a DefaultItem and tracks before it calls
            // the consent manager callback, so the tracking call is made even if opening it leaves
            // the screen.
            SettingsListItem(listItem = SettingsListItemType.DefaultItem(
                label = { Text(text = stringResource(id = R.string.settings_data_protection_manager)) },
                onClick = {
                    viewModel.trackScreen(
                        trackingData = TrackingData(
                            "Settings_Behaviour",
                            "https://www.app.example/settings/dataProtectionManager",
                            "NotSet",
                            "Settings",
                            "DataProtectionManager",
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
                    onOpenConsentManager()
                }
            ))
        }
    }
}
