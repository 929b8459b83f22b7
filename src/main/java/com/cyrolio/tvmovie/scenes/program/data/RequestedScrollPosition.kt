package com.cyrolio.tvmovie.scenes.program.data

/**
 * Represents the possible scroll positions that can be requested.
 *
 * This sealed class is used to define various scroll positions within a program guide.
 *
 * @see BROADCAST_START Represents the scroll position at the start of a broadcast program.
 * @see JETZT Represents the scroll position for the current time.
 * @see BROADCAST_NAVIGATE Represents the scroll position used when navigating within a broadcast.
 */
sealed class RequestedScrollPosition {
    /**
     * Represents the scroll position at the start of a broadcast program.
     */
    data object BROADCAST_START : RequestedScrollPosition()

    /**
     * Represents the scroll position for the current time.
     */
    data object JETZT : RequestedScrollPosition()

    /**
     * Represents the scroll position used when navigating within a broadcast.
     */
    data object BROADCAST_NAVIGATE : RequestedScrollPosition()
}
