/*
 * Draws one bold navigation caption in the theme's neutral colour at 18sp with a 24sp line height.
 * The caller's modifier is passed straight through for layout.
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
fun NavigationLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = Theme.neutralDefault,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.OpenSans(),
        lineHeight = 24.sp
    )
}
