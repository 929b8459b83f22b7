/*
 * Keeps one ExoPlayer per key, a pair of a view-model id and a number, built on first request with
 * a progressive HTTP source for the given url, and reports its playback to GA4. A listener on each
 * player sends a start event once per run and a finish event at the end. It also drives a
 * PositionTracker for the same key, which polls the position once a second on the main looper to
 * report the 25, 50 and 75 percent marks. clearCache stops the trackers and releases the players,
 * either for one view-model id or for all of them.
 */
package com.cyrolio.tvmovie.ui

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.cyrolio.tvmovie.tracking.ga4.GA4Tracker
import com.cyrolio.tvmovie.ui.videoTracking.VideoTrackingProgress
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * As an object this cache lives for the whole process, so players stay alive until clearCache
 * removes them.
 */
object VideoPlayerCache : VideoPlayerManager, KoinComponent {
    /**
     * The first element of the key is what clearCache compares against a view-model id.
     */
    private val exoPlayers = mutableMapOf<Pair<String, Int>, ExoPlayer>()
    /**
     * Filled only inside the player's getOrPut, so each tracker shares its key with a player.
     */
    private val positionTrackers = mutableMapOf<Pair<String, Int>, PositionTracker>()
    private val tracker: GA4Tracker by inject()

    /**
     * Holt oder erstellt einen ExoPlayer aus dem Cache
     *
     * @param key Eindeutiger Schlüssel für den Player
     * @param context Application Context
     * @return Die ExoPlayer-Instanz
     */
    fun getOrCreateExoPlayer(
        key: Pair<String, Int>,
        title: String,
        id: String,
        url: String,
        autoPlay: Boolean,
        context: Context,
        pageUrl: String,
    ): ExoPlayer {
        // On a cache hit every other argument is ignored and the existing player comes back
        // unchanged, including its playWhenReady state.
        return exoPlayers.getOrPut(key) {
            val exoPlayer = ExoPlayer.Builder(context).build()
            // If a tracker already exists under the key it is reused, and it keeps the player it
            // was built with.
            val positionTracker = positionTrackers.getOrPut(key) {
                PositionTracker(
                    title = title,
                    url = url,
                    id = id,
                    exoPlayer = exoPlayer,
                    tracker = tracker,
                    pageUrl = pageUrl,
                )
            }

            exoPlayer.addListener(object : Player.Listener {
                // Scoped to this listener, so the start event fires on the first play after
                // creation and again after each STATE_ENDED.
                private var hasStarted = false

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            // The duration is sent in whole seconds by integer division, so 125400
                            // ms becomes "125".
                            tracker.trackVideoFinish(
                                title = title,
                                id = id,
                                url = url,
                                duration = (exoPlayer.duration / 1000).toString(),
                                pageUrl = pageUrl,
                            )
                            // Stopping also clears the milestone flags, so a replay reports the
                            // marks again.
                            positionTracker.stopTracking()
                            hasStarted = false
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        if (!hasStarted) {
                            hasStarted = true
                            tracker.trackVideoStart(
                                title = title,
                                id = id,
                                url = url,
                                duration = (exoPlayer.duration / 1000).toString(),
                                pageUrl = pageUrl,
                            )
                        }
                        // startTracking ignores repeated calls while a loop is already running, so
                        // play toggles never stack polling loops.
                        positionTracker.startTracking()
                    } else {
                        // Pausing keeps the milestone flags, so resuming does not report the same
                        // mark twice.
                        positionTracker.pauseTracking()
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int,
                ) {
                    // Only seeks resync the milestones; other discontinuity reasons are ignored.
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                        positionTracker.onSeek()
                    }
                }
            })

            // Cross-protocol redirects are allowed, so a redirect between http and https is
            // followed.
            exoPlayer.setMediaSource(
                ProgressiveMediaSource.Factory(
                    DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                ).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            )
            // prepare starts loading even when autoPlay is false, so the media is buffered and
            // ready when play is pressed.
            exoPlayer.prepare()
            exoPlayer.playWhenReady = autoPlay
            exoPlayer
        }
    }

    private class PositionTracker(
        private val title: String,
        private val url: String,
        private val id: String,
        private val tracker: GA4Tracker,
        private val exoPlayer: ExoPlayer,
        private val pageUrl: String,
    ) {
        /**
         * Bound to the main looper, so the polling runnable reads the player on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Gates the polling loop; the runnable reposts itself only while this is true.
         */
        private var isTracking = AtomicBoolean(false)
        private var progress25Triggered: Boolean = false
        private var progress50Triggered: Boolean = false
        private var progress75Triggered: Boolean = false

        /**
         * Reposts itself every second until the flag turns false; pauseTracking also removes any
         * pending post.
         */
        private val positionCheckRunnable = object : Runnable {
            override fun run() {
                if (isTracking.get()) {
                    checkProgressMilestones()
                    handler.postDelayed(this, 1_000L) // Prüfen alle 1 Sekunde
                }
            }
        }

        fun startTracking() {
            // compareAndSet lets only the call that switches false to true post the runnable, so
            // there is never more than one loop.
            if (isTracking.compareAndSet(false, true)) {
                handler.post(positionCheckRunnable)
            }
        }

        fun pauseTracking() {
            isTracking.set(false)
            handler.removeCallbacks(positionCheckRunnable)
        }

        fun stopTracking() {
            pauseTracking()
            progress25Triggered = false
            progress50Triggered = false
            progress75Triggered = false
        }

        /**
         * Sets the flags to match the new position without sending events. Seeking to 60 percent
         * marks 25 and 50 as done and leaves 75 open; seeking back to 10 percent clears all three,
         * so they fire again.
         */
        fun onSeek() {
            val totalDuration = exoPlayer.duration
            val currentPosition = exoPlayer.currentPosition
            if (totalDuration > 0) {
                val playbackPercentage: Float = (currentPosition.toFloat() / totalDuration) * 100
                progress25Triggered = playbackPercentage >= 25F
                progress50Triggered = playbackPercentage >= 50F
                progress75Triggered = playbackPercentage >= 75F
            }
        }

        private fun checkProgressMilestones() {
            val totalDuration = exoPlayer.duration
            val currentPosition = exoPlayer.currentPosition
            // An unknown or zero duration skips the check, which also avoids dividing by zero.
            if (totalDuration > 0) {
                // For example, 30000 ms of 120000 ms gives 25.0, which fires PROGRESS_25 with
                // currentTime "30" and duration "120".
                val playbackPercentage: Float = (currentPosition.toFloat() / totalDuration) * 100
                val duration = (totalDuration / 1000).toString()
                val position = (currentPosition / 1000).toString()

                // The three checks are independent, so one poll can report several marks if the
                // position has passed more than one.
                if (!progress25Triggered && playbackPercentage >= 25F) {
                    progress25Triggered = true
                    tracker.trackVideoCurrentProgress(
                        title = title,
                        id = id,
                        url = url,
                        duration = duration,
                        currentTime = position,
                        progress = VideoTrackingProgress.PROGRESS_25,
                        pageUrl = pageUrl,
                    )
                }
                if (!progress50Triggered && playbackPercentage >= 50F) {
                    progress50Triggered = true
                    tracker.trackVideoCurrentProgress(
                        title = title,
                        id = id,
                        url = url,
                        duration = duration,
                        currentTime = position,
                        progress = VideoTrackingProgress.PROGRESS_50,
                        pageUrl = pageUrl,
                    )
                }
                if (!progress75Triggered && playbackPercentage >= 75F) {
                    progress75Triggered = true
                    tracker.trackVideoCurrentProgress(
                        title = title,
                        id = id,
                        url = url,
                        duration = duration,
                        currentTime = position,
                        progress = VideoTrackingProgress.PROGRESS_75,
                        pageUrl = pageUrl,
                    )
                }
            }
        }
    }

    /**
     * Gibt die Player und Tracker der angegebenen ViewModel-ID frei, bei null alle
     */
    override fun clearCache(viewModelId: String?) {
        // A null id clears every entry.
        if (viewModelId != null) {
            // Each matching tracker is stopped before it is removed, so its posted runnable is
            // cancelled.
            positionTrackers.entries.removeAll { (key, tracker) ->
                if (key.first == viewModelId) {
                    tracker.stopTracking()
                    true
                } else {
                    false
                }
            }
            exoPlayers.entries.removeAll { (key, player) ->
                if (key.first == viewModelId) {
                    // Releasing and removing the player means a later getOrCreateExoPlayer for
                    // this key builds a new one.
                    player.release()
                    true
                } else {
                    false
                }
            }
        } else {
            // Same order as above: trackers are stopped first, then players are released, and both
            // maps are emptied.
            positionTrackers.entries.forEach { (_, tracker) ->
                tracker.stopTracking()
            }
            positionTrackers.clear()
            exoPlayers.entries.forEach { (_, player) ->
                player.release()
            }
            exoPlayers.clear()
        }
    }
}
