package com.cyrolio.tvmovie.ui.videoTracking

/**
 * Playback marks reported to tracking while a video plays.
 */
enum class VideoTrackingProgress {
    PROGRESS_25,
    PROGRESS_50,
    PROGRESS_75
}
