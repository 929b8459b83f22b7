/*
 * Serializable wrapper that decodes a payload whose only field is a Body.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class Hot7Content(
    val body: Body
)
