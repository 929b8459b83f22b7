/*
 * Loads a remote image asynchronously with Coil into a fixed 96 by 64 dp frame clipped to 8dp
 * rounded corners, showing a circular spinner while loading.
 */
package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage

@Composable
fun Thumbnail(
    imageUrl: String
) {
    // FillBounds stretches the image to the frame without keeping its aspect ratio, so a 16:9
    // image is squeezed to 3:2; the null description keeps accessibility services from announcing
    // it.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .width(96.dp)
            .height(64.dp)
            .clip(
                shape = RoundedCornerShape(8.dp)
            ),
        loading = {
            CircularProgressIndicator()
        },
        contentScale = ContentScale.FillBounds
    )
}
