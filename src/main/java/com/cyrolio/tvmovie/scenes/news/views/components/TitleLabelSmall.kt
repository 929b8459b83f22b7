/*
 * Renders a bold 18sp heading with 16dp side padding in the theme's default neutral colour, and
 * replaces its accessibility semantics with a single spoken description.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TitleLabelSmall(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the Text's own semantics, so screen readers hear only
                // this string: for text "Kino" they read "Überschrift Kino".
                this.contentDescription = "Überschrift $text"
            },
        color = Theme.neutralDefault,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.OpenSans(),
        lineHeight = 24.sp
    )
}
