package com.cyrolio.tvmovie.domain

import java.time.Instant

/**
 * Immutable representation of a whole bouquet, including the full list of channel groups.
 */
data class Bouquet(val loaded: Instant, val groups: List<ChannelGroup>)
