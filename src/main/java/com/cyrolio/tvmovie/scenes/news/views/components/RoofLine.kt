/*
 * Draws a bold, accent-coloured label at the top of a news article; it has padding on the sides
 * and top but none below.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * The article's category line above the title, with the same 16 dp inset as TitleLabel.
 */
@Composable
fun RoofLine(text: String) {
    // Without bottom padding, the next element begins right after this label's 18 sp line height.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        color = Theme.accentDefault,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro(),
        lineHeight = 18.sp
    )
}
