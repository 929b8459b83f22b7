package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.cyrolio.bauermobileshared.advertisment.ui.TaboolaAdViewWrapper
import com.cyrolio.tvmovie.theme.Theme

/**
 * Taboola ad unit item of the tablet home screen list.
 */
@Composable
internal fun LazyItemScope.TabletHomeTaboolaAd(scrollState: LazyListState, viewModelId: String) {
    // The same fixed URL is used for every entity id.
    val url = "https://www.magazine.example/"
    TaboolaAdViewWrapper(
        pageUrl = url,
        pageType = "home",
        state = scrollState,
        instanceIdentifier = viewModelId,
        longValue1 = Theme.surfaceBackground.value.toLong(),
        longValue2 = Theme.tintDefault.value.toLong(),
        isDarkMode = Theme.isDarkMode.value,
    )
}
