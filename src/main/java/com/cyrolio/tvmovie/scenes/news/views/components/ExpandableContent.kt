/*
 * Renders a full-width section that lists each item through LinkItem and passes taps to
 * onItemClick. The open/closed flag is kept in saveable state under the key id, so it persists
 * across recomposition and configuration changes. ExpandableSection receives this flag together
 * with a toggle callback.
 */
package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.scenes.program.detail.views.ExpandableSection
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun <T : Any> ExpandableContent(
    title: @Composable (() -> Unit),
    items: List<T>,
    expanded: Boolean = false,
    onItemClick: (T) -> Unit,
    id: String
) {
    // expanded only sets the first value; later changes to that parameter are ignored while saved
    // state exists under the same id.
    val isExpanded = rememberSaveable(key = id) { mutableStateOf(expanded) }

    // Padding comes before background, so the surface colour fills only the inner area and leaves
    // the 16 dp margin uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Theme.surfaceSection)
    ) {
        ExpandableSection(
            title = "",
            titleContent = title,
            content = {
                Column(
                    verticalArrangement =
                    Arrangement.spacedBy(
                        12.dp
                    )
                ) {
                    // An empty list leaves an empty column in the section body.
                    items.forEach { item ->
                        LinkItem(item = item) {
                            onItemClick(item)
                        }
                    }
                }
            },
            expanded = isExpanded.value,
            onExpand = {
                isExpanded.value = !isExpanded.value
            }
        )
    }
}
