/*
 * Lays out the tablet navigation rail's tab entries as a padded vertical column, drawing one
 * NavItem per tab in list order. An item is selected when its tab equals selectedTab, and taps go
 * to onTabSelected. Expanded state is read from the shared isTabletNavigationRailExpanded value.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.tab.Tab
import com.cyrolio.bauermobileshared.base.getPlatformBottomPadding
import com.cyrolio.bauermobileshared.base.isTabletNavigationRailExpanded
import com.cyrolio.tvmovie.scenes.root.layouts.tablet.NavItem
import com.cyrolio.tvmovie.scenes.settings.navigation.SettingsTab
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.file

@Composable
fun TabletNavItems(
    navigationTabs: List<Tab>,
    selectedTab: Tab,
    onTabSelected: (Tab) -> Unit
) {
    // A traversalIndex of 1 places this column after siblings with a lower index in accessibility
    // order.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp
            )
            .padding(
                top = 12.dp,
                bottom = getPlatformBottomPadding()
            )
            .semantics { traversalIndex = 1f },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The weighted Spacer takes all leftover height, so SettingsTab and any tabs after it sit
        // at the bottom.
        navigationTabs.forEach { navTab ->
            val isSelected = selectedTab == navTab
            // Settings is pushed to the bottom of the rail
            if (navTab is SettingsTab) Spacer(Modifier.weight(1f))
            // A tab without an icon falls back to the file drawable.
            NavItem(
                iconPainter = navTab.options.icon ?: painterResource(Res.drawable.file),
                title = navTab.options.title,
                selected = isSelected,
                expanded = isTabletNavigationRailExpanded.value
            ) { onTabSelected(navTab) }
        }
    }
}
