/*
 * Renders a "Trailer" heading above a horizontally scrolling row of 300 by 170 dp cards with
 * rounded corners. The row holds an optional video player card first, then one cropped image card
 * per entry in imageUrls. Each image URL goes through MediaProvider.getImageUrl before loading,
 * and a spinner shows while that image loads.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.SubcomposeAsyncImage

import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import com.cyrolio.tvmovie.ui.VideoPlayer

@Composable
fun TrailerSection(viewModelId: String, title: String, videoUrl: String, imageUrls: List<String>) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = "Trailer",
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp
        )

        // The 16 dp content padding lines the first card up with the heading's 16 dp horizontal
        // padding, and spacedBy puts 8 dp between cards. With an empty videoUrl and an empty
        // imageUrls the row is empty, but the heading is still drawn.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The video player is only shown when a trailer URL exists
            if(videoUrl!="") {
                item {
                    // The id embeds both title and viewModelId, so two screens with the same title
                    // but different viewModelId values get different ids. The cacheKey pairs
                    // viewModelId with the fixed index 0.
                    VideoPlayer(modifier = Modifier
                        .width(300.dp)
                        .height(170.dp)
                        .clip(RoundedCornerShape(8.dp)),title = title, id = "$title:videoPlayer_ProgramTrailerSection:$viewModelId",url = videoUrl,cacheKey = viewModelId to 0,pageUrl = "")
                }
            }
            // Image cards always follow the player. For example, a non-empty videoUrl plus three
            // images gives four items with the player at index 0, while an empty videoUrl gives
            // only the three images.
            items(imageUrls) { imageUrl ->
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .width(300.dp)
                        .height(170.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    model = MediaProvider.getImageUrl(imageUrl),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    loading = { CircularProgressIndicator() },
                )

            }
        }
    }
}
