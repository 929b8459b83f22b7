/*
 * Groups the chosen category, sorting and tip tags with a duration range.
 */
package com.cyrolio.tvmovie.scenes.program.data

data class FilterValue(
    val categoriesFilterTags: List<FilterTags>,
    val sortingOptionsTags: List<FilterTags>,
    val tipFilterTags: List<FilterTags>,
    val durationRange: Pair<Int, Int>
)
