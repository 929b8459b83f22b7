/*
 * Renders the program scene by creating a ProgramViewModel from its input and passing it to
 * ProgramView.
 */
package com.cyrolio.tvmovie.scenes.program.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.program.ProgramInput
import com.cyrolio.tvmovie.scenes.program.ProgramView
import com.cyrolio.tvmovie.scenes.program.ProgramViewModel

class ProgramScreen(private val input: ProgramInput) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()
        // The factory runs only when the owner holds no such instance yet, so recompositions reuse
        // it.
        val viewModel = viewModel {
            ProgramViewModel(programInput = input)
        }
        ProgramView(viewModel)
    }
}
