/*
 * Builds the contact settings screen: ContactView connects a ContactViewModel to the stateless
 * ContactViewContent, which draws a header bar above a scrollable card holding ContactForm. On
 * first composition it sends a screen-tracking event and passes the Android context to the view
 * model. It also binds the view model to the lifecycle and collects its UI state and process state
 * with lifecycle awareness. Field edits, submit, term clicks and policy links return through
 * ContactViewContentHandlers as view model method references, so the content composables keep no
 * state of their own.
 */
package com.cyrolio.tvmovie.scenes.settings.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.contact.components.ContactForm
import com.cyrolio.tvmovie.scenes.settings.contact.data.ContactViewContentHandlers
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ContactView(viewModel: ContactViewModel) {
    // System back is always intercepted and sent to the same onNavigateBack as the header.
    BackHandler(enabled = true) { viewModel.input.onNavigateBack() }

    val context = LocalContext.current
    // Keyed on Unit, this block runs once each time ContactView enters composition, not on
    // recomposition, so the tracking call is not repeated on state changes; setLocalContext runs
    // after trackScreen in the same coroutine.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            section = "Settings_Contact",
            trackingData = TrackingData(
                "Settings_Contact",
                "https://www.media-portal.example/settings/contact",
                "NotSet",
                "Settings",
                "Contact",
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
        viewModel.setLocalContext(context)
    }
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Kept as a State object rather than a delegate, so uiState is read only inside the content
    // lambda below.
    val viewState =
        viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    // Passed to BaseContainerView as the lambda { viewProcessState }, so the container reads the
    // current value when it calls the lambda.
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)

    BaseContainerView(
        1f,
        { viewProcessState },
        content = {
            val state = viewState.value
            val onNavigateBack = viewModel.input.onNavigateBack
            ContactViewContent(
                state = state,
                handlers = ContactViewContentHandlers(
                    onNameChanged = viewModel::setName,
                    onEmailAddressChanged = viewModel::setEmailAddress,
                    onSubjectChanged = viewModel::setSubject,
                    onMassageChanged = viewModel::setMessage,
                    onTermClick = viewModel::onTermClick,
                    onNavigateBack = onNavigateBack,
                    onSubmit = viewModel::submitContactForm,
                    onOpenPrivacyPolicy = viewModel::onOpenPrivacyPolicy,
                    onOpenTermsAndConditions = viewModel::onOpenTermsAndConditions
                )
            )
        }
    )
}

/**
 * Takes only plain state and a handlers bundle, so it can be composed without a view model.
 */
@Composable
fun ContactViewContent(
    state: ContactViewState,
    handlers: ContactViewContentHandlers
) {
    // The close button uses the same onNavigateBack as the system back handler, so both exits
    // behave the same.
    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = handlers.onNavigateBack
    )
    Column(
        modifier = Modifier
            .background(Theme.surfaceBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scrolling is enabled so a form taller than the screen can still be reached.
        SettingsCard(
            scrollable = true
        ) {
            ContactForm(
                state = state,
                handlers = handlers
            )
        }
    }
}
