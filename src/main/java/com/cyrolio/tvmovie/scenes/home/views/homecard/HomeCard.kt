/*
 * Builds one clickable card from a Teaser. The image url comes from MediaProvider by imageId, the
 * time range from TimeUtils, and the channel name from the channel logo's alt text. The image
 * keeps 16:9 across the card's width and is cropped, so cards line up whatever the source size.
 * The outer padding sits outside the clip, so it shows as a gap between cards rather than as card
 * surface.
 */
package com.cyrolio.tvmovie.scenes.home.views.homecard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect
import com.cyrolio.tvmovie.scenes.news.data.Teaser
import com.cyrolio.tvmovie.theme.Theme

/**
 * One broadcast teaser of the home list: image, air time with channel, and title. The shimmer
 * stands in for the image while it loads or when it cannot be loaded.
 */
@Composable
fun HomeCard(
    element: Teaser,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
) {
    // airTime and airTimeEnd are read only when both are present.
    val airTime = element.airTime?.let { start ->
        element.airTimeEnd?.let { end ->
            TimeUtils.simplifyDateTimeForTimes(start, end).let { (from, to) -> "$from - $to" }
        }
    }
    // With no logo the header line shows only the time, and it is left out when the time is
    // missing too.
    val channelName = element.channelLogo?.imageAltText

    // Padding comes before clip and background, so the outer gap stays unpainted. Clickable comes
    // after them, so the hit area and ripple cover only the rounded surface.
    Column(
        modifier = modifier
            .padding(padding)
            .clip(baseShapes.large)
            .background(Theme.surfaceSection)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubcomposeAsyncImage(
            model = MediaProvider.getImageUrl(element.imageId),
            contentDescription = element.imageAltText,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            loading = {
                ShimmerEffect(modifier = Modifier.fillMaxSize())
            },
            error = {
                ShimmerEffect(modifier = Modifier.fillMaxSize())
            },
            contentScale = ContentScale.Crop
        )

        // The text block has its own 12 dp inset while the image above runs to the card's edges.
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Time and channel share one line, e.g. "20:15 - 21:45 | ZDF".
            listOfNotNull(airTime, channelName).takeIf { it.isNotEmpty() }?.let {
                // Drawn only when time or channel is known. With both it reads "from - to |
                // channel"; with one it shows that one alone.
                Text(
                    text = it.joinToString(" | "),
                    color = Theme.neutralStrong,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }
            // The long title is capped at two lines and cut with an ellipsis, so a long title
            // cannot grow the card beyond two lines of text.
            Text(
                text = element.titleLong,
                color = Theme.neutralDefault,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
