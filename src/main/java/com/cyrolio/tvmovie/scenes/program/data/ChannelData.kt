/*
 * Bundles a Channel with two separate ProgramEntry lists, liveBroadcasts and broadcasts.
 */
package com.cyrolio.tvmovie.scenes.program.data

data class ChannelData(
    val modifiedChannel: Channel,
    val liveBroadcasts: List<ProgramEntry>,
    val broadcasts: List<ProgramEntry>
)
