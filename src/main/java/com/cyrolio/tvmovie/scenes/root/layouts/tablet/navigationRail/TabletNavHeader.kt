package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import org.jetbrains.compose.resources.painterResource

import com.cyrolio.bauermobileshared.base.isTabletNavigationRailExpanded
import com.cyrolio.tvmovie.theme.Theme

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.menu_close

/**
 * The rail state is read inside the returned lambda each time the icon composes, not when the
 * getter runs.
 */
internal val menuCloseIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.menu_close),
            contentDescription = null,
            // The icon is turned around while the rail is collapsed
            modifier = Modifier.rotate(180f).takeUnless {
                // When expanded, takeUnless yields null, so the elvis falls back to an unrotated
                // Modifier.
                isTabletNavigationRailExpanded().value
            } ?: Modifier,
            tint = Theme.tintContrast,
        )
    }
