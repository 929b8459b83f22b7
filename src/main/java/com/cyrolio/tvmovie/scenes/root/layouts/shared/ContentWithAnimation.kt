/*
 * Whenever currentTab changes, the new tab's content is shown through the shared tabContent lambda
 * while the old tab's content animates out.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.shared

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.tab.Tab

@Composable
fun ContentWithAnimation(currentTab: Tab) {
    // The new tab fades in from fully transparent and grows from 95% scale, while the old tab
    // fades out and shrinks to 95%; both run together over 300 ms.
    AnimatedContent(
        targetState = currentTab,
        transitionSpec = {

            var fadeIn = fadeIn(tween(300), 0f)
            var scaleIn = scaleIn(tween(300), .95f)

            var fadeOut = fadeOut(tween(300), 0f)
            var scaleOut = scaleOut(tween(300), .95f)

            (fadeIn + scaleIn) togetherWith (fadeOut + scaleOut)

        },
        content = tabContent
    )

}
var animationHelperIndex = 0
