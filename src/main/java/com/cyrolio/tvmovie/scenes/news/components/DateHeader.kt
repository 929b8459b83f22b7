/*
 * Draws a date string as a small, bold, full-width label in the theme's strong neutral colour.
 */
package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun DateHeader(date: String) {
    // Bottom padding of 4dp against 12dp on the other sides keeps the label closer to whatever
    // follows it than to what precedes it.
    Text(
        text = date,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp),
        color = Theme.neutralStrong,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro()
    )
}
