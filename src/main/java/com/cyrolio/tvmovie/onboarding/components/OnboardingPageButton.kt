/*
 * Renders a flat, icon-only onboarding navigation button whose look depends on the direction. PREV
 * gets a transparent background with a left arrow tinted neutralDefault. Every other direction
 * gets a neutralDefault background with a right arrow tinted neutralContrast. The caller's onClick
 * is passed on unchanged.
 */
package com.cyrolio.tvmovie.onboarding.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.onboarding.OnboardingDirection
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left
import tvmovie.composeapp.generated.resources.arrow_right

@Composable
fun OnboardingPagerButton(onboardingDirection: OnboardingDirection, onClick: () -> Unit) {

    // Only PREV is matched by name, so any other OnboardingDirection value falls into else and
    // gets the filled style.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = when (onboardingDirection) {
            OnboardingDirection.PREV -> Color.Transparent
            else -> Theme.neutralDefault
        }
    )
    // All four elevation states are zero, so the button casts no shadow when idle, pressed,
    // hovered or focused.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp,
    )
    val shape = RoundedCornerShape(8.dp)
    Button(
        onClick = onClick,
        modifier = Modifier,
        elevation = elevation,
        shape = shape,
        colors = colors
    ) {
        // The button has no text, so the icon's 10.dp vertical padding sets how tall the content
        // is.
        Icon(
            painter = painterResource(
                when (onboardingDirection) {
                    OnboardingDirection.PREV -> Res.drawable.arrow_left
                    else -> Res.drawable.arrow_right
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 10.dp),
            tint = when (onboardingDirection) {
                // On the transparent PREV button, the arrow takes the colour that other buttons
                // use as their background.
                OnboardingDirection.PREV -> Theme.neutralDefault
                else -> Theme.neutralContrast
            }
        )
    }
}
