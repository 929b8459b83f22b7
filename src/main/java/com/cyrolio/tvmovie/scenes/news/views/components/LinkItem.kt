/*
 * Displays any value through its toString() as bold, link-coloured text, and calls onLinkClick on
 * each tap. The tappable area is only the text's own bounds, because no size modifier is applied.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun LinkItem(item: Any, onLinkClick: () -> Unit) {
    Text(
        text = item.toString(),
        modifier = Modifier
            .clickable { onLinkClick() },
        color = Theme.infoDefault,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro(),
        lineHeight = 20.sp
    )
}
