/*
 * Places a Taboola ad view in the home list, giving it the list's scroll state and the view model
 * id as its instance identifier.
 */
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
    // Theme colours are passed as Long values and dark mode as a plain Boolean, each read at
    // composition.
    TaboolaAdViewWrapper(
        pageUrl = "https://www.magazine.example/",
        pageType = "home",
        state = scrollState,
        instanceIdentifier = viewModelId,
        backgroundColor = Theme.surfaceBackground.value.toLong(),
        tintColor = Theme.tintDefault.value.toLong(),
        isDarkMode = Theme.isDarkMode.value,
    )
}
