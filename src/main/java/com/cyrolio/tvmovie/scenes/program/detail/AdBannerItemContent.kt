/*
 * Shows the broadcast ad unit as one item of a lazy list, passing the detail view model's id as
 * its identifier key and the theme's section surface as its background.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.theme.Theme

class AdBannerItemContent(private val viewModel: ProgramDetailViewModel) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AdaBannerView(
            adUnit = AdUnitValues.broadcastAdUnit,
            identifierKey = viewModel.viewModelId,
            position = 10,
            backgroundColor = Theme.surfaceSection
        )
    }
}
