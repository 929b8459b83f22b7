package com.cyrolio.tvmovie.scenes.program.data

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * Decoding data that lacks lazyId gives it a fresh random id each time.
 */
@Serializable
data class Channel(
    // an 'id' from the (application) point of view, not the API
    // must be unique
    val lazyId : String = Uuid.random().toString(),
    val originId: Long,
    val name: String,
    val logo: TVChannelLogo? = null,
)
