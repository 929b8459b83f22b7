/*
 * Builds the tablet home screen by creating a home view model and a news view model from the
 * inputs the screen was built with, then passing both to TableHomeView.
 */
package com.cyrolio.tvmovie.scenes.tabletHome.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.home.HomeInput
import com.cyrolio.tvmovie.scenes.home.HomeViewModel
import com.cyrolio.tvmovie.scenes.news.NewsInput
import com.cyrolio.tvmovie.scenes.news.NewsViewModel
import com.cyrolio.tvmovie.scenes.tabletHome.TableHomeView

class TabletHomeScreen(
    private val homeInput: HomeInput,
    private val newsInput: NewsInput,
) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // viewModel returns any instance already stored under the current ViewModelStoreOwner for
        // this class, so the initializer and its captured input run only on first creation.
        val homeViewModel: HomeViewModel = viewModel(factory = viewModelFactory {
            initializer { HomeViewModel(homeInput) }
        })

        val newsViewModel: NewsViewModel = viewModel(factory = viewModelFactory {
            initializer { NewsViewModel(newsInput) }
        })

        TableHomeView(homeViewModel, newsViewModel)
    }
}
