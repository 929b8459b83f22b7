/*
 * Shows the notification settings screen and wires it to NotificationsViewModel. NotificationsView
 * handles the side effects: it refreshes the notification state on each resume, routes the back
 * action, tracks the screen once, and collects the view model's state flows. It then passes that
 * state and the view model's callbacks to NotificationsViewContent. NotificationsViewContent is
 * stateless apart from the injected ConsentManager, and draws either the push options or a single
 * notice, depending on consent.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.cleverPush.TopicsChoiceDialog
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.launch

import org.koin.compose.koinInject

@Composable
fun NotificationsView(viewModel: NotificationsViewModel) {
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    val lifecycleOwner = LocalLifecycleOwner.current
    // The scope is bound to this composition and is cancelled when the screen leaves it, so a
    // pending launch below cannot outlive the view.
    val scope = rememberCoroutineScope()
    // Refresh the notification state every time the screen is resumed.
    DisposableEffect(lifecycleOwner) {
        // The effect is keyed on lifecycleOwner, so a new owner disposes the old observer and
        // registers a fresh one.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.getNotificationState()
        }
        // Adding the observer makes the lifecycle replay events up to its current state, so an
        // already resumed screen also gets ON_RESUME and fetches its state right away.
        scope.launch {
            lifecycleOwner.lifecycle.addObserver(observer)
        }
        // Removing the observer on dispose stops a departed screen from still calling
        // getNotificationState on later resumes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Back presses go to the view model's navigation callback, the same one the header's close
    // button uses.
    BackHandler(enabled = true) {
        viewModel.input.onNavigateBack()
    }

    // Keyed on Unit, so the screen is tracked once per entry into composition, not on
    // recomposition or on each resume.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            trackingData = TrackingData(
                "Settings_Notifications",
                "https://www.app.example/settings/notifications",
                "NotSet",
                "Settings",
                "Notifications",
                "NotSet",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet",
            )
        )
    }
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // These collections pause while the lifecycle is below STARTED and resume with the latest
    // value.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)

    // View model methods are passed as references, so the content composable holds no view model
    // and can be previewed or tested with plain lambdas.
    BaseContainerView(
        1f,
        viewProcessState = { viewProcessState },
        content = {
            NotificationsViewContent(
                state = viewState,
                onNavigateBack = viewModel.input.onNavigateBack,
                onPickedTopics = viewModel::pickTopics,
                onShowChangeTopics = viewModel::showChangeTopicsDialog,
                onHideChangeTopics = viewModel::hideChangeTopicsDialog,
                onNavigateToReminder = viewModel.input.onNavigateToReminder,
                onToggleButtonClicked = viewModel::toggleNotificationsState,
            )
        }
    )
}

@Composable
fun NotificationsViewContent(
    state: NotificationsViewState,
    onNavigateBack: () -> Unit,
    onPickedTopics: (List<String>) -> Unit,
    onShowChangeTopics: () -> Unit,
    onHideChangeTopics: () -> Unit,
    onNavigateToReminder: () -> Unit,
    onToggleButtonClicked: () -> Unit,
) {
    // ConsentManager comes from Koin at composition time, so the consent check below is re-read on
    // every recomposition of this content.
    val consentManager = koinInject<ConsentManager>()
    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = onNavigateBack,
    )
    Box {
        Column(
            modifier = Modifier.background(Theme.surfaceBackground).fillMaxSize()
        ) {
            SettingsCard {
                // Without push consent, the whole card is replaced by one informational item whose
                // click does nothing.
                if (consentManager.cleverPushAllowed()) {
                    SettingsListItem(
                        listItem = SettingsListItemType.SwitchItem(
                            label = { Text(text = stringResource(R.string.notifications_view_item_title_settings)) },
                            isSelected = state.notificationsEnabled,
                            onClick = onToggleButtonClicked,
                        )
                    )
                    // The topics entry appears only while notifications are on, so switching them
                    // off also hides it.
                    if (state.notificationsEnabled) {
                        SettingsListItem(
                            listItem = SettingsListItemType.DefaultItem(
                                label = { Text(text = stringResource(R.string.notifications_topics_title)) },
                                onClick = { onShowChangeTopics() },
                            )
                        )
                    }
                    SettingsListItem(
                        listItem = SettingsListItemType.NavigateItem(
                            label = { Text(text = stringResource(R.string.notifications_reminder_table_view_cell_center_caption_1)) },
                            onClick = { onNavigateToReminder() }
                        )
                    )
                } else {
                    SettingsListItem(
                        listItem = SettingsListItemType.DefaultItem(
                            label = { Text(text = stringResource(R.string.push_alert_title_no_notify)) },
                            onClick = { },
                        )
                    )
                }
            }
        }
        // The dialog is drawn after the Column inside the Box, so it overlays the list. It stays
        // visible while shouldChangeTopics is true, and dismissing it calls
        // hideChangeTopicsDialog.
        if (state.shouldChangeTopics) {
            TopicsChoiceDialog(
                topics = state.availableTopics,
                onDismiss = { onHideChangeTopics() },
                onTopicSelected = { selectedTopics -> onPickedTopics(selectedTopics) }
            )
        }
    }
}
