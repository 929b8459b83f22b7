/*
 * Draws the search bar's filter icon in the theme's contrast tint; callers compose it by invoking
 * the object like a function.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.filter

internal object SearchBarFilterIcon {

    @Composable
    operator fun invoke() {
        // Labelled Filter so that screen readers can announce it.
        Icon(
            painter = painterResource(Res.drawable.filter),
            contentDescription = "Filter",
            tint = Theme.tintContrast
        )
    }
}
