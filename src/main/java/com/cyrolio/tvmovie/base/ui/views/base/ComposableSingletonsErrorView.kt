/*
 * Keeps one reusable close-icon composable that draws the generated arrow_left drawable, tinted
 * with Theme.neutralDefault.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left

internal object ComposableSingletonsErrorView {
    /**
     * Accessibility services announce the content description "Close" for this icon.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.arrow_left),
            contentDescription = "Close",
            tint = Theme.neutralDefault
        )
    }
}
