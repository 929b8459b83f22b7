/*
 * Builds the settings screen and sends every user choice back to the view model. SettingsView
 * gives the view model the current context and lifecycle, collects its view-process state, records
 * a screen-tracking event once, and hands that state and the menu to BaseContainerView.
 * SettingsMenu draws a rounded card of options in a fixed order, with the build number below it.
 * Each option sends a SettingsItem to the callback taken from viewModel.input. The iOS-only option
 * and the debug-only option are added only when their conditions hold, and the log-sharing option
 * calls LoggerManager directly instead of going through the callback.
 */
package com.cyrolio.tvmovie.scenes.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.expectactuals.PlatformType
import com.cyrolio.tvmovie.base.expectactuals.platformType
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.base.utils.isDebug
import com.cyrolio.tvmovie.scenes.settings.components.SettingsOption
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.bell
import tvmovie.composeapp.generated.resources.calendar_done
import tvmovie.composeapp.generated.resources.file
import tvmovie.composeapp.generated.resources.file_textual
import tvmovie.composeapp.generated.resources.layout_list
import tvmovie.composeapp.generated.resources.link_new_tab
import tvmovie.composeapp.generated.resources.role_admin
import tvmovie.composeapp.generated.resources.status_info
import tvmovie.composeapp.generated.resources.upload

/**
 * The caller must pass the same view model instance on every recomposition, because this function
 * writes the context into it and hands it the lifecycle each time it runs.
 */
@Composable
fun SettingsView(viewModel: SettingsViewModel) {
    val context = LocalContext.current
    // Runs on every recomposition, so the context is set again each time, not just once.
    viewModel.context = context

    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED (its
    // default) and starts again when it returns, so the container does not update while the screen
    // is in the background.
    val viewProcessState = viewModel.viewProcessState
    val state = viewProcessState.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // The Unit key never changes, so the tracking call runs when this composable enters
    // composition, not on each recomposition. It runs again only if SettingsView leaves
    // composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            "Settings",
            trackingInfo = "TVMm_Einstellungen",
            segA = "Settings",
            trackingData = TrackingData(
                "Settings",
                "https://www.app.example/settings",
                "NotSet",
                "Settings",
                "",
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

    // State is passed as a lambda so the container reads the current value when it draws instead
    // of capturing a snapshot here.
    BaseContainerView(
        1.0f,
        { state.value },
        content = {
            val onSettingsItemClicked = viewModel.input.onSettingsItemClick
            SettingsMenu(viewModel, onSettingsItemClicked)
        },
    )
}

@Composable
fun SettingsMenu(
    viewModel: SettingsViewModel,
    onSettingsItemClicked: (SettingsItem) -> Unit,
) {
    // Padding comes before background in the modifier chain, so the 12dp margin stays outside the
    // surfaceBackground colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .background(Theme.surfaceBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Theme.surfaceSection,
        ) {
            // Only this inner option list scrolls. rememberScrollState keeps its position across
            // recompositions.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 16.dp
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The options appear in the same order as these calls. Each trailing lambda is the
                // click handler and only forwards one SettingsItem value.
                SettingsOption(
                    title = "PUR Abo werbefrei",
                    icon = Res.drawable.status_info,
                ) {
                    onSettingsItemClicked(SettingsItem.SUBSCRIPTION)
                }

                SettingsOption(
                    title = "Sender bearbeiten",
                    icon = Res.drawable.link_new_tab,
                ) {
                    onSettingsItemClicked(SettingsItem.PROGRAMS)
                }
                SettingsOption(
                    title = "Mitteilungen",
                    icon = Res.drawable.bell,
                ) {
                    onSettingsItemClicked(SettingsItem.NOTIFICATIONS)
                }
                SettingsOption(
                    title = "Darstellung",
                    icon = Res.drawable.layout_list,
                ) {
                    onSettingsItemClicked(SettingsItem.APPEARANCE)
                }
                // iCloud sync is only offered on iOS
                if (platformType == PlatformType.IOS) {
                    SettingsOption(
                        title = "iCloud Sync",
                        icon = Res.drawable.upload,
                    ) {
                        // The enum constant is used as I_COULD_SYNC, exactly as it is declared.
                        onSettingsItemClicked(SettingsItem.I_COULD_SYNC)
                    }
                }
                SettingsOption(
                    title = "Kalendereinträge",
                    icon = Res.drawable.calendar_done,
                ) {
                    onSettingsItemClicked(SettingsItem.CALENDAR)
                }
                SettingsOption(
                    title = "Kontaktformular",
                    icon = Res.drawable.file_textual,
                ) {
                    onSettingsItemClicked(SettingsItem.CONTACT)
                }
                SettingsOption(
                    title = "Impressum",
                    icon = Res.drawable.file,
                ) {
                    // Impressum is the only option that also records its own tracking event. The
                    // navigation callback runs first, then trackScreen runs in the same click.
                    onSettingsItemClicked(SettingsItem.IMPRESSUM)
                    // This call passes only trackingData. The screen name, trackingInfo and segA
                    // that SettingsView sets explicitly fall back to trackScreen's defaults here.
                    viewModel.trackScreen(
                        trackingData = TrackingData(
                            "Settings_Imprint",
                            "https://www.app.example/settings/impressum",
                            "NotSet",
                            "Settings",
                            "Impressum",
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
                SettingsOption(
                    title = "Datenschutz & Nutzungsbedingungen",
                    icon = Res.drawable.role_admin,
                ) {
                    onSettingsItemClicked(SettingsItem.DOCUMENTS)
                }

                // isDebug() is checked during composition, so builds where it returns false never
                // show this option.
                if (isDebug()) {
                    SettingsOption(
                        title = "Share internal app logs",
                        icon = Res.drawable.role_admin,
                    ) {
                        // This option bypasses onSettingsItemClicked and the view model and acts
                        // at once through LoggerManager.
                        LoggerManager.shareLog()
                    }
                }
            }
        }
        // The build number sits outside the Surface, so it is not part of the scrolling option
        // list. Its text is read from getBuildNumber() each time SettingsMenu recomposes.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            text = viewModel.getBuildNumber(),
            fontSize = 14.sp,
            fontFamily = Fonts.SourceSansPro(),
            color = Theme.neutralStrong,
            textAlign = TextAlign.Center
        )
    }
}
