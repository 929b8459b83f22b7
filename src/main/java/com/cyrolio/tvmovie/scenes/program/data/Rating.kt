/*
 * Serializable rating whose fields are nullable, but a missing field decodes to 0 or empty text
 * rather than null.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    val value: Int? = 0,
    val name: String? = ""
)
