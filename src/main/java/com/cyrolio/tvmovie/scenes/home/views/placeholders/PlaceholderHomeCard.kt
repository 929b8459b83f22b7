package com.cyrolio.tvmovie.scenes.home.views.placeholders

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Theme

/**
 * Plain card with no content and no animation of its own.
 */
@Composable
fun PulsatingPlaceholderHomeCard() {
    val elevation = 8.dp

    // Padding comes before the clip, so the 12 dp margin stays outside the rounded corners.
    val modifier = Modifier
        .padding(12.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))

    Card(
        modifier = modifier
            .shadow(elevation = elevation)
            .background(Theme.surfaceSection),
        elevation = elevation
    ) {
    }
}


/**
 * A composable function that displays a shimmering effect.
 *
 * @param gradientWidth The width of the shimmering effect gradient.
 * @param gradientHeight The height of the shimmering effect gradient.
 * @param durationMillis The duration of the shimmering animation in milliseconds.
 */
@Composable
fun ShimmerEffect(
    modifier: Modifier = Modifier,
    gradientWidth: Int = 500,
    gradientHeight: Float = 270f,
    durationMillis: Int = 1000,
) {

    // List of colors for the shimmering gradient
    val shimmerColors = listOf(
        Theme.surfaceSection.copy(alpha = 0.5f),
        Theme.surfaceSection.copy(alpha = 0.7f),
        Theme.surfaceSection.copy(alpha = 1.0f),
        Theme.surfaceSection.copy(alpha = 0.7f),
        Theme.surfaceSection.copy(alpha = 0.5f)
    )

    // Create an infinite transition for the shimmering animation
    val transition = rememberInfiniteTransition(label = "")
    // With the defaults the value runs linearly from 0 to 1500 over 1000 ms, then jumps back to 0.
    // The gradient spans value − 500 to value, so it enters from x = −500 and leaves with its
    // start at x = 1000. Ending at gradientHeight makes the sweep diagonal.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + gradientWidth).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ), label = "Shimmer loading animation"
    )

    // Create a linear gradient brush with the shimmering colors and dynamic start/end positions
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnimation.value - gradientWidth, 0.0f),
        end = Offset(translateAnimation.value, gradientHeight)
    )

    // Display a box with the gradient background to simulate the shimmering effect
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize does not add to the Box's size. The caller's modifier must give the Box
        // a size, or nothing is drawn.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(brush)
        )
    }
}
