/*
 * Lays out a full-width card with a rounded border, stacking from top to bottom a small "Affiliate
 * link" caption, an image loaded from imageUrl, and caller-supplied content centred below it.
 * Callers set only the URL and the inner content, while spacing, border and type styles are fixed
 * here.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.SubcomposeAsyncImage

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun WidgetCard(
    imageUrl: String,
    content: @Composable () -> Unit,
) {
    // Padding comes before border in the chain, so the 12dp gap lies outside the outline and
    // spaces cards apart instead of insetting their contents.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .border(
                width = 1.dp,
                color = Theme.neutralMedium,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Affiliate link",
            modifier = Modifier
                .padding(12.dp),
            color = Theme.neutralMedium,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 16.sp,
        )

        // A spinner fills the image slot while loading, and ContentScale.Fit scales the whole
        // image to the card width without cropping.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            loading = {
                CircularProgressIndicator()
            },
            contentScale = ContentScale.Fit,
        )

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content is stacked and centred horizontally, with 16dp side and 24dp vertical
            // insets.
            content()
        }
    }
}
