/*
 * Screen that builds a HomeViewModel from its input and renders HomeView with it.
 */
package com.cyrolio.tvmovie.scenes.home.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.home.HomeInput
import com.cyrolio.tvmovie.scenes.home.HomeView
import com.cyrolio.tvmovie.scenes.home.HomeViewModel

class HomeScreen(
    private val input: HomeInput
) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()
        // The factory lambda runs only when no HomeViewModel exists yet in the current
        // ViewModelStoreOwner, so input is read once and later recompositions reuse the same
        // instance.
        val viewModel: HomeViewModel = viewModel { HomeViewModel(input) }

        HomeView(viewModel)
    }
}
