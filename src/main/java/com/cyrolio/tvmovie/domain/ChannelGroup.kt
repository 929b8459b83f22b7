package com.cyrolio.tvmovie.domain

/**
 * A channel group containing channel references
 */
data class ChannelGroup(val id: Long, val name: String, val channels: List<Channel>)
