/*
 * Shared layout helpers: an observable tablet rail expansion flag, the rail width derived from it,
 * and a portrait check.
 */
package com.cyrolio.bauermobileshared.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val isTabletNavigationRailExpanded = mutableStateOf(false)
/**
 * Recomputed on every read, so readers follow the flag: 277.dp expanded, 80.dp collapsed.
 */
val TABLET_NAVIGATION_RAIL_WIDTH: Dp
    get() = if(isTabletNavigationRailExpanded.value) 277.dp else 80.dp

@Composable
fun isPortrait(): Boolean {
    // Equal width and height counts as landscape; on tablets the width already excludes the rail.
    return getScreenWidth() < getScreenHeight()
}
