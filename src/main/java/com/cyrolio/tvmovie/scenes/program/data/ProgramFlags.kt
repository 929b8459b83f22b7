/*
 * Serializable program flags; every flag is required when decoding except is16to19, which may be
 * missing and then becomes null.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class ProgramFlags(
    val isLive: Boolean,
    val isHD: Boolean,
    val is16to19: Boolean? = null,
    val isDolbyDigital: Boolean,
    val isLastBroadcast: Boolean,
    val isYouthProtected: Boolean,
    val isNew: Boolean
)
