/*
 * Lays out one row: a 40 dp round author picture, then the author's name above the date string.
 * The date is shown exactly as passed, without formatting. The picture is requested from
 * MediaProvider at 80 by 80, which matches 40 dp at a density of two. The picture has no content
 * description because the name beside it identifies the author.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import com.cyrolio.tvmovie.scenes.news.data.Author
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Author picture, name and the article's date in one row.
 */
@Composable
fun EditorCard(author: Author, date: String) {
    // The padding sits inside fillMaxWidth, so the content is inset 16 dp from each side and 12 dp
    // above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle keeps its grey background while the picture loads or when it is missing.
        SubcomposeAsyncImage(
            model = MediaProvider.getImageUrl(author.imageId, 80, 80),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Theme.neutralMedium),
            contentScale = ContentScale.Crop
        )
        // 12 dp gap between picture and text.
        Spacer(Modifier.width(12.dp))
        // The column sizes to its text. Neither line has a line limit, so a long name wraps
        // instead of being cut.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // author.titleLong serves as the displayed name, in bold at 14 sp.
            Text(
                text = author.titleLong,
                color = Theme.neutralDefault,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 18.sp
            )
            // The date sits under the name, smaller and in the stronger neutral colour, with no
            // bold.
            Text(
                text = date,
                color = Theme.neutralStrong,
                fontSize = 12.sp,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 16.sp
            )
        }
    }
}
