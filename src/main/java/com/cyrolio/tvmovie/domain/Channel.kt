package com.cyrolio.tvmovie.domain

/**
 * Immutable Model of a single channel. Associated broadcasts and epgs not included.
 */
data class Channel(val id: Long, val label: String, val name: String, val logo: Picture)
{
    companion object
    {
        // Fallback for unknown ids: id -1, empty texts and a missing picture.
        val missing = Channel(-1, "", "", Picture.missing)
    }
}
