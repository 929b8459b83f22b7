/*
 * Draws one line of label text in the theme's neutral colour, using Source Sans Pro at 14sp with a
 * 20sp line height.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun Label(title: String) {
    Text(
        text = title,
        color = Theme.neutralDefault,
        fontSize = 14.sp,
        fontFamily = Fonts.SourceSansPro(),
        lineHeight = 20.sp
    )
}
