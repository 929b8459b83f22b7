/*
 * Holds two stateless composable lambdas that each draw a generated drawable resource as a
 * Material Icon tinted with the theme's neutral color.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.calendar
import tvmovie.composeapp.generated.resources.filter

/**
 * A null contentDescription makes accessibility services treat this icon as decorative, so any
 * spoken label must come from the surrounding control.
 */
internal val calendarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                Res.drawable.calendar
            ),
            tint = Theme.neutralDefault,
            contentDescription = null
        )
    }

/**
 * Same tint and null description as calendarIcon; only the drawable differs, so the two icons
 * match.
 */
internal val filterIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                Res.drawable.filter
            ),
            tint = Theme.neutralDefault,
            contentDescription = null
        )
    }
