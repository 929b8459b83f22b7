package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme

/**
 * Thin line between the broadcast part and the news part of the tablet home page.
 */
@Composable
internal fun TabletHomeDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Theme.neutralMedium,
        thickness = 1.dp
    )
}
