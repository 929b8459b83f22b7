package com.cyrolio.tvmovie.scenes.home.views.placeholders

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Shimmering stand-in for one broadcast card of the tablet home row, in the card's 350 x 300 dp.
 */
@Composable
fun HomeItemTabletPlaceholder() {
    ShimmerEffect(
        modifier = Modifier
            .width(350.dp)
            .height(300.dp)
            .clip(RoundedCornerShape(12.dp))
    )
}
