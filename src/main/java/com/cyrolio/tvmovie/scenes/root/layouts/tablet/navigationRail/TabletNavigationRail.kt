/*
 * Draws the tablet's side navigation rail, a fixed-width full-height column with a header above
 * the tab items, plus a full-width "No Connection" banner. The rail reads and toggles the shared
 * isTabletNavigationRailExpanded flag. It passes the caller's action callbacks and tab selection
 * straight through to TabletNavHeader and TabletNavItems.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.navigator.tab.Tab

import com.cyrolio.bauermobileshared.base.TABLET_NAVIGATION_RAIL_WIDTH
import com.cyrolio.bauermobileshared.base.isTabletNavigationRailExpanded
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TabletNavigationRail(
    visible: Boolean,
    onSearchClicked: () -> Unit,
    onJetztAction: () -> Unit,
    onBroadcastStartAction: () -> Unit,
    selectedTab: Tab,
    onTabSelected: (Tab) -> Unit,
    onFavouritesClicked: () -> Unit,
    navigationTabs: List<Tab>,
) {
    // Animates toward TABLET_NAVIGATION_RAIL_WIDTH, so if that value differs on a later
    // recomposition the rail width eases to it instead of jumping.
    val width by animateDpAsState(
        targetValue = TABLET_NAVIGATION_RAIL_WIDTH,
        label = "widthAnimation",
    )

    Column(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .background(Color.Transparent)
            // Makes the rail a traversal group that accessibility services visit first
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
                // Sibling groups default to a traversal index of 0, so -999 sorts the rail ahead
                // of them.
                traversalIndex = -999f
            },
    ) {
        // The outer column stays transparent and only sets size and semantics, while this inner
        // column fills it and paints the section surface colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Theme.surfaceSection),
        ) {
            // The header gets the current expanded value and a toggle lambda, and receives the
            // four action callbacks unchanged.
            TabletNavHeader(
                isTabletNavigationRailExpanded.value,
                {
                    // Flips the shared expanded flag in place, so the header's state and every
                    // other reader of isTabletNavigationRailExpanded stay in sync.
                    isTabletNavigationRailExpanded.value =
                        isTabletNavigationRailExpanded.value.not()
                },
                onSearchClicked,
                onJetztAction,
                onBroadcastStartAction,
                onFavouritesClicked,
            )
            // Items are drawn from navigationTabs in list order, with selectedTab marking the
            // active one and taps reported through onTabSelected.
            TabletNavItems(navigationTabs, selectedTab, onTabSelected)
        }
    }
}

/**
 * Full-width strip on the danger colour, with 2dp vertical padding and its text centred
 * horizontally.
 */
@Composable
fun NoConnectionBar() = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(Theme.dangerDefault)
        .padding(vertical = 2.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The label is a fixed English string and is not localised.
    Text(
        text = "No Connection", color = Theme.tintContrast, fontSize = 11.sp,
        fontWeight = FontWeight.Bold, fontFamily = Fonts.SourceSansPro()
    )
}
