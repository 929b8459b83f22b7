/*
 * Renders one paragraph of body text that spans the full available width, aligned to the start
 * edge, using the theme's neutral default color and the SourceSansPro font.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ParagraphStart(
    text: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy((-8).dp),

        horizontalAlignment = Alignment.Start
    ) {
        // The 24sp line height is 8sp more than the 16sp font size, so wrapped lines keep a fixed
        // gap between them.
        Text(
            text = text,
            style = TextStyle(
                color = Theme.neutralDefault,
                fontSize = 16.sp,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 24.sp
            )
        )
    }
}
