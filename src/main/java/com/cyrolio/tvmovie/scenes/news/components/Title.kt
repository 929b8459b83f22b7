package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Bold list-item title of up to three lines, as used in the news feed and the search results.
 */
@Composable
fun Title(
    text: String,
    color: Color = Theme.neutralDefault,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro(),
        lineHeight = 20.sp,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis
    )
}
