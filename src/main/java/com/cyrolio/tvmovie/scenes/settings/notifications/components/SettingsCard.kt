/*
 * Draws a full-width rounded card with a themed border and background, stacks its content with 8dp
 * gaps, and can make that content scroll vertically.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SettingsCard(
    scrollable: Boolean = false,
    values: PaddingValues = PaddingValues(8.dp),
    content: @Composable () -> Unit
) {

    // Modifier order matters. The 12dp outer padding comes before clip and border, so that margin
    // sits outside the card. Clipping before background keeps the corners rounded, and `values`
    // pads inside the border. rememberScrollState runs even when scrollable is false, and takeIf
    // then falls back to an empty Modifier.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, Theme.neutralWeak, RoundedCornerShape(12.dp))
            .background(Theme.surfaceSection)
            .padding(values)
            .then(Modifier.verticalScroll(rememberScrollState()).takeIf { scrollable } ?: Modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        content()
    }
}
