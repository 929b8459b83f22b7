package com.cyrolio.tvmovie.scenes.news.views.components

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

/**
 * Composable function to display a thumbnail image from a given URL.
 *
 * This function loads an image asynchronously from the provided `imageUrl` and displays it
 * with predefined dimensions (width 80.dp, height 64.dp) and rounded corners. A placeholder
 * is shown while the image is loading.
 *
 * @param imageUrl The URL of the image to be displayed as a thumbnail.
 * @see SubcomposeAsyncImage
 * @see ContentScale.Crop
 */
@Composable
fun Thumbnail(imageUrl: String) {
    // The image is cropped to fill the fixed 80 by 64 dp box, then clipped to 8 dp corners. A null
    // content description leaves it unlabelled for accessibility services.
    SubcomposeAsyncImage(
        imageUrl,
        null,
        modifier =
            Modifier
                .width(80.dp).height(64.dp).clip(RoundedCornerShape(8.dp)),
        loading = { CircularProgressIndicator() },
        contentScale = ContentScale.Crop,
    )
}
