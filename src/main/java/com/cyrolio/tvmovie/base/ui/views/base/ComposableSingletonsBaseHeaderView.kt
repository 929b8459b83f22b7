/*
 * Holds the search and favorite icon composables as properties of a single object, so each lambda
 * is built once and can be passed wherever a slot expects a composable with no arguments. Both
 * draw generated drawable resources tinted with Theme.tintContrast.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.heart
import tvmovie.composeapp.generated.resources.search

internal object ComposableSingletonsBaseHeaderView {
    /**
     * Fixed at 24.dp, unlike favoriteIcon, which sets no size of its own.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.search), modifier = Modifier.size(24.dp),
            contentDescription = "Search",
            tint = Theme.tintContrast
        )
    }

    val favoriteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.heart),
            contentDescription = "Favorite",
            tint = Theme.tintContrast
        )
    }
}
