/*
 * Stacks a program's production details as InfoRow lines with thin dividers between them, or shows
 * one fallback row when the list is empty. Each item's content pair supplies the label (first) and
 * the value (second).
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.scenes.program.data.ExpandableItem
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ProductionInfoContent(items: List<ExpandableItem>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if(items.isEmpty()) {
            // The fallback message goes in the label slot with an empty value, so the weighted
            // label spans the full width.
            InfoRow(label = "Leider liegen hierzu keine Informationen vor.", value = "")
        } else {
            items.forEachIndexed { index, item ->
                InfoRow(label = item.content.first, value = item.content.second)
                // Adds a divider only between rows: with 3 items, indices 0 and 1 get one and
                // index 2 does not, giving 2 dividers.
                if (index != items.size - 1) {
                    Divider(
                        color = Theme.neutralMedium,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
