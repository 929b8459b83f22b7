/*
 * Draws a fixed row of three star icons, filled for each point of the given rating and outlined
 * for the rest, all in the accent tint, and the icons carry no content description.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun StarRating(rating: Int) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // it runs from 0 to 2 and a star is filled when it < rating, so rating 2 gives filled,
        // filled, outlined; rating 0 or below gives three outlines, and anything above 3 still
        // shows only three filled stars.
        repeat(3) {
            if (it < rating) {
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Theme.accentDefault
                )
            } else {
                Icon(
                    imageVector = Icons.Default.StarOutline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Theme.accentDefault
                )
            }
        }
    }
}
