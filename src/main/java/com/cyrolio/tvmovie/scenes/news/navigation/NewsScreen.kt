/*
 * Shows the news list by creating a view model from the input and passing it to the news view.
 */
package com.cyrolio.tvmovie.scenes.news.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.news.NewsInput
import com.cyrolio.tvmovie.scenes.news.NewsView
import com.cyrolio.tvmovie.scenes.news.NewsViewModel

class NewsScreen(private val input: NewsInput): BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // With no key, the view model is looked up by its class, so the factory and the input are
        // used only when none exists yet.
        val vm = viewModel { NewsViewModel(input) }

        NewsView(vm)
    }
}
