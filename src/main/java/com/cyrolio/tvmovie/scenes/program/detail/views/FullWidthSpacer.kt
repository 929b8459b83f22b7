/*
 * Draws a 1 dp full-width divider line in the theme's neutralMedium color.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun FullWidthSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Theme.neutralMedium)
            .semantics {
                // Marks the line as decorative, so accessibility services skip it instead of
                // announcing an empty element.
                hideFromAccessibility()
            }
    )
}
