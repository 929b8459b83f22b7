/*
 * Draws a shimmer skeleton laid out like a channel list, with no state and no parameters.
 * ChannelListPlaceholder stacks ten copies of ChannelListCardPlaceholder in a column on the
 * surface background. Each card is a rounded row holding a square shimmer thumbnail, two shimmer
 * text bars and a three-segment shimmer bar.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ChannelListPlaceholder() {
    Column(
        modifier = Modifier.background(Theme.surfaceBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Display the placeholder item multiple times
        repeat(10) {
            // Each card adds 10dp of bottom padding, so this one spacer before the first card
            // gives the top edge the same 10dp gap that separates the cards.
            if (it == 0) Spacer(modifier = Modifier.height(10.dp))
            ChannelListCardPlaceholder()
        }
    }

}

/**
 * The horizontal and bottom padding come before clip and background in the modifier chain, so they
 * act as an outer margin: the rounded neutral card starts 10dp in from each side.
 */
@Composable
fun ChannelListCardPlaceholder() {

    // Define a single row placeholder similar to the channel list item structure
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .padding(horizontal = 10.dp)
            .clip(baseShapes.large)
            .fillMaxWidth()
            .background(Theme.neutralMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The card background has no inner start padding, so this spacer keeps the thumbnail 10dp
        // away from the card's rounded left edge.
        Spacer(modifier = Modifier.width(10.dp))

        // Image Placeholder
        ShimmerEffect(
            modifier = Modifier
                .size(40.dp)  // Square thumbnail
                .weight(0.1f)
                .clip(RoundedCornerShape(4.dp))
        )

        // Text placeholders
        Column(
            modifier = Modifier
                .weight(0.8f)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Title Placeholder
            ShimmerEffect(
                modifier = Modifier
                    .width(100.dp)
                    .height(15.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .padding(bottom = 4.dp)
            )

            // Status Placeholder
            ShimmerEffect(
                modifier = Modifier
                    .width(80.dp)  // Medium width for status text
                    .height(12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .padding(bottom = 4.dp)
            )

            // Progress Bar Placeholder
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .padding(bottom = 2.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weights 0.1, 0.8 and 0.1 split whatever width is left after the two 5dp
                // spacers. For example, a 200dp row leaves 190dp, giving segments of 19dp, 152dp
                // and 19dp.
                ShimmerEffect(
                    modifier = Modifier
                        .weight(0.1f)
                        .height(10.dp)
                        .clip(RoundedCornerShape(4.dp))
                )

                // This gap has a fixed width and is measured before the weighted segments, so it
                // stays 5dp at any row width.
                Spacer(modifier = Modifier.width(5.dp))

                ShimmerEffect(
                    modifier = Modifier
                        .weight(0.8f)
                        .height(10.dp)
                        .clip(RoundedCornerShape(4.dp))
                )

                // This matches the first gap, so the middle segment sits at the centre of the row.
                Spacer(modifier = Modifier.width(5.dp))

                // The end segment mirrors the first one at 0.1 weight, making the bar symmetric.
                ShimmerEffect(
                    modifier = Modifier
                        .weight(0.1f)
                        .height(10.dp)
                        .clip(RoundedCornerShape(4.dp))
                )

            }

        }
    }
}
