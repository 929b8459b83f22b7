/*
 * Serializable search hit for one broadcast; start and end air times are required, other fields
 * default to null.
 */
package com.cyrolio.tvmovie.scenes.search.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchBroadcast(
        val title: String? = null,
        val url: String? = null,
        val airTime: String,
        val airTimeEnd: String,
        val channel: Channel? = null
)
