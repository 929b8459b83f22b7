package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect

/**
 * Edge-to-edge image in 16:9, cropped to fill; the shimmer stands in while it loads or when it
 * cannot be loaded.
 */
@Composable
fun FullImage(imageUrl: String) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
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
}
