/*
 * Holds whether a trailer exists, and defaults to false when not given.
 */
package com.cyrolio.tvmovie.data

data class Trailer(val exist: Boolean = false)
