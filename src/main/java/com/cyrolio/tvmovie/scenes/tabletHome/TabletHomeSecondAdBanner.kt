package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView

@Composable
internal fun LazyItemScope.TabletHomeSecondAdBanner(viewModelId: String) {
    // Uses the same ad unit and entity id as the broadcast-row banner. Tag 2 keeps the two apart.
    AdaBannerView(
        adUnit = AdUnitValues.hot7AdUnit,
        entityId = viewModelId,
        tag = 2,
    )
}
