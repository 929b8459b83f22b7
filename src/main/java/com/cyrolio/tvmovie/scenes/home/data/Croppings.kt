/*
 * Serializable holder of optional square, landscape and portrait crops; any field absent from
 * input decodes as null.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class Croppings(
    val square: Dimensions? = null,
    val landscape: Dimensions? = null,
    val portrait: Dimensions? = null
)
