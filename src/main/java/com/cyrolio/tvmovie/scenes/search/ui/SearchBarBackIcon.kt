/*
 * Draws the search bar's left-arrow back icon in the theme's contrast tint; callers compose it by
 * invoking the object like a function.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left

internal object SearchBarBackIcon {

    @Composable
    operator fun invoke() {
        // Labelled Back so that screen readers can announce it.
        Icon(
            painter = painterResource(Res.drawable.arrow_left),
            contentDescription = "Back",
            tint = Theme.tintContrast
        )
    }
}
