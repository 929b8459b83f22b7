package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource

import com.cyrolio.tvmovie.theme.Theme

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.heart

/**
 * Each read returns a new lambda. The null contentDescription makes screen readers treat the heart
 * as decorative.
 */
internal val collapsedHeartIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.heart),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }
