package com.cyrolio.tvmovie.ui

/**
 * Cache of video players, cleared per view model id or, with null, entirely.
 */
interface VideoPlayerManager {
    fun clearCache(viewModelId: String?)
}
