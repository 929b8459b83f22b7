/*
 * Shows the text of a Taboola text view as a bold, padded title in Compose and passes clicks on it
 * to that view.
 */
package com.cyrolio.tvmovie.advertisement.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Theme
import com.taboola.android.tblnative.TBLTextView

/**
 * The text is read from the view only while composing, so a later change on the view shows only
 * after a recomposition.
 */
@Composable
fun ArticleTitle(view: TBLTextView?, modifier: Modifier = Modifier) {
    // Retrieve the title
    val title = view?.text?.toString().orEmpty()

    // Set modifiers
    val modifiers = modifier
        .clickable {
            // Click on article
            view?.handleClick()
        }
        .padding(horizontal = 5.dp, vertical = 5.dp)

    // A null view shows empty text. Its clicks do
    // nothing.
    Text(
        text = title,
        modifier = modifiers,
        color = Theme.neutralDefault,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
