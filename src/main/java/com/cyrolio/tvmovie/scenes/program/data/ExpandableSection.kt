/*
 * Serializable titled group of ExpandableItem entries; serializing a section also serializes each
 * nested item.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class ExpandableSection(
    val title: String,
    val items: List<ExpandableItem>
)
