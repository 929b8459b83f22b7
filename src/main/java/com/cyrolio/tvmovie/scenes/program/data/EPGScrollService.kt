package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EPGScrollService {

    /**
     * Kept in the companion object, so every caller shares one stream.
     */
    companion object {

        /**
         * A new subscriber gets the latest position at once. When slow subscribers fill the
         * buffer, the oldest positions are dropped instead of blocking.
         */
        private val _position = MutableSharedFlow<RequestedScrollPosition>(
            replay = 1,
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        // this is where programs should subscribe
        val position: SharedFlow<RequestedScrollPosition> = _position.asSharedFlow()

        // This is where users should write
        // meaning that whenever this method is called,
        // all known consumers should adjust their view accordingly
        fun updatePositionNonSuspending(newPosition: RequestedScrollPosition): Boolean {
            // With DROP_OLDEST this always returns true.
            return _position.tryEmit(newPosition)
        }

        suspend fun updatePosition(newPosition: RequestedScrollPosition) {
            _position.emit(newPosition)
        }

        fun lastKnownPosition(): RequestedScrollPosition? {
            return _position.replayCache.lastOrNull()
        }

        fun clearLastKnownPosition()  {
            // Until the next update, lastKnownPosition returns null and new subscribers receive
            // nothing.
            _position.resetReplayCache()
        }

    }
}
