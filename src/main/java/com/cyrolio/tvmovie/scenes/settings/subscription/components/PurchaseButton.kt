/*
 * Draws a rounded, borderless, filled button that shows a caller-supplied title and passes taps to
 * onClick unchanged.
 */
package com.cyrolio.tvmovie.scenes.settings.subscription.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun PurchaseButton(title: String, onClick: () -> Unit) {
    // border = null removes the OutlinedButton outline. buttonColors swaps its usual surface
    // background for Theme.neutralWeak, so the result looks like a flat filled button.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(10.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Theme.neutralWeak,
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // The 26.sp line height is twice the 13.sp font size, which adds vertical room inside the
        // button on top of the 8.dp content padding.
        Text(
            text = title,
            color = Theme.neutralDefault,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 26.sp
        )
    }
}
