/*
 * Draws a small rounded square checkbox that shows a check mark when checked and reports taps
 * through onClick. It holds no state of its own: the caller owns the checked value and must flip
 * it inside onClick, or the box never changes.
 */
package com.cyrolio.tvmovie.scenes.settings.contact.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Theme

@Composable
fun CustomCheckBox(checked: Boolean, onClick: () -> Unit) {
    // Clip comes before background and clickable, so the fill and the bounded ripple both stay
    // inside the 6dp rounded corners, not the square 24dp bounds.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape = RoundedCornerShape(6.dp))
            .border(
                1.dp, Theme.neutralMedium,
                shape = RoundedCornerShape(size = 6.dp)
            )
            .background(Theme.neutralWeak,)


            .clickable(interactionSource = MutableInteractionSource(), indication = ripple (bounded = true,
                color = Theme.neutralDefault), onClick = onClick))
    {
        // When unchecked, nothing is drawn inside, leaving only the bordered square.
        if (checked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Checked",
                modifier = Modifier.align(Alignment.Center),
                tint = Theme.neutralDefault
            )
        }
    }
}
