/*
 * Builds the phone layout: a Scaffold whose header view wraps the current tab's content and whose
 * bottom bar lists the tabs of mainFlow. The selected tab lives in Voyager's LocalTabNavigator.
 * Header actions and tab taps both set navigator.current, and switching to ProgramTab also sends a
 * scroll request to EPGScrollService. The bottom bar animates a pill behind the selected tab,
 * placing it by screen width and tab index. The top-level isSettings state is shared: the bar
 * rewrites it on every tap and the header receives it.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.phone

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.Tab

import com.cyrolio.bauermobileshared.base.getPlatformBottomPadding
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.base.getScreenWidth
import com.cyrolio.bauermobileshared.managers.InterstitialAdManager
import com.cyrolio.tvmovie.base.ui.views.base.BaseHeaderView
import com.cyrolio.tvmovie.mainFlow
import com.cyrolio.tvmovie.scenes.program.data.EPGScrollService
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.navigation.ProgramTab
import com.cyrolio.tvmovie.scenes.root.layouts.shared.ContentWithAnimation
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Top-level state shared by the header and the bottom bar. It is only recomputed when a bottom tab
 * is tapped, not when the header actions switch tabs.
 */
var isSettings = mutableStateOf(false)

/**
 * Zentraler Einstiegspunkt für das mobile Layout.
 * Verwaltet das Haupt-Gerüst mit Header und Bottom-Navigation.
 */
@Composable
fun PhoneAppScaffold() {
    val tabNavigator = LocalTabNavigator.current

    Scaffold(
        modifier = Modifier.padding(top = getPlatformTopPadding()),
        bottomBar = { BottomNavigationWithSlidingBackground(mainFlow.tabs) },
        backgroundColor = Theme.surfaceSection
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both program actions switch to the first ProgramTab in mainFlow.tabs before
            // requesting the scroll position. first throws if the list has no ProgramTab.
            BaseHeaderView(
                isSettings,
                onJetztAction = {
                    val programTab = mainFlow.tabs.first { it is ProgramTab }
                    tabNavigator.current = programTab
                    EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.JETZT)
                           },
                onBroadcastStartAction = {
                    val programTab = mainFlow.tabs.first { it is ProgramTab }
                    tabNavigator.current = programTab
                    EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.BROADCAST_START)
                                  },
                onFavouritesAction = { mainFlow.navigateToFavourites() },
                onSearchAction = { mainFlow.navigateToSearch() },
                content = {
                    // Der Inhalt kommt von außen (Shared Code)
                    ContentWithAnimation(currentTab = tabNavigator.current)
                }
            )

        }
    }
}

@Composable
internal fun BottomNavigationWithSlidingBackground(tabList: List<Tab>) {
    val tabNavigator = LocalTabNavigator.current
    val density = LocalDensity.current

    val sidePadding = 8.dp
    val sidePaddingPx = with(density) { sidePadding.toPx() }
    // Keeps 8dp free on each side. With a 400dp screen this gives 384dp total and an itemWidth of
    // 96dp. The bar is sized for four slots regardless of tabList.size.
    val totalAvailableWidth = getScreenWidth().dp - (sidePadding * 2)
    val itemWidth = totalAvailableWidth / 4
    // Four item widths use the whole width, so spacing works out to 0 and only remains as a term
    // in the offset.
    val spacing = (totalAvailableWidth - (itemWidth * 4)) / 5
    // Spacing is 0, so this reduces to 8dp + index * itemWidth. With a 400dp screen and index 2,
    // that is 8 + 192 = 200dp. If the current tab is not in tabList, indexOf returns -1 and the
    // pill lands at 8 - 96 = -88dp.
    val targetOffset = sidePadding + spacing + (spacing + itemWidth) * tabList.indexOf(tabNavigator.current)

    // Re-animates toward the new offset whenever the selected index or the screen width changes.
    val animatedOffset by animateDpAsState(
        targetValue = targetOffset,
        label = "BackgroundOffset"
    )

    val accentWeak = Theme.accentWeak

    // The bar is 81dp plus the platform inset, minus 12dp padding above and 12dp plus the inset
    // below. That leaves 57dp for content, the same height as the sliding pill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp + 36.dp + getPlatformBottomPadding())
            .padding(top = 12.dp, bottom = 12.dp + getPlatformBottomPadding())
            .background(Theme.surfaceSection),
        contentAlignment = Alignment.TopStart
    ) {
        // Gleitender Hintergrund hinter dem aktiven Tab
        Box(
            modifier = Modifier
                .offset(x = animatedOffset + 6.dp)
                .size(width = itemWidth - 12.dp, height = 45.dp + 12.dp)
                .background(accentWeak, RoundedCornerShape(sidePadding))
        )

        // Drawn after the pill inside the Box, so the tab items appear on top of it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = sidePadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick runs in this order: the ad manager is told about the interaction, the tab
            // switches, and a ProgramTab gets the navigate scroll request. isSettings is then
            // derived from the new tab's key. Tapping any tab whose key is not "3" sets it back to
            // false.
            tabList.forEach { tab ->
                val isSelected = tab == tabNavigator.current
                TabNavigationItem(
                    tab = tab,
                    isSelected = isSelected,
                    onClick = {
                        InterstitialAdManager.onUserInteraction()
                        tabNavigator.current = tab
                        if (tab is ProgramTab) {
                            EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.BROADCAST_NAVIGATE)
                        }
                        isSettings.value = tabNavigator.current.key == "3"
                    }
                )
            }
        }
    }
}

/**
 * One tab cell: a tinted icon above its title, with the colours animating between selected and
 * unselected. Taps have no ripple because indication is null.
 */
@Composable
private fun TabNavigationItem(
    tab: Tab,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Farben und Größen dynamisch erzeugen
    val density = LocalDensity.current

    // Uses 16dp side padding, so cells are narrower than the bar's slots. On a 400dp screen a cell
    // is 92dp against a 96dp slot. SpaceEvenly spreads the remainder between the cells.
    val totalAvailableWidth = getScreenWidth().dp - (16.dp * 2)
    val itemWidth = totalAvailableWidth / 4

    // The target is always 24dp, so the icon keeps a constant size.
    val iconSize by animateDpAsState(
        targetValue = 24.dp,
        label = "IconSize")
    // Selected tabs use the accent colour. The icon falls back to neutralDefault and the text to
    // neutralStrong.
    val iconColor by animateColorAsState(
        targetValue = if (isSelected) Theme.accentDefault else Theme.neutralDefault,
        label = "IconColor")
    val textColor by animateColorAsState(
        targetValue = if (isSelected) Theme.accentDefault else Theme.neutralStrong,
        label = "TextColor")

    Column(
        modifier = Modifier
            .size(itemWidth,44.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every tab passed in must define an icon, otherwise the !! throws during composition.
        Icon(
            painter = tab.options.icon!!,
            contentDescription = tab.options.title,
            modifier = Modifier.size(iconSize),
            tint = iconColor,
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = tab.options.title,
            color = textColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro(),
            lineHeight = 16.sp
        )
    }
}
