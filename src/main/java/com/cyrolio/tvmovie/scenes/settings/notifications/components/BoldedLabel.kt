/*
 * Draws the given text in bold 15sp Source Sans Pro, using the theme's neutral default color.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun BoldedLabel(title: String) {
    // The 20sp line height is larger than the 15sp font size, which leaves extra space between
    // wrapped lines.
    Text(
        title,
        color = Theme.neutralDefault,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro(), lineHeight = 20.sp
    )
}
