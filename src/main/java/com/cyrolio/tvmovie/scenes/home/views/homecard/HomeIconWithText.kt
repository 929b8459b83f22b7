/*
 * Renders one icon followed by bold text in a single vertically centered row. The icon is always
 * tinted dark gray, and only the text uses the caller's color.
 */
package com.cyrolio.tvmovie.scenes.home.views.homecard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun HomeIconWithText(icon: ImageVector, text: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The accessibility description comes from the vector's own name, not from the text
        // argument.
        Icon(
            imageVector = icon,
            contentDescription = icon.name,
            tint = Color.DarkGray
        )
        // A fixed 5 dp gap keeps the text from touching the icon.
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = text,
            modifier = Modifier.padding(),
            color = color,
            fontWeight = FontWeight.Bold
        )
    }
}
