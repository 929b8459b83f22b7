/*
 * Wraps the Material 3 Switch with theme colors and a smaller size, and passes each toggle
 * straight to the caller's callback. The caller owns the checked state and must update it for the
 * switch to move.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun CustomSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The 20dp size is set before scale(0.8f), so the switch is drawn at 80% without changing its
    // layout space. The thumb color is the same in both states, so only the track color shows on
    // or off.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = Modifier
            .size(20.dp).scale(0.8f),
        colors = SwitchDefaults.colors(
            checkedThumbColor = Theme.surfaceSection,
            checkedTrackColor = Theme.successDefault,
            uncheckedThumbColor = Theme.surfaceSection,
            uncheckedTrackColor = Theme.neutralMedium,
            uncheckedBorderColor = Theme.neutralMedium
        )
    )
}
