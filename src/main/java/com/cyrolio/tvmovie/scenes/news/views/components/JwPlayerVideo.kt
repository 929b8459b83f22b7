package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.ui.VideoPlayer

/**
 * Plays the article's JW Player video from its mp4 url. The player is cached under cacheKey, so
 * the owning view model releases it when it clears its cache.
 */
@Composable
fun JwPlayerVideo(
    width: Dp,
    height: Dp,
    videoId: String,
    cacheKey: Pair<String, Int>,
    pageUrl: String,
) {
    VideoPlayer(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp)),
        title = "JW Player",
        id = videoId,
        url = MediaProvider.getVideoUrl(videoId),
        cacheKey = cacheKey,
        pageUrl = pageUrl
    )
}
