package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.theme.Theme

private class ProgramDetailAdBannerItem(
    private val viewModel: ProgramDetailViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The screen id is the view model's id, and the section id is always 1 for this item.
        AdaBannerView(
            adUnitId = AdUnitValues.broadcastAdUnit,
            screenId = viewModel.viewModelId,
            sectionId = 1,
            color = Theme.surfaceSection
        )
    }
}
