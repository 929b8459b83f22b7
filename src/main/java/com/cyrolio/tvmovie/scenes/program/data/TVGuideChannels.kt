/*
 * Serializable pairing of one channel with its list of broadcast entries.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails unless both are present.
 */
@Serializable
data class TVGuideChannels(val channel: Channel, val broadcasts : List<ProgramEntry>)
