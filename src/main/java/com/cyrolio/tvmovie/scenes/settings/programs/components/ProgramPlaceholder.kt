package com.cyrolio.tvmovie.scenes.settings.programs.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.scenes.home.views.placeholders.ShimmerEffect

/**
 * Shimmer shown in a program's logo slot while the logo loads. It fills the slot it is given, so
 * the caller sets the size.
 */
@Composable
fun ProgramPlaceholder() {
    ShimmerEffect(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp))
    )
}
