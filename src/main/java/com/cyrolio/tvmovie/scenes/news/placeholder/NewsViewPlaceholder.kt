/*
 * Draws a fixed skeleton with no state or parameters: eight grey cards, 8 dp apart on the page
 * background. Each card has a shimmer block for the thumbnail beside a column of two shimmer bars.
 * It matches the shape of the loaded list, not its length.
 */
package com.cyrolio.tvmovie.scenes.news.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
 * Loading skeleton for the phone news list: rows shaped like NewsFeedItem, a thumbnail and two
 * title lines each.
 */
@Composable
fun NewsViewPlaceholder() {
    // The column does not scroll, so rows that do not fit the screen are cut off. The side padding
    // comes after the background, so the background still covers the full width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The row count is fixed at eight, whatever the list being loaded will hold.
        repeat(8) {
            // Clipped before the background and padded after it: the section colour fills the
            // rounded card, and the 12 dp inset keeps the shimmers off its edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Theme.surfaceSection)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same size as the feed's Thumbnail.
                ShimmerEffect(
                    modifier = Modifier
                        .width(96.dp)
                        .height(64.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                // 12 dp gap between the thumbnail block and the text bars.
                Spacer(modifier = Modifier.width(12.dp))
                // The column gets the width left over in the row, so fillMaxWidth in its bars
                // means that remainder, not the screen width.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Full-width bar for the first title line.
                    ShimmerEffect(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(RoundedCornerShape(4.dp))
                    )
                    // The second bar is 60% as wide, so the pair reads as a title wrapping onto a
                    // shorter second line.
                    ShimmerEffect(
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(16.dp)
                            .clip(RoundedCornerShape(4.dp))
                    )
                }
            }
        }
    }
}
