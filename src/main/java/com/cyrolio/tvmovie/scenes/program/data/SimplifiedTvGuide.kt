/*
 * Gives kotlinx.serialization a holder whose results field carries a list of TVGuideChannels.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedTvGuide (
    val results: List<TVGuideChannels>
)
