/*
 * Displays a caption string in the neutralStrong color and SourceSansPro font at 14 sp, padded 16
 * dp horizontally and 8 dp vertically.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ImageText(text: String) {
    // The color, size, font and line height match the GalleryView credits text, so captions and
    // credits look alike.
    Text(
        text = text,
        modifier = Modifier.padding(16.dp, vertical = 8.dp),
        color = Theme.neutralStrong,
        fontSize = 14.sp,
        fontFamily = Fonts.SourceSansPro(),
        lineHeight = 20.sp
    )
}
