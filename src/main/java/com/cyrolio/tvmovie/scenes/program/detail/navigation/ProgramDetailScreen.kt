package com.cyrolio.tvmovie.scenes.program.detail.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailView
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewInput
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewModel

import kotlinx.datetime.Clock

class ProgramDetailScreen(
    private val input: ProgramDetailViewInput,
) : BaseScreen() {
    /**
     * The creation timestamp gives each screen instance its own key, even when two instances show
     * the same broadcast.
     */
    override val key: String = Clock.System.now().toString()

    @Composable
    override fun Content() {
        super.Content()

        // The broadcast id is used as view model key so that old view models are not reused for another broadcast.
        val viewModel = viewModel<ProgramDetailViewModel>(
            key = input.broadcast.id,
            initializer = { ProgramDetailViewModel(input) },
        )

        ProgramDetailView(viewModel)
    }
}
