/*
 * Renders one episode as a tappable card of fixed height, with a cropped thumbnail beside the
 * title and subtitle and the description below them. A single selected flag drives every colour
 * change, so the caller owns the selection state and passes it back in on each recomposition. The
 * card keeps no state of its own apart from the background colour animation.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.tvmovie.scenes.program.data.Episode
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * The card reports taps only through onClick and never changes selected itself, so it looks
 * unselected unless the caller passes true.
 */
@Composable
fun EpisodeCard(
    episode: Episode,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    // When selected flips, the background eases between the neutral and tint colours over 500 ms
    // rather than jumping.
    val backgroundColor by animateColorAsState(
        if (selected) Theme.tintDefault else Theme.neutralWeak,
        tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = LinearOutSlowInEasing,
        )
    )
    val cornerRadius = 8.dp
    val horizontalPadding = 16.dp
    
    // Modifier order matters here: clip comes before background so the fill takes the rounded
    // corners, and clickable comes before padding so the whole card, including the padded border,
    // responds to taps. The card stays 220 dp tall however long the description is.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(cornerRadius))
            .height(220.dp)
            .background(color = backgroundColor)
            .clickable { onClick() }
            .padding(horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The thumbnail is cropped to fill a 72 by 48 dp box, and a spinner shows while it
            // loads.
            SubcomposeAsyncImage(
                model = episode.imageUrl,
                contentDescription = episode.title,
                modifier = Modifier
                    .width(72.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(cornerRadius)),
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                // A null title renders as empty text, so the layout keeps its shape.
                Text(
                    text = episode.title ?: "",
                    fontSize = 14.sp,
                    fontFamily = Fonts.OpenSans(),
                    fontWeight = FontWeight.Bold,
                    color = if (selected) Theme.tintContrast else Theme.neutralDefault,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // When selected, the subtitle uses the same contrast colour as the title but at
                // half opacity, which keeps it visually secondary.
                Text(
                    text = episode.subtitle ?: "",
                    fontSize = 14.sp,
                    fontFamily = Fonts.SourceSansPro(),
                    color = if (selected) Theme.tintContrast else Theme.neutralStrong,
                    modifier = if (selected) Modifier.alpha(0.5f) else Modifier,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The description spans the full card width under the thumbnail row.
        Text(
            text = episode.description ?: "",
            fontSize = 14.sp,
            fontFamily = Fonts.SourceSansPro(),
            color = if (selected) Theme.tintContrast else Theme.neutralStrong,
            lineHeight = 20.sp,
        )
    }
}
