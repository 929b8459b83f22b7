/*
 * Renders one banner ad as a list item. It passes the broadcast ad unit, the view model's id as
 * identifier key, position 1 and the section surface color to AdaBannerView.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.theme.Theme

/**
 * Holds only the view model, which is read for its id each time the item composes.
 */
class ProgramDetailAdBannerItem(
    private val viewModel: ProgramDetailViewModel,
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AdaBannerView(
            adUnit = AdUnitValues.broadcastAdUnit,
            identifierKey = viewModel.viewModelId,
            position = 1,
            backgroundColor = Theme.surfaceSection
        )
    }
}
