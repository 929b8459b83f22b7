/*
 * Shows a heading as bold 22sp OpenSans text in the theme's neutral colour, inset 16dp on each
 * side.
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
 * Padding is chained after the caller's modifier, so any size or background the caller sets also
 * covers the 16dp inset.
 */
@Composable
fun TitleLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The 24sp line height is only 2sp above the font size, which keeps wrapped title lines close
    // together.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        color = Theme.neutralDefault,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.OpenSans(),
        lineHeight = 24.sp,
    )
}
