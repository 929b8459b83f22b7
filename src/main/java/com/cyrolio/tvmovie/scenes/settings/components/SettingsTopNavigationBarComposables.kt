/*
 * Keeps the settings top bar's icons as composable lambdas, each drawing one Material icon tinted
 * Theme.neutralDefault. closeIcon, backIcon and closeIconTopBar render the same rounded back arrow
 * with description "Close"; addIcon draws a plus.
 */
package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

object SettingsTopNavigationBarComposables {
    val closeIcon = @Composable {
        // The unnamed second argument fills Icon's contentDescription, which directly follows
        // imageVector.
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            "Close",
            tint = Theme.neutralDefault
        )
    }

    val backIcon = @Composable {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            "Close",
            tint = Theme.neutralDefault
        )
    }

    val addIcon = @Composable {
        // Accessibility services read this description exactly as written.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "addPrograms",
            tint = Theme.neutralDefault
        )
    }

    val closeIconTopBar = @Composable {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Close",
            tint = Theme.neutralDefault,
        )
    }
}
