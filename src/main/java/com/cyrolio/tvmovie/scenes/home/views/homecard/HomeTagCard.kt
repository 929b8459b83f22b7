/*
 * Shows a tag name as colored text on a filled background.
 */
package com.cyrolio.tvmovie.scenes.home.views.homecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HomeTagCard(name: String, color: Color, backgroundColor: Color) {
    // Modifier order matters: the outer padding (5 dp at the sides, 10 dp top and bottom) stays
    // uncolored, then the background fills what remains, then 4 dp of padding sits inside the
    // color.
    Text(
        text = name,
        modifier = Modifier
            .padding(horizontal = 5.dp, vertical = 10.dp)
            .background(backgroundColor)
            .padding(4.dp),
        color = color
    )
}
