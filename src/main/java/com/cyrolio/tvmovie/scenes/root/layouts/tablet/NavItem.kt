package com.cyrolio.tvmovie.scenes.root.layouts.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * One tab entry of the tablet navigation rail: the icon, and the title while the rail is expanded.
 * The selected entry gets the accent colours on an accentWeak background, like the phone tab bar.
 */
@Composable
fun NavItem(
    iconPainter: Painter,
    title: String,
    selected: Boolean,
    expanded: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(if (selected) Theme.accentWeak else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is the icon's description, so the collapsed rail still names each tab.
        Icon(
            painter = iconPainter,
            contentDescription = title,
            modifier = Modifier.size(24.dp),
            tint = if (selected) Theme.accentDefault else Theme.neutralDefault
        )

        if (expanded) {
            Text(
                text = title,
                color = if (selected) Theme.accentDefault else Theme.neutralStrong,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro()
            )
        }
    }
}
