/*
 * Hosts the favourites scene in root navigation: after the base content, it renders FavouritesView
 * with a view model made from the held input.
 */
package com.cyrolio.tvmovie.scenes.favourites.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.favourites.FavouritesInput
import com.cyrolio.tvmovie.scenes.favourites.FavouritesView
import com.cyrolio.tvmovie.scenes.favourites.FavouritesViewModel

class FavouritesScreen(private val input: FavouritesInput): BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // The initializer runs only when no instance is stored yet, so later recompositions reuse
        // the same view model.
        val model: FavouritesViewModel = viewModel(initializer = {
            FavouritesViewModel(input)
        })

        FavouritesView(viewModel = model)
    }
}
