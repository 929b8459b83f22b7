/*
 * Builds an article header as a top-aligned column of roof line, padded title, optional editor
 * card and a thin divider, announced to screen readers as one combined description.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.scenes.news.data.Author
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun NewsTitle(title: String, roofLine: String, author: Author?, date: String) {
    // Clearing semantics hides the children's own text from accessibility, so only this sentence
    // is read and the date is never spoken.
    Column(modifier = Modifier.clearAndSetSemantics {
        // The author clause is added only for a non-null author; otherwise the text ends directly
        // after the category.
        this.contentDescription = "Artikel $title in der Kategorie $roofLine" + (author?.let { ", verfasst von ${it.titleLong}" } ?: "") + "."
    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RoofLine(roofLine)
        TitleLabel(title, Modifier.padding(vertical = 8.dp))
        // The date appears only inside EditorCard, so an article without an author shows no date.
        if(author != null) {
            EditorCard(author, date)
        }
        Divider(color = Theme.neutralMedium, thickness = 1.dp)
    }
}
