/*
 * Draws the header of the tablet navigation rail: a fixed-height themed panel with the logo and a
 * rail toggle button, then either the full quick-action row or a collapsed variant, depending on
 * expanded. All actions arrive as callbacks and are passed straight through, and the header keeps
 * no state of its own. The close icon and the toggle's spoken label read the shared
 * isTabletNavigationRailExpanded flag rather than the expanded parameter.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.cyrolio.bauermobileshared.base.isTabletNavigationRailExpanded
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.logo
import tvmovie.composeapp.generated.resources.logo_only
import tvmovie.composeapp.generated.resources.menu_close

/**
 * The getter returns a fresh lambda that reads the shared expansion flag at composition, so the
 * rotation follows that flag and not a parameter.
 */
internal val menuCloseIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.menu_close),
            contentDescription = null,
            // The icon is turned around while the rail is collapsed
            modifier = Modifier.rotate(180f).takeUnless {
                // takeUnless yields null while the flag is true, and the elvis then falls back to
                // the empty Modifier, leaving the icon unrotated.
                isTabletNavigationRailExpanded.value
            } ?: Modifier,
            tint = Theme.tintContrast,
        )
    }

@OptIn(ExperimentalResourceApi::class, ExperimentalComposeUiApi::class)
@Composable
fun TabletNavHeader(
    expanded: Boolean,
    onExpand: () -> Unit,
    onSearchClicked: () -> Unit,
    onJetztAction: () -> Unit,
    onBroadcastStartAction: () -> Unit,
    onFavouritesClicked: () -> Unit,
) {
    // Modifier order matters here. The background comes before padding, so it also covers the 20dp
    // inset. height(115) applies inside the padding, which makes the panel 155dp tall overall.
    // traversalIndex 0.9 orders the header among its semantic siblings.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Theme.surfaceForeground)
            .padding(20.dp)
            .height(115.dp)
            .semantics { traversalIndex = 0.9f }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // When expanded, the logo sits at the start and the weighted spacer pushes the toggle
            // to the far end. When collapsed, the toggle is the row's only child.
            if (expanded) {
                Image(
                    modifier = Modifier.height(40.dp),
                    painter = painterResource(Res.drawable.logo),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            // A touch click and the accessibility action both call onExpand.
            IconButton(
                modifier = Modifier
                    .clearAndSetSemantics {
                        // The label names what a click will do: the collapse text while the flag
                        // is true, the expand text otherwise.
                        val description = if (isTabletNavigationRailExpanded.value)
                            "Navigationsleiste einklappen"
                        else
                            "Navigationsleiste ausklappen"
                        contentDescription = description
                        onClick(label = description) {
                            onExpand()
                            true
                        }
                    },

                onClick = onExpand,
                content = {
                    Icon(
                        painter = painterResource(Res.drawable.logo_only),
                        contentDescription = null,
                        tint = Theme.accentDefault,
                        modifier = Modifier.size(32.dp)
                    )
                }
            )
        }

        // Only the favourites callback is passed to the collapsed variant. The other quick-action
        // callbacks are not passed on while the rail is collapsed.
        if (expanded)
            NavigationQuickActions(
                onJetztAction = onJetztAction,
                onBroadcastStartAction = onBroadcastStartAction,
                onSearchClicked = onSearchClicked,
                onFavouritesClicked = onFavouritesClicked,
            )
        else
            CollapsedNavigationQuickActions(
                onFavouritesClicked = onFavouritesClicked)
    }
}
