/*
 * Turns a tabbed-info paragraph into expandable sections, one per tab, each holding its entries as
 * key/value pairs.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.program.data.ExpandableItem
import com.cyrolio.tvmovie.scenes.program.data.ExpandableSection
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import com.cyrolio.tvmovie.scenes.program.detail.views.ExpandableSections

class ProgramDetailTabsItem(
    private val paragraph: ProgramDetailParagraph,
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cast requires a TabbedInfo paragraph, and null tabs give an empty section list.
        ExpandableSections((paragraph as ProgramDetailParagraph.TabbedInfo).tabbedInfo.tabs?.map {
            // Null titles, keys and values become empty strings and null items become an empty
            // list, so a tab without items still shows as a titled section.
            ExpandableSection(it.title.orEmpty(), it.items?.map { item ->
                ExpandableItem(
                    item.key.orEmpty() to item.value.orEmpty()
                )
            }.orEmpty()
            )
        }.orEmpty())
    }
}
