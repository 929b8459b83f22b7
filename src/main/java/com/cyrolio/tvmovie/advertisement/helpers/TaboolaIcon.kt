/*
 * Draws the Taboola logo at the top right of a full-width row, recolored to the theme's contrast
 * tint.
 */
package com.cyrolio.tvmovie.advertisement.helpers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.taboola

/**
 * The caller's modifier comes first in the chain, so anything it sets applies before this icon's
 * own padding and width.
 */
@Composable
fun TaboolaIcon(
    modifier: Modifier = Modifier,
) {
    // Both paddings come before fillMaxWidth, so the row spans the width left inside the 15 dp
    // side insets, starting 20 dp down, and End arrangement places the logo against the right
    // inset.
    Row(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .padding(top = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The logo keeps a fixed 100 by 40 dp size, and a tint filter recolors it with
        // Theme.tintContrast.
        Image(
            painter = painterResource(Res.drawable.taboola),
            modifier = Modifier.width(100.dp).height(40.dp),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Theme.tintContrast)
        )
    }
}
