/*
 * Draws a small tag: bold 12sp text, optionally preceded by an icon, on an optional rounded
 * background. The single textColor is used both to tint the icon and to color the text, so the two
 * always match.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun TagView(
    text: String,
    resource: DrawableResource? = null,
    color: Color? = null,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its own padding or size sits outside the background.
    // With no color, the background is transparent and the horizontal padding is zero, so the text
    // lines up flush. With a color, the tag becomes an 8dp-padded pill with 6dp corners.
    Box(
        modifier = modifier.then(
            Modifier
                .background(color ?: Color.Transparent, RoundedCornerShape(6.dp))
                .padding(
                    horizontal = if (color == null) 0.dp else 8.dp,
                    vertical = 4.dp
                )
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and its 4dp gap are added only when a resource is given, so a text-only tag
            // has no leading space. The null content description leaves the text as the only thing
            // read aloud.
            resource?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    tint = textColor,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }

            Text(
                text = text,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro()
            )
        }
    }
}
