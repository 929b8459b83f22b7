/*
 * Shows a video inline and hands the same ExoPlayer to a separate fullscreen view. VideoPlayer
 * takes its player from VideoPlayerCache and draws it while the shared isFullscreen flag is false.
 * Its button stores that player in fullScreenExoPlayer, lets the sensor choose the orientation and
 * raises the flag. FullscreenVideoPlayer reads that stored player, so it may only be composed
 * after the button has been pressed. The back gesture or the exit button lowers the flag and
 * restores the orientation from getScreenOrientation.
 */
package com.cyrolio.tvmovie.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.base.getScreenOrientation

/**
 * Only the inline fullscreen button assigns this, so reading it earlier throws
 * UninitializedPropertyAccessException.
 */
private lateinit var fullScreenExoPlayer: ExoPlayer

@Composable
fun VideoPlayer(
    modifier: Modifier,
    title: String,
    id: String,
    url: String,
    useCache: Boolean = false,
    cacheKey: Pair<String, Int>,
    pageUrl: String
) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the composable is hosted directly in a
    // ComponentActivity.
    val activity = context as ComponentActivity

    // remember has no keys, so the cache is asked only once for this composition; later changes to
    // cacheKey or url do not fetch another player. autoPlay simply mirrors useCache.
    val player = remember {
        VideoPlayerCache.getOrCreateExoPlayer(
            key = cacheKey,
            title = title,
            id = id,
            url = url,
            autoPlay = useCache,
            context = context,
            pageUrl = pageUrl
        )
    }

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // FILL stretches the video over the whole landscape screen, while FIT keeps the full frame
    // visible in portrait, with bars where needed.
    val resizeMode = if (isLandscape) {
        AspectRatioFrameLayout.RESIZE_MODE_FILL
    } else {
        AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    // Video-Player einfügen
    Box(modifier = modifier) {
        // While fullscreen, this PlayerView leaves composition, so the one player is attached to
        // only one view at a time.
        if (!isFullscreen.value) {
            Box {
                AndroidView(
                    factory = {
                        val view = PlayerView(it)
                        view.player = player
                        view.resizeMode = resizeMode
                        view.setShutterBackgroundColor (android.graphics.Color.BLACK)
                        view.useController = true
                        view
                    },
                    modifier = Modifier.fillMaxSize(),
                )

                // Fullscreen Button
                IconButton(
                    onClick = {
                        fullScreenExoPlayer = player
                        // Orientation dem Sensor überlassen
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        isFullscreen.value = true
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    content = VideoPlayerComposableSingletons.fullscreenIcon
                )
            }
        }
    }
}

@Composable
fun FullscreenVideoPlayer() {
    val context = LocalContext.current
    val activity = context as ComponentActivity

    // Intercepts system back while fullscreen so it leaves fullscreen instead of finishing the
    // activity.
    BackHandler(enabled = true) {
        isFullscreen.value = false
        activity.requestedOrientation = getScreenOrientation()
    }

    // Because padding comes before background, the top inset stays unpainted and only the area
    // below it turns black.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(top = getPlatformTopPadding())
        .background(Color.Black)
    ) {
        AndroidView(
            factory = {
                val view = PlayerView(it)
                view.player = fullScreenExoPlayer
                view.resizeMode = view.resizeMode
                view.setShutterBackgroundColor (android.graphics.Color.BLACK)
                view.useController = true
                view
            },
            modifier = Modifier.fillMaxSize()
        )

        // The exit button does the same as the back handler: it lowers the flag, then restores
        // orientation.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Fullscreen exit Button
            IconButton(
                onClick = {
                    isFullscreen.value = false
                    // Ursprüngliche Orientation wiederherstellen
                    activity.requestedOrientation = getScreenOrientation()
                },
                content = VideoPlayerComposableSingletons.exitFullscreenIcon
            )
        }

    }
}
