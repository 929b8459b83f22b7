/*
 * Shows a search panel for choosing between all channels and the user's channels, with close and
 * apply buttons below. A saved list of two FilterTags holds the choice. Tapping an option unchecks
 * both, checks the tapped one and reports its tag through onChooseChannelSearchOption. Picking an
 * option only reports it; the caller decides what applyFilter and onCloseAction do.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.ui.views.filter.FilterActionButtonView
import com.cyrolio.tvmovie.scenes.program.data.AllChannels
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.MyChannels
import com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers.SortOption
import com.cyrolio.tvmovie.scenes.search.ChannelSearchOption
import com.cyrolio.tvmovie.scenes.search.data.FilterStrings
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SearchFilterView(
    onCloseAction: () -> Unit,
    channelSearchOption: ChannelSearchOption,
    applyFilter: () -> Unit,
    onChooseChannelSearchOption: (String) -> Unit
) {
    // The list is built once with no keys. Its checked flags therefore reflect channelSearchOption
    // only at first composition and on saved-state restore. A later, different channelSearchOption
    // argument does not rebuild it.
    val filterOptions = rememberSaveable {
        listOf(
            FilterTags(
                ChannelSearchOption.ALL.displayName,
                AllChannels(),
                channelSearchOption == ChannelSearchOption.ALL,
            ),
            FilterTags(
                ChannelSearchOption.MY.displayName,
                MyChannels(),
                channelSearchOption == ChannelSearchOption.MY,
            )
        )
    }

    // Modifier order matters here. The 10dp side and 1dp top padding sit outside the shadow. The
    // empty clickable with no ripple swallows taps on the panel so nothing beneath handles them.
    // The final 16dp padding sits inside the rounded background, which spans 70% of the available
    // width.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(top = 1.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(8.dp),
            )
            .background(Theme.surfaceSection, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth(0.7f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = FilterStrings.FILTER_SEARCH_OPTION_NAME,
                modifier = Modifier.padding(bottom = 8.dp),
                color = Theme.neutralStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // Each option's handler is remembered with the list, the option and the callback as
            // keys, so it is recreated only when one of those changes.
            filterOptions.forEach { filterOption ->

                val onCheckedChange = remember(filterOptions, filterOption, onChooseChannelSearchOption) {
                    { isChecked: Boolean ->
                        filterOptions.forEach { it.isChecked = false }
                        // Clearing every flag first keeps the options exclusive. If ALL is checked
                        // and MY is tapped, ALL becomes false and MY takes the passed isChecked
                        // value.
                        filterOption.isChecked = isChecked
                        // The tag is reported even when isChecked is false, so the caller hears
                        // about every tap.
                        onChooseChannelSearchOption(filterOption.filterTag)
                    }
                }

                SortOption(
                    filterOption.filterTag,
                    filterOption.isChecked,
                    onCheckedChange,
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = Theme.neutralWeak
            )
            // The close and apply buttons forward straight to the callbacks given to this
            // composable.
            FilterActionButtonView(
                { onCloseAction() },
                { applyFilter() }
            )
        }
    }
}
