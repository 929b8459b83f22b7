/*
 * Draws the search bar's delete-circle icon in the theme's contrast tint; callers compose it by
 * invoking the object like a function.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.delete_circle

internal object SearchBarDeleteIcon {

    @Composable
    operator fun invoke() {
        // A null description marks the icon as decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(Res.drawable.delete_circle),
            contentDescription = null,
            tint = Theme.tintContrast
        )
    }
}
