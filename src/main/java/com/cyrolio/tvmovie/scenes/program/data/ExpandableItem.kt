/*
 * Serializable item whose content is one pair of strings, encoded through kotlinx.serialization's
 * built-in Pair support.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class ExpandableItem(
    val content: Pair<String, String>
)
