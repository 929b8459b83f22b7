/*
 * Renders AppearanceView with a view model built from the screen's input.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class AppearanceScreen(private val appearanceInput: AppearanceInput): BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only when no AppearanceViewModel exists for this owner, so
        // recompositions reuse it.
        val viewModel = viewModel<AppearanceViewModel> {
            AppearanceViewModel(appearanceInput)
        }
        AppearanceView(viewModel = viewModel)
    }
}
