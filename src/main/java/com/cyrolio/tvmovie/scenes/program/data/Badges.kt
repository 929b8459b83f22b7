/*
 * Four nullable, serializable program flags, each false unless a value is given.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

/**
 * An explicit null stays null; only omitted fields fall back to false.
 */
@Serializable
data class Badges(
    val isLive: Boolean? = false,
    val isHD: Boolean? = false,
    val isNew: Boolean? = false,
    val isDailyTip: Boolean? = false,
)
