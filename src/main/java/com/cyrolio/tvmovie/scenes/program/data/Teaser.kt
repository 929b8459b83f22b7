/*
 * Serializable model with an optional long title, null when the input omits it.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class Teaser(val titleLong: String? = null)
