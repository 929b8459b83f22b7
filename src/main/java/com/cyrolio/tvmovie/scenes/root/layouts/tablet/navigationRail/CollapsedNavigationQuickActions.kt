/*
 * Draws the collapsed navigation rail's quick action: a heart button, placed below a 20 dp gap and
 * centred in a full-width row, that calls `onFavouritesClicked`. It also defines a bare heart icon
 * lambda that has no size or click handling.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.heart

@Composable
fun CollapsedNavigationQuickActions(onFavouritesClicked: () -> Unit) {
    Spacer(Modifier.height(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights on both spacers centre the 24 dp button horizontally.
        Spacer(Modifier.weight(1f))
        IconButton(
            onClick = { onFavouritesClicked() },
            modifier = Modifier
                .size(24.dp)
                .clearAndSetSemantics {
                    contentDescription = "Favoriten öffnen"
                    onClick(label = "Favoriten öffnen") {
                        onFavouritesClicked()
                        // Returning true tells the accessibility framework that the click was
                        // handled.
                        true
                    }
                }
        ) {
            Icon(
                painter = painterResource(Res.drawable.heart),
                contentDescription = null,
                tint = Theme.tintContrast,
                modifier = Modifier.fillMaxSize()
            )
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * The getter builds a new lambda on every read. The icon uses the default Icon size, not the 24 dp
 * button size.
 */
internal val collapsedHeartIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.heart),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }
