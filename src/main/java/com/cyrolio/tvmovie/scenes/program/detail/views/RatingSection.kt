/*
 * Shows a titled block of ratings: a centered title above a rounded, tinted card that lists one
 * RatingRow per genre and rating pair, with thin dividers between the rows. The whole block is
 * hidden from accessibility services, so its text is never read out.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun RatingSection(
    title: String,
    ratings: List<Pair<String, Int>>
) {
    // clearAndSetSemantics drops the semantics of every child, title and rows included, and
    // hideFromAccessibility marks the node itself as hidden, so none of this section reaches a
    // screen reader.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clearAndSetSemantics { hideFromAccessibility() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            color = Theme.neutralDefault,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // Clip comes before background so the fill takes the rounded corners, and the padding
        // after background insets the rows inside the fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Theme.neutralWeak)
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ratings.forEachIndexed { index, (genre, rating) ->
                    RatingRow(genre, rating)
                    // Dividers go only between rows: three ratings give indices 0 to 2 and
                    // dividers after 0 and 1, while an empty list draws no row and no divider and
                    // leaves an empty padded card.
                    if (index != ratings.lastIndex) {
                        Divider(
                            color = Theme.neutralMedium,
                            thickness = 1.dp,
                        )
                    }
                }
            }
        }
    }
}
