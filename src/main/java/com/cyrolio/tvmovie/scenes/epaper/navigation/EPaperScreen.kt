/*
 * Wraps an EPaperInput in a navigable screen whose Content builds an EPaperViewModel from that
 * input and renders EPaperView with it.
 */
package com.cyrolio.tvmovie.scenes.epaper.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.epaper.EPaperInput
import com.cyrolio.tvmovie.scenes.epaper.EPaperView
import com.cyrolio.tvmovie.scenes.epaper.EPaperViewModel

class EPaperScreen(
    private val input: EPaperInput,
) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()
        val vm =
            viewModel<EPaperViewModel>(
                factory =
                    viewModelFactory {
                        // The factory runs only when no stored view model exists for the current
                        // owner, so later recompositions reuse the first instance built from
                        // input.
                        initializer { EPaperViewModel(input) }
                    },
            )
        EPaperView(vm)
    }
}
