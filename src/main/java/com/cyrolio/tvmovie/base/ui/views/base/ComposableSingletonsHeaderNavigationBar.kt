/*
 * Provides the share and close icon composables as properties of one object, each a no-argument
 * lambda that can fill a composable slot. Both take their painter from generated drawables and
 * tint it with Theme.neutralDefault.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left
import tvmovie.composeapp.generated.resources.share_external

internal object ComposableSingletonsHeaderNavigationBar {
    val shareIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.share_external),
            contentDescription = "Share",
            tint = Theme.neutralDefault
        )
    }

    /**
     * Uses the same drawable, tint and description as closeIcon in ComposableSingletonsErrorView,
     * but is a separate property.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.arrow_left),
            contentDescription = "Close",
            tint = Theme.neutralDefault
        )
    }
}
