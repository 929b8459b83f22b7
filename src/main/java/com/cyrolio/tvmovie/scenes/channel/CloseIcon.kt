/*
 * Shows a left-arrow icon in the theme's neutral tint, announced as "Close" by screen readers.
 */
package com.cyrolio.tvmovie.scenes.channel

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left

@Composable
fun CloseIcon()
{
   Icon(painter = painterResource(Res.drawable.arrow_left),
       contentDescription = "Close",
       tint = Theme.neutralDefault)
}
