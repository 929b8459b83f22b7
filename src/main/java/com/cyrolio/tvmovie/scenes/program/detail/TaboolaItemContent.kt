/*
 * Shows the Taboola ad feed as a lazy list item, passing it the page details, the detail view
 * model's id and the current theme colors and dark mode flag. The scroll state comes from the
 * constructor, not the item scope, so the caller decides which list's state the feed receives.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.cyrolio.bauermobileshared.advertisment.ui.TaboolaAdViewWrapper
import com.cyrolio.tvmovie.theme.Theme

class TaboolaItemContent(
    private val scrollState: LazyListState,
    private val viewModel: ProgramDetailViewModel
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Theme values are read on each composition, so the feed gets the colors current at the
        // latest recomposition.
        TaboolaAdViewWrapper(
            pageUrl = "https://www.broadcast-guide.example/guide",
            // The classic feed's own default page type
            pageType = "article",
            state = scrollState,
            instanceIdentifier = viewModel.viewModelId,
            backgroundColor = Theme.surfaceSection.value.toLong(),
            tintColor = Theme.tintDefault.value.toLong(),
            isDarkMode = Theme.isDarkMode.value
        )
    }
}
