/*
 * Draws one page-indicator dot that becomes a wider accent-colored pill when index equals
 * selectedIndex, animating color and width separately.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Theme

@Composable
fun AnimatedIndicator(index: Int, selectedIndex: Int, activeColor: Color = Theme.accentDefault) {
    // With 300 ms tweens, moving selection from 2 to 3 shrinks dot 2 from 24dp to 6dp, fading it
    // to neutralMedium, while dot 3 grows and takes activeColor.
    val color by animateColorAsState(
        targetValue = if (index == selectedIndex) activeColor else Theme.neutralMedium,
        animationSpec = tween(300)
    )

    val width by animateDpAsState(
        targetValue = if (index == selectedIndex) 24.dp else 6.dp,
        animationSpec = tween(300)
    )

    // CircleShape on a 6dp-high box gives a circle at 6dp and a capsule at 24dp.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color = color)
            .width(width)
            .height(6.dp)
    )
}
