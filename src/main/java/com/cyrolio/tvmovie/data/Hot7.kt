package com.cyrolio.tvmovie.data

/**
 * The Hot 7 answer: the day's picks in the order the service sends them.
 */
data class Hot7(
    val broadcasts: List<Broadcast>
)
