/*
 * Renders a collapsible section made of a full-width header row and a body that animates in and
 * out below it. The caller owns the `expanded` flag and decides in `onExpand` what a tap does, so
 * this code only reports taps and mirrors the flag it is given. `title` is never drawn; it only
 * feeds the accessibility labels.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ExpandableSection(
    title: String,
    titleContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    contentColor: Color = Theme.neutralWeak,
    expandableContentPadding: PaddingValues = PaddingValues(16.dp),
    expanded: Boolean,
    onExpand: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                // Both the semantics action and `clickable` call `onExpand`, so screen-reader
                // activation and a plain tap behave the same.
                role = Role.Button
                contentDescription = "Erweiterbarer Abschnitt $title"
                // Returning true tells the accessibility framework that the custom action was
                // handled.
                onClick(
                    label = "Abschnitt $title erweitern",
                    action = {
                        onExpand()
                        true
                    }
                )
            }.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onExpand() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the title every width the icon does not need, which keeps the
            // chevron pinned to the end of the row.
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.TopStart) {
                titleContent.invoke()
            }
            // The content description is null because the row's semantics already describe the
            // whole header.
            Icon(
                if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                null,
                tint = Theme.neutralDefault
            )
        }
        // Showing the body grows it vertically while fading it in, and hiding it reverses both.
        // The body leaves composition once the exit animation ends.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            // `clip` comes before `background` so the fill gets rounded corners. `padding` comes
            // after it so the colour also covers the padded area.
            Box(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(contentColor)
                    .padding(expandableContentPadding)
            ) {
                content.invoke()
            }
        }
    }
}
