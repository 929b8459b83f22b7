/*
 * Draws a full-width header bar with a close button at the start and optional favorite and share
 * buttons at the end, each shown only when its callback is non-null. The outer Box paints the
 * section background, adds the platform top padding on phones, and paints a thin dark gradient
 * over its bottom edge as a shadow. The inner Row holds the 56dp button strip. Each button
 * replaces its accessibility semantics with a German description and a click action that calls the
 * same callback as a tap.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.tvmovie.theme.Theme

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.close
import tvmovie.composeapp.generated.resources.heart
import tvmovie.composeapp.generated.resources.heart_filled
import tvmovie.composeapp.generated.resources.shareAndroid

/**
 * isAlreadyFavorite only switches the heart icon and its tint, so it has no visible effect when
 * onFavoriteTapped is null and the button is not drawn.
 */
@Composable
fun HeaderNavigationBar(
    onBackTapped: () -> Unit,
    onShareTapped: (() -> Unit)? = null,
    onFavoriteTapped: (() -> Unit)? = null,
    isAlreadyFavorite: Boolean = false,
) {
    // Tablets get no extra top padding
    val topPad = getPlatformTopPadding().takeUnless { isTablet() }
    // Background comes before padding in the chain, so the section colour also fills the padded
    // top area; the null that takeUnless returns on tablets becomes 0.dp.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Theme.surfaceSection)
            .padding(top = topPad ?: 0.dp)
            .drawWithContent {
                // Content is drawn first so that the gradient lands on top of the Row instead of
                // being covered by it.
                drawContent()
                // The rect spans the whole box, but the clamped gradient stays transparent above
                // startY, so only the bottom 2dp darken: a 100px box at density 2 fades from y=96
                // to 20% black at y=100.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.2f)
                        ),
                        startY = size.height - 2.dp.toPx(),
                        endY = size.height
                    )
                )
            },
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Theme.surfaceSection)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // clearAndSetSemantics drops the child Icon's English contentDescription, so screen
            // readers get only the German strings set here.
            IconButton(
                onClick = { onBackTapped() },
                modifier = Modifier.clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = "Schaltfläche \u201aSchließen"
                    // Returning true reports the accessibility click as handled. The action calls
                    // onBackTapped directly, matching a normal tap.
                    onClick(label = "Zum vorherigen Bildschirm zurückkehren.\u201c") {
                        onBackTapped()
                        true
                    }
                }
            ) {
                Icon(
                    painter = painterResource(Res.drawable.close),
                    contentDescription = "Close",
                    tint = Theme.neutralDefault
                )
            }

            // The weighted spacer takes all leftover width, pushing any favorite and share buttons
            // to the far end while close stays at the start.
            Spacer(Modifier.weight(1f))

            // Optional Favorite button
            onFavoriteTapped?.let { clicked ->
                IconButton(
                    onClick = { clicked() },
                    modifier = Modifier.clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = "Schaltfläche Favoriten"
                        onClick(label = "Diese Sendung zu deinen Favoriten hinzufügen.") {
                            clicked()
                            true
                        }
                    }
                ) {
                    Icon(
                        painter = painterResource(if (isAlreadyFavorite) Res.drawable.heart_filled else Res.drawable.heart),
                        contentDescription = "Favorite",
                        tint = if (isAlreadyFavorite) Theme.tintDefault else Theme.neutralDefault
                    )
                }
            }

            // Share is placed after favorite, so when both are present share is the rightmost
            // button.
            onShareTapped?.let { clicked ->
                IconButton(
                    onClick = { clicked() },
                    modifier = Modifier.clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = "Schaltfläche Teilen"
                        onClick(label = "Einen Link zu dieser Sendung oder diesem Artikel teilen.") {
                            clicked()
                            true
                        }
                    }
                ) {
                    // Uses fixed white rather than a theme colour, unlike the close and heart
                    // icons.
                    Icon(
                        painter = painterResource(Res.drawable.shareAndroid),
                        contentDescription = "Share Movie",
                        tint = Color.White
                    )
                }
            }
        }
    }
}
