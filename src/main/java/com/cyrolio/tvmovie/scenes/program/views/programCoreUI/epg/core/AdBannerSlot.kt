/*
 * Renders one banner ad as an EPG list item by passing the program ad unit, the stored view model
 * id, the value 10 and the theme's surface background to AdaBannerView.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.theme.Theme

/** Ad banner shown as an item of the EPG list. */
internal class AdBannerSlot(
    private val viewModelId: String
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        AdaBannerView(
            AdUnitValues.programAdUnit,
            viewModelId,
            10,
            Theme.surfaceBackground
        )
    }
}
