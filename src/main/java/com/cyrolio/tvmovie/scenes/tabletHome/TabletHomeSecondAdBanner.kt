package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.theme.Theme

@Composable
internal fun LazyItemScope.TabletHomeSecondAdBanner(viewModelId: String) {
    // Uses the same ad unit and identifier key as the broadcast-row banner. Position 2 keeps the two apart.
    AdaBannerView(
        adUnit = AdUnitValues.hot7AdUnit,
        identifierKey = viewModelId,
        position = 2,
        backgroundColor = Theme.surfaceBackground,
    )
}
