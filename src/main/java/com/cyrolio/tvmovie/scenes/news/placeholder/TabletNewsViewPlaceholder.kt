/*
 * Draws a tablet loading skeleton using ShimmerEffect blocks: five rows of two 90dp cards, then a
 * 250dp row of five 40dp squares. The function emits two Columns side by side in the caller's
 * scope rather than nesting one in the other, so the caller's layout decides where the small row
 * sits relative to the grid.
 */
package com.cyrolio.tvmovie.scenes.news.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect
import com.cyrolio.tvmovie.theme.Theme

/**
 * Placeholder for the tablet News View layout.
 *
 * Shows a two-column grid of shimmering cards followed by a centered row of small shimmering items.
 */
@Composable
fun TabletNewsViewPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the count is used: ten dummy values chunked by two give five rows. If the count
        // were odd, the last chunk would hold one value.
        List(10) { 0 }.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both Boxes carry weight 1f, so each card gets half of the row width left after
                // the 8dp gap.
                Box(modifier = Modifier.weight(1f)) {
                    ShimmerEffect(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(90.dp)
                            .clip(RoundedCornerShape(12.dp))
                    )
                }

                Box(modifier = Modifier.weight(1f)) {
                    // With ten values this is never null. For an odd count, the empty second Box
                    // would still take its weight, keeping the lone card at half width.
                    val secondItem = rowItems.getOrNull(1)
                    if (secondItem != null) {
                        ShimmerEffect(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(90.dp)
                                .clip(RoundedCornerShape(12.dp))
                        )
                    }
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.width(250.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceBetween spreads the free space: 250dp minus 5 × 40dp leaves 50dp, split into
            // four gaps of 12.5dp.
            repeat(5) {
                ShimmerEffect(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
            }
        }
    }
}
