/*
 * Draws the quote in German quotation marks and italics, beside a 4 dp accent bar, with the author
 * in bold below it. The row's height is set to its minimum intrinsic height, so the bar can fill
 * exactly the height of the text column. One description string, "Zitat: quote, author", replaces
 * the inner text semantics.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * A quote with an accent bar at its start and the author below it. Screen readers get quote and
 * author as one node.
 */
@Composable
fun QuoteCard(quote: String, author: String) {
    // IntrinsicSize.Min fixes the row height from its children before they are placed; without it
    // the bar's fillMaxHeight would not follow the text column's height. The 16 dp padding
    // surrounds the whole quote.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics { contentDescription = "Zitat: $quote, $author" },
        verticalAlignment = Alignment.Top
    ) {
        // The bar takes the height of the text column.
        Spacer(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(Theme.accentDefault)
        )
        // The 8 dp start padding separates the text from the bar, and quote and author sit 8 dp
        // apart.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The quote is wrapped in German low and high quotation marks and shown as passed, not
            // trimmed or escaped.
            Text(
                text = "„$quote“",
                color = Theme.neutralDefault,
                fontSize = 18.sp,
                fontStyle = FontStyle.Italic,
                fontFamily = Fonts.OpenSans(),
                lineHeight = 24.sp
            )
            // The author line is shown as passed, smaller than the quote and in the stronger
            // neutral colour.
            Text(
                text = author,
                color = Theme.neutralStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 20.sp
            )
        }
    }
}
