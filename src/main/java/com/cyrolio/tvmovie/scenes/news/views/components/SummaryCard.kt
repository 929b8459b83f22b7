/*
 * Renders an article summary as a padded card on the Theme.infoDefault background, with a small
 * dimmed bold title above body text drawn by Paragraph in white. Accessibility services see the
 * whole card as one description.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SummaryCard(title: String, text: String) {
    // Modifier order matters: the first padding is a 12dp gap outside the background, while the
    // second lies inside it, giving 16dp sides and 40dp top and bottom.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .background(Theme.infoDefault)
            .padding(horizontal = 16.dp, vertical = 40.dp)
            .clearAndSetSemantics {
                // This replaces the children's semantics, so screen readers announce this one
                // combined string instead of the title and text separately.
                contentDescription = "Artikel $title – Zusammenfassung: $text"
            },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column (
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.alpha(0.5f),
                color = Theme.tintContrast,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 16.sp
            )

            Paragraph(text, Color.White)
        }
    }
}
