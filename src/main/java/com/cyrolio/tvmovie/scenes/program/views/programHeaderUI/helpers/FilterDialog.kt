/*
 * Shows a filter panel for the program guide. It copies the incoming filter tags into remembered
 * mutable state and lets the user toggle them. On apply, it rebuilds plain FilterTags from that
 * state and passes them, with the chosen duration bounds, to onFilterApplied, then calls
 * onCloseAction. Edits live only in this state, so closing without applying leaves the caller's
 * lists untouched. SortOption and FilterChip hold no state: each reports the opposite of its
 * selected flag and leaves storing it to the caller.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.ui.views.filter.FilterActionButtonView
import com.cyrolio.tvmovie.scenes.program.data.FilterOptions
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.strings.StringManager
import com.cyrolio.tvmovie.theme.Theme

/**
 * Sorting rows are composed only when presentType is LIST. Tip chips, the duration slider and
 * category rows are always shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EPGFilterDialog(categoryFilterOptions:List<FilterTags>, sortingFilterOptions:List<FilterTags>, tipFilterOptions:List<FilterTags>, durations:Pair<Int, Int>, presentType: ProgramStyles, onFilterApplied:(FilterValue) -> Unit, onClearFilter:() -> Unit, onCloseAction:() -> Unit) {
        // The remember calls have no keys, so these copies are built on first composition only. A
        // new categoryFilterOptions list passed while the dialog stays composed does not reset
        // them. Wrapping isChecked in mutableStateOf lets a toggle recompose just the affected
        // rows.
        val categories = remember { categoryFilterOptions.map { FilterOptions(it.filterTag, it.filterType, mutableStateOf(it.isChecked)) }
        }
        val sortOptions = remember { sortingFilterOptions.map { FilterOptions(it.filterTag, it.filterType, mutableStateOf(it.isChecked)) }
        }
        val tipOptions = remember { tipFilterOptions.map { FilterOptions(it.filterTag, it.filterType, mutableStateOf(it.isChecked)) }
        }
        val durationRange = remember { mutableStateOf(0f..1440f) }
        // Both bounds are seeded once from durations as floats. They drive the slider value and
        // the two labels above it. On apply, toInt truncates them, so a thumb at 412.8 is reported
        // as 412.
        val lowerBound = remember { mutableStateOf(durations.first.toFloat()) }
        val upperBound = remember { mutableStateOf(durations.second.toFloat()) }
        val scrollState = rememberScrollState()
        // The outer padding sits before shadow and background, so it acts as a margin. The last
        // padding(16.dp) is the inner spacing. The panel takes 70% of the available width and
        // height.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(top = 1.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                .shadow(3.dp, RoundedCornerShape(8.dp))
                .background(if (Theme.isDarkMode.value) Color(0xFF0F131D) else Theme.surfaceSection, RoundedCornerShape(8.dp))
                .border(2.dp, Theme.neutralMedium.copy(alpha = 0.21f), RoundedCornerShape(8.dp))
                .fillMaxWidth(0.7f)
                .fillMaxHeight(0.7f)
                .padding(16.dp)


        ) {

            // weight(1f) gives the scrolling column all height left over after the action column
            // at the bottom. That keeps the action buttons in view while the options scroll.
            Column(modifier = Modifier.verticalScroll(scrollState).fillMaxWidth().weight(1f),) {
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clearing calls onClearFilter and then onCloseAction. The local option state
                    // is not reset here, so any reset is up to the caller.
                    Text(text = StringManager.EPG.clearFilter,
                        modifier = Modifier
                            .background(Theme.accentDefault, RoundedCornerShape(6.dp))
                            .padding(5.dp)
                            .clickable { onClearFilter();onCloseAction() }, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                }
                if (presentType == ProgramStyles.LIST) {
                    Text("Listensortierung", color = Theme.neutralStrong.copy(alpha = 0.6f), fontWeight = FontWeight.Bold, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
                    // Single choice: every option is cleared, then the tapped one gets the new
                    // value. Tapping the selected row leaves none selected. The caller's own
                    // sortingFilterOptions are left as they are, so closing without applying
                    // keeps them.
                    sortOptions.forEach { option ->
                        SortOption(option.filterTag, option.isChecked.value) { isChecked ->
                            sortOptions.forEach { it.isChecked.value = false }
                            option.isChecked.value = isChecked
                        }
                    }
                    Divider(color = Theme.neutralWeak, modifier = Modifier.padding(vertical = 8.dp))
                }
                Text("Auszeichnung", color = Theme.neutralStrong, fontWeight = FontWeight.Bold, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier, verticalAlignment = Alignment.Top) {
                    // Each chip writes only its own flag, so any number of tip options can be on
                    // at once.
                    tipOptions.forEach { option ->
                        FilterChip(option.filterTag, option.isChecked.value) { isChecked ->
                            option.isChecked.value = isChecked
                        }
                    }
                }

                Divider(color = Theme.neutralWeak, modifier = Modifier.padding(vertical = 8.dp))
                Text("Sendung", color = Theme.neutralStrong, fontWeight = FontWeight.Bold, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))

                // The 0.1, 1 and 0.1 spacer weights push the two value labels toward the row's
                // ends, with a small inset on each side.
                Row(horizontalArrangement = Arrangement.Start, modifier = Modifier, verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.weight(.1f))
                    Text(lowerBound.value.toInt().toString(), color = Theme.tintDefault, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    Spacer(modifier = Modifier.weight(1f))
                    Text(upperBound.value.toInt().toString(), color = Theme.tintDefault, fontWeight = FontWeight.Bold, fontSize = 14.sp, )
                    Spacer(modifier = Modifier.weight(.1f))
                }

                // With steps = 30, the range from 0 to 1440 has 30 stops between its ends, 32
                // positions in all, about 46.45 apart. The second position therefore reads as 46
                // once truncated for the label.
                RangeSlider(
                    value = lowerBound.value..upperBound.value,
                    onValueChange = {
                        durationRange.value = it
                        lowerBound.value = it.start
                        upperBound.value = it.endInclusive
                    },
                    valueRange = 0f..1440f,
                    steps = 30,
                    colors = SliderDefaults.colors(
                        thumbColor = Theme.tintDefault,
                        activeTrackColor = Theme.tintStrong,
                        inactiveTrackColor =  Theme.neutralWeak,
                        inactiveTickColor = Color.Transparent
                    )
                )
                Text("Dauer maximal 25 Min.",color =  Theme.neutralStrong, fontSize = 12.sp)


                Divider(color =  Theme.neutralWeak, modifier = Modifier.padding(vertical = 8.dp))
                Text("Kategorien Filter", color =  Theme.neutralStrong, fontWeight = FontWeight.Bold, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
                // Unlike the sorting rows, categories are multi-select: only the tapped row's flag
                // changes, and the others keep theirs.
                categories.forEach { option ->
                    SortOption(option.filterTag, option.isChecked.value) { isChecked ->

                        option.isChecked.value = isChecked
                    }
                }
            }
                // This column sits outside the scrolling one, so the divider and action buttons
                // stay fixed below the option list.
                Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp),)
                {
                    Divider(color = Theme.neutralWeak)
                    // The first callback only closes the dialog, dropping any unapplied edits. The
                    // second applies the filter and then closes.
                    FilterActionButtonView(
                        { onCloseAction() },
                        {
                            // Each list is rebuilt in its input order, turning every isChecked
                            // state into a plain Boolean. The caller therefore gets a snapshot
                            // rather than live state. The argument order is categories, sort
                            // options, tip options, then the duration pair. onFilterApplied runs
                            // before onCloseAction.
                            onFilterApplied(FilterValue(categories.map { FilterTags(it.filterTag, it.filterType, it.isChecked.value) }, sortOptions.map {
                                FilterTags(it.filterTag, it.filterType, it.isChecked.value)
                            }, tipOptions.map { FilterTags(it.filterTag, it.filterType, it.isChecked.value) }, Pair(lowerBound.value.toInt(), upperBound.value.toInt())
                            )
                            )
                            onCloseAction()
                        }
                    )

                }

        }
    }




/**
 * Shows one selectable row with a check icon while selected. A tap calls onSelect(!selected) and
 * changes nothing itself. Whether the choice is single or multiple depends entirely on the
 * caller's callback.
 */
@Composable
fun SortOption(text: String, selected: Boolean, onSelect: (Boolean) -> Unit) {
    // The vertical 2.dp padding comes before clickable and background, so the gaps between rows
    // neither react to taps nor show the highlight. The later inner padding does both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .clickable(

                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onSelect(!selected) }
            .background(
                if (selected) Theme.infoWeak.copy(alpha = .2f) else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween keeps the label at the start and puts the check icon at the far end when it
        // is present.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier= Modifier.fillMaxWidth()) {
            Text(text,color = Theme.neutralDefault, fontWeight = FontWeight.Bold, fontSize = 14.sp)
            if (selected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Selected",
                    modifier = Modifier.size(16.dp),
                    tint = Theme.neutralDefault
                )
            }
        }
    }
}

/**
 * Shows one toggle chip. A tap calls onClickOption(!selected), and the caller stores the result.
 * The background swaps between the tint and neutral colors by selection.
 */
@Composable
fun FilterChip(text: String, selected: Boolean, onClickOption: (Boolean) -> Unit) {
    Box(
        modifier = Modifier
            .background(
                if (selected) Theme.tintDefault else Theme.neutralWeak,
                MaterialTheme.shapes.small
            )
            .clickable(

                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClickOption(!selected) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The text color flips with the background, tint contrast on the selected tint and tint on
        // the neutral, so the label stays readable in both states.
        Text(text, color = if (selected) Theme.tintContrast else Theme.tintDefault, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    }
}
