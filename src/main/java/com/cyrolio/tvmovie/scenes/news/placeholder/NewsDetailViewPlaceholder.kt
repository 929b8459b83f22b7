/*
 * Draws a static loading skeleton for a news detail screen, taking no parameters and holding no
 * state. A full-screen column on the neutral background stacks a header bar, a 250dp banner block,
 * then rows and columns of ShimmerEffect blocks that stand in for the metadata line, a two-line
 * headline, an author row and an inline image with a caption. Each block's shape comes only from
 * its modifier chain, and weighted spacers push trailing blocks to the right edge of their rows.
 */
package com.cyrolio.tvmovie.scenes.news.placeholder

import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.base.ui.views.base.HeaderNavigationBar
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun NewsDetailViewPlaceholder() {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.neutralMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Both lambda arguments are empty, so the header is shown with nothing wired to it while
        // this skeleton is on screen.
        HeaderNavigationBar({ }, { })
        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)

        )
        // Content Type and Date Placeholder
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top
        ) {
            // Clipping comes after sizing, so the rounded corners are cut on the final 50x20dp
            // area.
            ShimmerEffect(
                modifier = Modifier
                    .height(20.dp)
                    .width(50.dp)
                    .clip(RoundedCornerShape(4.dp)),

            )
            // The weighted spacer takes all leftover width, which pins the next block to the right
            // edge; on a 360dp-wide screen the row has 328dp inside its padding, so the spacer
            // gets 228dp.
            Spacer(modifier = Modifier.weight(1f))
            ShimmerEffect(
                modifier = Modifier
                    .height(20.dp)
                    .width(50.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
        }

        // News Headline Placeholders
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ShimmerEffect(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp)),
                )
            Spacer(modifier = Modifier.height(5.dp))
            // Padding before the clip leaves the drawn area 40dp narrower than the first line, so
            // the headline looks like it wraps to a shorter second line.
            ShimmerEffect(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth()
                    .padding(end = 40.dp)
                    .clip(RoundedCornerShape(4.dp)),
                )
        }

        // Avatar and Name Placeholder
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 40dp circle stands in for the author avatar.
            ShimmerEffect(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),

            )
            // This column has no size of its own, so it wraps the two lines: 16 + 5 + 16 = 37dp
            // tall, which the row centres against the 40dp avatar.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                repeat(2) {
                    ShimmerEffect(
                        modifier = Modifier
                            .height(16.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(4.dp)),
                    )
                }
            }
            // Same weighted-spacer trick as the metadata row, keeping the last block at the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            ShimmerEffect(
                modifier = Modifier
                    .height(20.dp)
                    .width(50.dp)
                    .clip(RoundedCornerShape(4.dp)),

            )
        }

        // Image Placeholder
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The outer column pads only vertically, so this image block spans the full screen
            // width.
            ShimmerEffect(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
            )
            // The caption goes back to a 16dp side inset to line up with the text blocks above.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ShimmerEffect(
                    modifier = Modifier
                        .height(20.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp)),
                )
            }
        }
    }
}
