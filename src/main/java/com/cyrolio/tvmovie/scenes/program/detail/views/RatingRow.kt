/*
 * Draws rating rows in Compose. One overload puts a single label beside a star rating drawn by
 * StarRating. The other lays several label-and-rating pairs side by side in a shaded, rounded
 * panel, each with its own three-star strip. The caller picks an overload by passing either a
 * label and rating or a list of pairs.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun RatingRow(
    label: String,
    rating: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take all the width the stars leave, which pushes StarRating to
        // the row's right end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Theme.neutralStrong,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Fonts.SourceSansPro()
        )

        StarRating(rating)
    }
}

@Composable
fun RatingRow(
    ratings: List<Pair<String, Int>>
) {
    // Modifier order matters here: the 16dp padding comes before background, so the shaded shape
    // is inset from the edges, while the later vertical 8dp padding falls inside the shading. An
    // empty list still draws the empty panel.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = Theme.neutralWeak,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pair is split into label and rating, and SpaceEvenly spreads the columns across the
        // width in list order.
        ratings.forEach { (label, rating) ->
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Label
                Text(
                    text = label,
                    color = Theme.neutralStrong,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.SourceSansPro(),
                    lineHeight = 16.sp
                )
                
                // Stars
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // There are always three stars. For rating 2, indices 0 and 1 get the accent
                    // tint and index 2 the neutral one. A rating of 0 or less lights none, and 3
                    // or more lights all three.
                    repeat(3) { index ->
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = if (index < rating) {
                                Theme.accentDefault
                            } else {
                                Theme.neutralMedium
                            }
                        )
                    }
                }
            }
        }
    }
}
