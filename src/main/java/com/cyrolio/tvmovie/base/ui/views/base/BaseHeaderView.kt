/*
 * Builds a shared screen frame: a scaffold whose top bar is one of two headers and whose body is
 * the caller's content. A boolean state owned by the caller picks the header. Because its value is
 * read during composition, flipping it recomposes the bar and swaps between a settings title and a
 * navigation row. The navigation row turns taps on two text labels and two icons into four caller
 * callbacks. Colours come from the shared theme, so the bar, its wrapper and the scaffold
 * background change together.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.favourites
import tvmovie.composeapp.generated.resources.logo
import tvmovie.composeapp.generated.resources.search

/**
 * The caller keeps isSettings and may write to it from anywhere; the header follows the new value
 * on the next recomposition. Each action defaults to an empty lambda, so an item whose callback is
 * not passed still shows and takes taps but does nothing.
 */
@Composable
fun BaseHeaderView(
    isSettings: MutableState<Boolean>,
    onJetztAction: () -> Unit = {},
    onBroadcastStartAction: () -> Unit = {},
    onFavouritesAction: () -> Unit = {},
    onSearchAction: () -> Unit = {},
    content: @Composable () -> Unit
) {

    // The top bar is wrapped in a full-width Box painted with the section colour, the same colour
    // as the scaffold background, so any space the bar leaves reads as page background.
    Scaffold(
        topBar = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(Theme.surfaceSection),
                contentAlignment = Alignment.TopStart
            ) {
                // Elevation is zero and the bar colour matches the title row's background, so the
                // bar draws no shadow or seam under the header.
                TopAppBar(
                    title = {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .background(Theme.surfaceForeground)
                                .semantics { hideFromAccessibility() },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Reading value here subscribes this composition to the state, which
                            // is why a change redraws only this branch choice without any explicit
                            // refresh call.
                            if (isSettings.value) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().background(Theme.surfaceForeground),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceAround
                                ) {
                                    // SpaceAround on a single child leaves equal space on each
                                    // side, which centres the title in the full-width row.
                                    Text(
                                        text = "Einstellungen",
                                        color = Theme.tintContrast,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = Fonts.OpenSans(),
                                        lineHeight = 24.sp
                                    )
                                }

                            } else {
                                // The spacer and logo are marked hidden from accessibility so
                                // screen readers skip pure layout. The icon buttons below still
                                // give readers "Favoriten" and "Suche".
                                Spacer(modifier = Modifier.width(3.dp).semantics { hideFromAccessibility() })
                                Image(
                                    painterResource(Res.drawable.logo),
                                    "logo",
                                    Modifier.size(100.dp).semantics { hideFromAccessibility() },
                                )
                                // The weighted spacers (0.3, 0.1, 0.1, 0.02, total 0.52) share
                                // whatever width the fixed items leave, in proportion to their
                                // weights. For example, with 520 dp spare they get 300, 100, 100
                                // and 20 dp, pushing the labels and icons toward the right while
                                // keeping their relative gaps.
                                Spacer(Modifier.weight(0.3f).semantics { hideFromAccessibility() })
                                // A plain Text made clickable acts as a navigation item here. It
                                // has no button role or ripple bounds beyond its text size.
                                Text(
                                    text = "Jetzt",
                                    modifier = Modifier.clickable { onJetztAction() },
                                    color = Theme.tintContrast,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = Fonts.SourceSansPro()
                                )
                                Spacer(Modifier.weight(0.1f).semantics { hideFromAccessibility() })
                                // Tapping the fixed "20:15" label fires onBroadcastStartAction.
                                // The label itself never changes with the clock.
                                Text(
                                    text = "20:15",
                                    modifier = Modifier.clickable { onBroadcastStartAction() },
                                    color = Theme.tintContrast,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = Fonts.SourceSansPro()
                                )
                                Spacer(Modifier.weight(0.1f).semantics { hideFromAccessibility() })
                                // Both icon buttons are forced to 24 dp, so their touch area is
                                // the icon size rather than a larger default.
                                IconButton(
                                    onClick = { onFavouritesAction() },
                                    modifier = Modifier.size(24.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(Res.drawable.favourites),
                                        contentDescription = "Favoriten",
                                        tint = Theme.tintContrast
                                    )
                                }
                                // A fixed 8 dp gap, unlike the weighted spacers, keeps the two
                                // icons the same distance apart at any screen width.
                                Spacer(Modifier.width(8.dp).semantics { hideFromAccessibility() })
                                IconButton(
                                    onClick = { onSearchAction() },
                                    modifier = Modifier.size(24.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(Res.drawable.search),
                                        contentDescription = "Suche",
                                        tint = Theme.tintContrast
                                    )
                                }
                                // The small trailing weight keeps the search icon off the right
                                // edge by a share of the spare width rather than a fixed margin.
                                Spacer(Modifier.weight(0.02f).semantics { hideFromAccessibility() })
                            }
                        }
                    },
                    backgroundColor = Theme.surfaceForeground,
                    elevation = 0.dp
                )
            }
        },
        backgroundColor = Theme.surfaceSection,
        content = {
            content()
        }
    )
}
