/*
 * Renders a bold Open Sans section label in the theme's neutral colour for a table of contents.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TableOfContentLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier passes through unchanged, so the caller controls all layout.
    Text(
        text = text,
        modifier = modifier,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = Fonts.OpenSans(),
        fontWeight = FontWeight.Bold,
        color = Theme.neutralDefault,
    )
}
