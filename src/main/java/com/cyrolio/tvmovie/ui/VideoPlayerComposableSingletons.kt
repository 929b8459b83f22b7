/*
 * Holds two prebuilt composable lambdas that draw the fullscreen and exit-fullscreen icons, each a
 * white drawable from the shared Res resources over a half-transparent black rounded square.
 * Because they are vals on an object, each lambda is created once and the same instance is reused
 * on every recomposition.
 */
package com.cyrolio.tvmovie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cyrolio.bauermobile.shared.generated.resources.Res
import com.cyrolio.bauermobile.shared.generated.resources.fullscreen
import com.cyrolio.bauermobile.shared.generated.resources.fullscreen_exit
import org.jetbrains.compose.resources.painterResource

/**
 * Background is applied before padding, so the 50% alpha black fill with 6dp corners reaches 3dp
 * past the icon on every side. Only the drawable and the contentDescription differ between the two
 * icons.
 */
object VideoPlayerComposableSingletons {
    // White "exit fullscreen" icon on a translucent black rounded background
    internal val exitFullscreenIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.fullscreen_exit),
            contentDescription = "exitFullscreen",
            modifier = Modifier
                .background(Color(0f, 0f, 0f, 0.5f), RoundedCornerShape(6.dp))
                .padding(3.dp),
            tint = Color.White
        )
    }

    // White "fullscreen" icon on a translucent black rounded background
    internal val fullscreenIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.fullscreen),
            contentDescription = "fullscreen",
            modifier = Modifier
                .background(Color(0f, 0f, 0f, 0.5f), RoundedCornerShape(6.dp))
                .padding(3.dp),
            tint = Color.White
        )
    }
}
