/*
 * Android implementations of the screen helpers, reading the screen size class from mainActivity
 * and dimensions and insets from Compose locals. mainActivity must be assigned before isTablet,
 * getScreenOrientation or getScreenWidth run, or the lateinit access throws.
 */
package com.cyrolio.bauermobileshared.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Dp

lateinit var mainActivity: Activity

fun isTablet(): Boolean {
    // Masks out the size bits, so both LARGE and XLARGE layouts count as tablets.
    return (mainActivity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

fun getScreenOrientation(): Int {
    return if (isTablet()) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

@Composable
fun getScreenWidth(): Float {
    return if (isTablet()){
        // Subtracts the rail width: a 1280dp tablet screen gives 1200f with the rail collapsed and
        // 1003f with it expanded.
        LocalConfiguration.current.screenWidthDp.minus(TABLET_NAVIGATION_RAIL_WIDTH.value.toInt()).toFloat()
    } else LocalConfiguration.current.screenWidthDp.toFloat()
}


@Composable
fun getScreenHeight(): Float {
    return LocalConfiguration.current.screenHeightDp.toFloat()
}

@Composable
fun getPlatformTopPadding(): Dp {
    val view = LocalView.current
    // Uses 0 when the view has no root window insets, which is the case while it is detached.
    val systemWindowInsets =  view.rootWindowInsets?.systemWindowInsetTop ?: 0

    // Converts the inset from pixels to dp using the current density.
    return with(LocalDensity.current) { systemWindowInsets.toDp() }
}

@Composable
fun getPlatformBottomPadding(): Dp {
    // Returns the navigation bar's bottom inset in dp.
    return WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
}
