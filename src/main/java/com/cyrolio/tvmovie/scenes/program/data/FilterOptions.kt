/*
 * Ties a filter tag and its FilterType to a Compose MutableState, so writing isChecked notifies
 * composables that read it.
 */
package com.cyrolio.tvmovie.scenes.program.data

import androidx.compose.runtime.MutableState

data class FilterOptions(
    val filterTag: String,
    val filterType: FilterType,
    val isChecked: MutableState<Boolean>
)
