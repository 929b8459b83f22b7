/*
 * Serializable airing details; absent fields default to empty strings or zero.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class TopMeta(
    val airDate: String? = "",
    val airTime: String? = "",
    val runtime: Int? = 0,
    val channelName: String? = ""
)
