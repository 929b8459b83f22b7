/*
 * Hosts the search scene: after the base screen content, it gets a SearchViewModel seeded with the
 * screen's SearchInput and hands it to SearchView.
 */
package com.cyrolio.tvmovie.scenes.search.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.search.SearchInput
import com.cyrolio.tvmovie.scenes.search.SearchView
import com.cyrolio.tvmovie.scenes.search.SearchViewModel

class SearchScreen(private val input: SearchInput) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only while no SearchViewModel is stored for this owner; later
        // recompositions get the stored instance, so input is read only once.
        val viewModel: SearchViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    SearchViewModel(input)
                }
            }
        )

        SearchView(viewModel)
    }
}
