/*
 * Defines one composable lambda, stored as a value rather than a function, that draws a single
 * centered, bold line of German placeholder text meaning "no broadcasts" in the theme's neutral
 * color and OpenSans font.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

/**
 * Typed as a LazyItemScope extension so it can be handed straight to a lazy list as item content;
 * fillMaxWidth gives TextAlign.Center the full row width to center within, and maxLines = 1 cuts
 * off anything past one line.
 */
internal val noBroadcastsItem: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = "Keine Sendungen",
                textAlign =
                    TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
                color = Theme.neutralDefault,
                fontFamily = Fonts.OpenSans(),
                maxLines = 1
            )
        }
