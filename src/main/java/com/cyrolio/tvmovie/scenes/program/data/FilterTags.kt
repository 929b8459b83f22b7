/*
 * Plain-value variant of a tagged filter; mutating isChecked changes equals and hashCode results
 * but notifies no Compose observer.
 */
package com.cyrolio.tvmovie.scenes.program.data

data class FilterTags(
    val filterTag: String,
    val filterType: FilterType,
    var isChecked: Boolean,
)
