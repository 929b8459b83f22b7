/*
 * Draws one onboarding feature row: a card holding an icon on a shaded shape, followed by a short
 * text. Colours come from Theme and the font from Fonts, so the card follows the app style.
 */
package com.cyrolio.tvmovie.onboarding.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.base.ui.style.iconShape
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun FeatureCard(icon: DrawableResource, text: String) {

    // Takes 90% of the available width, and the 4dp vertical padding on each card puts two stacked
    // cards 8dp apart.
    Card(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .padding(horizontal = 0.dp, vertical = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.surfaceSection
        )
    ) {
        Row(
            modifier = Modifier.padding(13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so contentDescription is null and screen readers skip it.
            // Background comes before padding, so the shaded shape also covers the 10dp inset
            // around the image.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .background(Theme.neutralWeak, iconShape)
                    .padding(10.dp),
                tint = Theme.neutralDefault
            )

            // Fixed 16dp gap between the icon and the text.
            Spacer(modifier = Modifier.width(16.dp))

            // The text has no line limit, so longer text wraps inside the card.
            Text(
                text = text,
                color = Theme.neutralDefault,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Fonts.SourceSansPro()
            )
        }
    }

}
