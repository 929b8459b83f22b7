/*
 * Draws a fallback channel logo: a placeholder image in a rounded tile coloured with the theme's
 * section surface, anchored to the top-left corner of whatever space the caller gives it.
 */
package com.cyrolio.tvmovie.scenes.channel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.placeholder_logo

@Composable
fun ChannelLogoPlaceholder() {
    // Fills the parent and insets everything by 5dp, so the tile sits 5dp from the top and left
    // edges.
    Box(
        modifier = Modifier.fillMaxSize().padding( 5.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order sets the tile size: the box is 50dp, the end and bottom padding leave
        // 45dp for the background, and the inner 10dp padding leaves 25dp for the logo.
        Image(
            painter = painterResource(Res.drawable.placeholder_logo),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .padding(
                    end = 5.dp,
                    bottom = 5.dp
                ).background(Theme.surfaceSection, shape = baseShapes.small)
                .padding(10.dp),
            contentScale = ContentScale.Fit
        )
    }
}
