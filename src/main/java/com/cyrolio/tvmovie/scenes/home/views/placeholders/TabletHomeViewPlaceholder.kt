/*
 * Loading placeholder for the tablet home screen: a horizontal lazy row of three
 * HomeItemTabletPlaceholder cards, 6 dp apart with 16 dp side padding.
 */
package com.cyrolio.tvmovie.scenes.home.views.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
fun TabletHomeViewPlaceholder() {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pass adds its own lazy item, giving three separate row entries.
        repeat(3) {
            item {
                HomeItemTabletPlaceholder()
            }
        }
    }
}
