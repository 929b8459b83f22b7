/*
 * Holds a logo's id, base service URL and file path, all nullable.
 */
package com.cyrolio.tvmovie.data

import com.cyrolio.tvmovie.data.detail.Filepath

data class ChannelLogoSmall(
    val filepath: Filepath?,
    val id: String?,
    val serviceUrl: String?
)
