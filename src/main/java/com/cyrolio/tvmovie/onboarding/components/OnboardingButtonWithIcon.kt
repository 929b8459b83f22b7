/*
 * Draws a rounded button in the theme's neutral colours, with a bold label and, only when an icon
 * resource is given, a small icon to the label's right. The enabled flag is passed straight to the
 * Material button. Clicks call the caller's action lambda.
 */
package com.cyrolio.tvmovie.onboarding.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun OnboardingButtonWithIcon(
    text: String,
    enabled: Boolean,
    icon: DrawableResource? = null,
    action: () -> Unit
) {
    // Only the first positional argument of buttonColors is set, which is the background colour,
    // so the other colours keep their Material defaults.
    val colors = ButtonDefaults.buttonColors(Theme.neutralDefault)
    val shape = RoundedCornerShape(8.dp)
    Button(onClick = { action() },
        shape = shape,
        enabled = enabled,
        colors = colors) {
        Row(
            modifier = Modifier.padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the icon both use neutralContrast, so they match each other on the
            // neutralDefault background.
            Text(
                text = text,
                color = Theme.neutralContrast,
                fontSize = 15.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Fonts.SourceSansPro(),
                textAlign = TextAlign.Center
            )
            // With a null icon, neither the spacer nor the icon is added, and the label sits alone
            // in the row.
            if (icon != null) {
                // The 5.dp gap goes between the label and the icon, so it exists only when an icon
                // is drawn.
                Spacer(modifier = Modifier.width(5.dp))
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    tint = Theme.neutralContrast
                )
            }
        }
    }
}
