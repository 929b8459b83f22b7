/*
 * Lays out a string as one full-width, start-aligned column whose only child is ParagraphStart.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun StyledTextLayout(text: String) {
    Column (
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The text is passed to ParagraphStart unchanged.
        ParagraphStart(text)
    }
}
