/*
 * Renders the broadcast row of the tablet home list. Both inputs are lambdas that are called
 * during composition, so the loading state and the broadcast list are read only where this content
 * composes. Each card replaces its own accessibility tree with one German description and a click
 * action that reaches the same callback as a tap. A banner keyed by the view model id closes the
 * row.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.home.views.homecard.HomeCard
import com.cyrolio.tvmovie.scenes.home.views.placeholders.TabletHomeViewPlaceholder
import com.cyrolio.tvmovie.scenes.news.data.Teaser
import com.cyrolio.tvmovie.theme.Theme

/**
 * Broadcast row of the tablet home screen: a placeholder while loading, otherwise
 * a LazyRow with one card per broadcast followed by an ad banner.
 */
@Composable
internal fun LazyItemScope.TabletHomeBroadcastsContent(
    isHomeLoading: () -> Boolean,
    broadcasts: () -> List<Teaser>,
    onBroadcastClick: (Teaser) -> Unit,
    viewModelId: String,
) {
    // While loading, only the placeholder shows, and no cards or banner are composed.
    if (isHomeLoading()) {
        TabletHomeViewPlaceholder()
    } else {
        // With 16 dp at each end and 6 dp gaps, the first two cards end at 16 + 350 + 6 + 350 =
        // 722 dp along the row.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (broadcast in broadcasts()) {
                item {
                    HomeCard(
                        modifier = Modifier
                            .width(350.dp)
                            .height(300.dp)
                            .clearAndSetSemantics {
                                // Only the start of the simplified time pair is used; the end time
                                // is passed because the helper takes both values.
                                val (startDate, _) = TimeUtils.simplifyDateTimeForTimes(
                                    broadcast.airTime!!,
                                    broadcast.airTimeEnd!!
                                )
                                // clearAndSetSemantics drops the card's own child semantics, so
                                // screen readers treat the whole card as one button.
                                role = Role.Button
                                contentDescription = "Sendung ${broadcast.titleLong}, läuft auf Kanal ${broadcast.channelLogo?.imageAltText}, beginnt heute um ${startDate}.“"
                                // Returning true reports the accessibility action as handled; it
                                // calls the same callback as the card's onClick.
                                onClick(label = "Detaillierte Sendeinformationen anzeigen.") {
                                    onBroadcastClick(broadcast)
                                    true
                                }
                            },
                        padding = PaddingValues(),
                        element = broadcast,
                        onClick = { onBroadcastClick(broadcast) },
                    )
                }
            }
            // The banner is always the last item, even when there are no broadcasts. Position 1 tells
            // it apart from the second banner.
            item {
                AdaBannerView(
                    adUnit = AdUnitValues.hot7AdUnit,
                    identifierKey = viewModelId,
                    position = 1,
                    backgroundColor = Theme.surfaceBackground,
                )
            }
        }
    }
}
