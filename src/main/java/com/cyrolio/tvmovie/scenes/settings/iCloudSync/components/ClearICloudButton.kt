/*
 * Draws a full-width, danger-coloured outlined button with a fixed "Clear iCloud" label. Taps are
 * handed straight to the caller's onClick, and the button keeps no state of its own.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ClearICloudButton(
    onClick: () -> Unit
) {
    // Padding comes before clip in the chain, so the 6dp rounded clip applies to the area left
    // inside the 12dp side insets, not to the full width.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clip(RoundedCornerShape(6.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Theme.dangerDefault,
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 6.dp),
    ) {
        // The label is bold 14sp text in the accent contrast colour, set against the danger
        // background given above.
        Text(
            text = "Clear iCloud",
            color = Theme.accentContrast,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro()
        )
    }
}
