package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource

import com.cyrolio.tvmovie.theme.Theme

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.heart
import tvmovie.composeapp.generated.resources.search

/**
 * Same drawable and tint as collapsedHeartIcon; changing one does not change the other.
 */
internal val heartQuickActionIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.heart),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }

/**
 * A null contentDescription marks this icon as decorative for accessibility services.
 */
internal val searchQuickActionIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.search),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }
