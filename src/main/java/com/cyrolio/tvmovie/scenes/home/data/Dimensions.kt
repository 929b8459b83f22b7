/*
 * Serializable record of four required strings; decoding fails if any is absent, since none has a
 * default.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class Dimensions(
    val x1: String,
    val y1: String,
    val x2: String,
    val y2: String
)
