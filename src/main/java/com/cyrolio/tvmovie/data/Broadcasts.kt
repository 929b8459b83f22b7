/*
 * Holds the channel list; each channel carries its own broadcasts.
 */
package com.cyrolio.tvmovie.data

data class Broadcasts(
    val channels: List<Channel>
)
