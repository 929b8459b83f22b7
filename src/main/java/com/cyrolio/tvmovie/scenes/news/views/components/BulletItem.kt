/*
 * Renders one bulleted entry as a top-aligned row: a bold bullet glyph in the theme's neutral
 * colour, then the item's text, links and styled parts handed to ParagraphWithLinks. The link
 * callback is forwarded only when the item has links.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun BulletItem(
    item: NewsDetailParagraph.BulletListItem,
    onLinkClick: ((String) -> Unit)? = null,
) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The glyph's own vertical padding adds to the row's, so it sits 8.dp lower than the row's
        // top edge.
        Text(
            text = "•",
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Theme.neutralDefault,
            ),
            modifier = Modifier
                .padding(end = 8.dp)
                .padding(vertical = 8.dp),
        )
        ParagraphWithLinks(
            fullText = item.text,
            links = item.links,
            styles = item.styledParts,
            onLinkClick = if (item.links != null) onLinkClick else null,
        )
    }
}
