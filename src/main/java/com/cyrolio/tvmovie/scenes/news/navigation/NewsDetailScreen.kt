/*
 * Shows one news item: the screen builds a detail view model from its input and hands it to the
 * detail view.
 */
package com.cyrolio.tvmovie.scenes.news.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.core.screen.ScreenKey
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.tvmovie.scenes.news.NewsDetailInput
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewModel
import com.cyrolio.tvmovie.scenes.news.views.NewsDetailView
import kotlinx.datetime.Clock

class NewsDetailScreen(private val input: NewsDetailInput): BaseScreen() {
    /**
     * The key includes the current time, so each instance gets a distinct key, even for the same
     * item.
     */
    override val key: ScreenKey = "NewsDetail_${Clock.System.now()}"

    @Composable
    override fun Content() {
        super.Content()

        // Keying by item id keeps one view model per news item within the same owner.
        val vm = viewModel(
            key = input.newsItem.id
        ) { NewsDetailViewModel(input) }

        NewsDetailView(vm)
    }
}
