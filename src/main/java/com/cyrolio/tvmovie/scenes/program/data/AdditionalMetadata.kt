/*
 * Serializable pair of optional top and bottom metadata; either may be absent.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalMetadata(
    val top: TopMeta? = null,
    val bottom: BottomMeta? = null,
)
