/*
 * Renders a titled text block whose short part is always shown and whose longer part slides open
 * and closed below it, driven by a local expanded flag that starts false. The toggle row is drawn
 * only when expandedText is non-empty, and each tap flips the flag. The caller's onReadLess
 * callback fires only when the section collapses. For accessibility the whole column is read as
 * one description built from both text parts.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ExpandableTextSection(
    title: String,
    shortText: String,
    expandedText: String,
    onReadLess: () -> Unit
) {
    // Kept with remember, so the flag survives recomposition but resets to collapsed when this
    // composable leaves the composition and comes back.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clearAndSetSemantics {
                // The two parts are joined with one space and set whether or not the section is
                // expanded, so a screen reader hears the expanded text even while it is hidden.
                // clearAndSetSemantics replaces the semantics of the title, the texts and the
                // toggle row below.
                contentDescription = "$shortText $expandedText"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Theme.neutralStrong,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            textAlign = TextAlign.Justify
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = shortText,
            color = Theme.neutralDefault,
            fontSize = 16.sp,
            fontFamily = Fonts.SourceSansPro(),
            textAlign = TextAlign.Justify,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Both directions change the height over 300 ms, combined with a default fade.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(300)) + fadeIn(),
            exit = shrinkVertically(animationSpec = tween(300)) + fadeOut()
        ) {
            Text(
                text = expandedText,
                color = Theme.neutralDefault,
                fontSize = 16.sp,
                fontFamily = Fonts.SourceSansPro(),
                textAlign = TextAlign.Justify,
                lineHeight = 20.sp
            )
        }

        // With an empty expandedText there is nothing to reveal, so neither the toggle row nor its
        // trailing 16 dp spacer is drawn; the 8 dp spacer above is still drawn.
        if (expandedText.isNotEmpty()) {
            // Keyed only on onReadLess. Reading expanded inside the lambda still works, because
            // the delegated state is read at click time and not captured when the lambda is built.
            val onClick = remember(onReadLess) {
                {
                    // A tap while collapsed calls nothing and sets the flag to true. A tap while
                    // expanded runs onReadLess first and then sets the flag to false.
                    if (expanded) {
                        onReadLess()
                    }
                    expanded = !expanded
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (expanded) "Weniger anzeigen" else "Mehr anzeigen",
                    color = Theme.accentDefault,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.SourceSansPro(),
                    lineHeight = 16.sp
                )
                // The arrow and the label both follow expanded, and the icon has no description of
                // its own.
                Icon(
                    imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = null,
                    tint = Theme.accentDefault
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
