/*
 * Draws a two-answer poll block between two divider lines. It shows a centred title, then a row
 * with a "JA" option showing likes and a "NEIN" option showing dislikes, each built with
 * PollOption. The counts come straight from the caller and are only displayed.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.dislike
import tvmovie.composeapp.generated.resources.like

@Composable
fun QuickPoll(
    title: String,
    likes: Int,
    dislikes: Int
) {
    // clearAndSetSemantics drops every child's semantics, and hideFromAccessibility marks the
    // block hidden, so screen readers skip the title, labels and counts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clearAndSetSemantics {
                hideFromAccessibility()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp horizontal padding insets the line from both sides. The same divider closes the
        // block at the bottom.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(horizontal = 40.dp),
            color = Theme.neutralMedium
        )
        Spacer(Modifier.height(40.dp))
        Text(
            text = title,
            color = Theme.neutralDefault,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.OpenSans(),
            lineHeight = 20.sp,
            textAlign = TextAlign.Center
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(top = 16.dp)
        ) {
            // Both options get weight 1f, so they share the row's width equally after the 10dp
            // gap; in a 300dp row each gets 145dp. JA is always passed selected = true and NEIN
            // false, whatever the counts.
            PollOption(
                label = "JA",
                count = likes,
                selected = true,
                icon = Res.drawable.like,
                modifier = Modifier.weight(1f)
            )
            PollOption(
                label = "NEIN",
                count = dislikes,
                selected = false,
                icon = Res.drawable.dislike,
                modifier = Modifier.weight(1f)
            )
        }
        // Matches the 40dp gap under the top divider, so the content sits between equal spaces.
        Spacer(Modifier.height(40.dp))
        Divider(
            modifier = Modifier
                .height(1.dp)
                .padding(horizontal = 40.dp),
            color = Theme.neutralMedium
        )
    }
}
