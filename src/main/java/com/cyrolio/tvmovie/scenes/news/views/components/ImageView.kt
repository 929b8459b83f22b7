package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage

/**
 * Image inset by 16 dp at the sides with rounded corners. The caller's modifier comes first, so a
 * height it sets is kept and the width follows the image's aspect ratio.
 */
@Composable
fun ImageView(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp)),
        loading = {
            CircularProgressIndicator()
        },
        contentScale = ContentScale.Fit
    )
}
