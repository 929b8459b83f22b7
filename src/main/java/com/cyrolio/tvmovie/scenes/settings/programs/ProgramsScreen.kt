/*
 * Compose entry point for the programs settings screen. It builds a ProgramsViewModel from the
 * given input and hands it to ProgramsView to render.
 */
package com.cyrolio.tvmovie.scenes.settings.programs

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class ProgramsScreen(private val programsInput: ProgramsInput) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()
        // The factory runs only when no model exists yet for this owner, so recompositions reuse
        // the same model and ignore any new input.
        val viewModel = viewModel { ProgramsViewModel(programsInput) }
        ProgramsView(viewModel)
    }
}
