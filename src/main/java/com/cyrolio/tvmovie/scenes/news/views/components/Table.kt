/*
 * Draws a list of string rows as a rounded table card: the first row is a bold header on a strong
 * tint, and every later row sits on a weak tint. All rows share one horizontal scroll state, so
 * columns stay aligned while scrolling. The whole table is removed from accessibility semantics,
 * so screen readers skip it.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * The dp sizes below are literal layout values, so the magic-number lint is silenced for this
 * function.
 */
@Suppress("MagicNumber")
@Composable
fun Table(content: List<List<String>>) {
    // clearAndSetSemantics also drops the semantics of every Text inside, so no cell content
    // reaches accessibility services.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clearAndSetSemantics { hideFromAccessibility() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One scroll state shared by all rows so they scroll horizontally together.
        val state = rememberScrollState()
        // Index 0 is always the header. A list with one row gets only top corner rounding, since
        // the bottom rounding goes only to the last non-header row. An empty list draws just the
        // padded column.
        content.forEachIndexed { index, row ->
            if (index == 0) {
                // Header row
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(Theme.tintStrong)
                        .horizontalScroll(state),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each cell is 80dp plus 8dp padding on each side, so 96dp per column. For
                    // example, four columns need 384dp, and anything wider than the screen
                    // scrolls.
                    row.forEach { cellContent ->
                        Text(
                            text = cellContent,
                            modifier = Modifier.padding(8.dp).width(80.dp),
                            color = Theme.tintContrast,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.SourceSansPro(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // takeIf yields null for every row except the last, and the Elvis falls back to an
                // empty Modifier. The clip comes before background, so only the last row's fill
                // gets rounded bottom corners.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .then(
                            Modifier.clip(RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp))
                                .takeIf { index == content.lastIndex } ?: Modifier,
                        )
                        .then(Modifier.background(Theme.tintWeak).horizontalScroll(state)),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Body cells use the header's cell width, so columns line up only when rows
                    // have equal cell counts.
                    row.forEach { cellContent ->
                        Text(
                            text = cellContent,
                            modifier = Modifier.padding(8.dp).width(80.dp),
                            color = Theme.neutralDefault,
                            fontFamily = Fonts.SourceSansPro(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
