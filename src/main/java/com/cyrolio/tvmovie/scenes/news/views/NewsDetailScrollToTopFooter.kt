/*
 * Draws an arrow icon and a label side by side, centred across the full width. A touch tap and the
 * accessibility click action both go to the same onClick. The caller decides what scrolling means;
 * the composable holds no state.
 */
package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Centred "Nach oben" row at the end of an article; a tap calls onClick.
 */
@Composable
fun NewsDetailScrollToTopFooter(onClick: () -> Unit) {
    // Clickable comes before the padding, so the 24 dp above and below is part of the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 24.dp)
            .clearAndSetSemantics {
                // The inner icon and text semantics are cleared, so screen readers meet a single
                // node with the button role.
                role = Role.Button
                contentDescription = "Nach oben"
                // The label is what screen readers announce for the double-tap action.
                onClick(label = "Zum Anfang des Artikels springen.") {
                    onClick()
                    // Returning true reports the action as handled.
                    true
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow is decorative; the row's own description speaks for it.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = null,
            tint = Theme.tintDefault
        )
        Text(
            text = "Nach oben",
            color = Theme.tintDefault,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro()
        )
    }
}
