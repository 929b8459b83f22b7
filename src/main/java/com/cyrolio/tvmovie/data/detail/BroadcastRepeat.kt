/*
 * Holds one repeat broadcast's id, air time and channel; every field is nullable.
 */
package com.cyrolio.tvmovie.data.detail

data class BroadcastRepeat(
        val id: String?,
        val airTime: String?,
        val channelId: Int?
)
