package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * One row of the settings menu: icon, title and a trailing arrow. The whole row is the click
 * target.
 */
@Composable
fun SettingsOption(
    title: String,
    icon: DrawableResource,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the ripple keeps the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Theme.neutralDefault
        )
        // Takes the leftover width, so the arrow always sits at the far end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Theme.neutralDefault,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 20.sp
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = Theme.neutralDefault
        )
    }
}
