/*
 * Renders a rounded, tinted card with a bold label and an info icon on one row, then a bulleted
 * list of the given strings. Each string is wrapped in NewsDetailParagraph.BulletListItem twice:
 * once to build the spoken description through toReadableString, and once to feed BulletList for
 * display. Because the outer column replaces the semantics of everything inside it, screen readers
 * hear one fixed-prefix summary of the items instead of the label and the individual bullets.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.views.toReadableString
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun InfoBox(
    label: String = "",
    items: List<String>,
) {
    // Modifier order matters here. Padding comes before clip and background, so the 8dp margin
    // stays outside the tint. Clip comes before background, so the fill gets rounded corners.
    // clearAndSetSemantics discards the semantics of all children, so the label is never
    // announced.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Theme.tintWeak)
            .clearAndSetSemantics { contentDescription = "Artikelquellen: ${items.map { NewsDetailParagraph.BulletListItem(it) }.toReadableString()}" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the label to the start edge and the icon box to the end edge. With
            // the default empty label, the icon still sits at the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    color = Theme.neutralDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans(),
                    lineHeight = 20.sp
                )

                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Theme.tintStrong),
                    contentAlignment = Alignment.Center
                ) {
                    // The empty description adds nothing, since the outer semantics already
                    // replace it.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = "",
                        tint = Theme.tintContrast
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            BulletList(items = items.map { NewsDetailParagraph.BulletListItem(it) })
        }
    }
}
