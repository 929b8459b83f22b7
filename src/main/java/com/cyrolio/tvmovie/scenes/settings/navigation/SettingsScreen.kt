/*
 * Wraps the settings view in a navigable screen. Its view model is built from the SettingsInput
 * passed in at construction.
 */
package com.cyrolio.tvmovie.scenes.settings.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.settings.SettingsInput
import com.cyrolio.tvmovie.scenes.settings.SettingsView
import com.cyrolio.tvmovie.scenes.settings.SettingsViewModel

class SettingsScreen(
    private val settingsInput: SettingsInput
) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()
        // The factory's initializer runs only when no SettingsViewModel is stored yet for this
        // owner. A stored model is reused, and a later settingsInput never reaches it.
        val model: SettingsViewModel = viewModel(
            factory = viewModelFactory {
                initializer { SettingsViewModel(settingsInput) }
            }
        )
        SettingsView(model)
    }
}
