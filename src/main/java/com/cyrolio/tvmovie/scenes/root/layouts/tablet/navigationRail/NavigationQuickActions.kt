/*
 * Builds the row of quick actions for the tablet navigation rail header: two bold text buttons
 * that fire the "Jetzt" and 20:15 callbacks, and two icon buttons for favourites and search. Each
 * control takes clicks both from a pointer handler and from a replaced semantics node, so a touch
 * and screen-reader activation call the same callback. Weighted spacers share the row's free
 * width. Two internal icon lambdas, tinted with the theme contrast colour, are also defined here.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.heart
import tvmovie.composeapp.generated.resources.search

/**
 * The getter builds a new lambda on each read. The icon is decorative, so contentDescription is
 * null and the control that holds it must supply the spoken label.
 */
internal val heartQuickActionIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.heart),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }

/**
 * Same shape as the heart icon, but drawing the search resource from the generated multiplatform
 * resources.
 */
internal val searchQuickActionIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            painter = painterResource(Res.drawable.search),
            contentDescription = null,
            tint = Theme.tintContrast,
        )
    }

@Composable
fun NavigationQuickActions(
    onJetztAction: () -> Unit,
    onBroadcastStartAction: () -> Unit,
    onSearchClicked: () -> Unit,
    onFavouritesClicked: () -> Unit
) {
    // Adds vertical space in the caller's layout above the row, not inside the Row itself.
    Spacer(Modifier.height(20.dp))
    // spacedBy puts 12dp between every pair of children, spacers included, on top of the weighted
    // gaps. traversalIndex 0 orders this row among its semantic siblings.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .semantics { traversalIndex = 0f },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Four spacers with weight 1 (here, before 20:15, before the icons and at the end) split
        // the leftover width equally. For example, 200dp of free space gives each spacer 50dp. The
        // two icon buttons have no spacer between them, so they stay 12dp apart.
        Spacer(Modifier.weight(1f))
        Text(
            text = "Jetzt",
            modifier = Modifier
                .clickable { onJetztAction() }
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = "Jetzt"
                    // Returning true reports the action to the accessibility framework as handled.
                    onClick(label = "Jetzt anzeigen") {
                        onJetztAction()
                        true
                    }
                },
            color = Theme.tintContrast,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro()
        )
        Spacer(Modifier.weight(1f))
        // Same pattern as the Jetzt button, but the spoken description adds "Uhr" instead of
        // reading the raw time text.
        Text(
            text = "20:15",
            modifier = Modifier
                .clickable { onBroadcastStartAction() }
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = "20:15 Uhr"
                    onClick(label = "Sendungen um 20:15 anzeigen") {
                        onBroadcastStartAction()
                        true
                    }
                },
            color = Theme.tintContrast,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Fonts.SourceSansPro()
        )
        Spacer(Modifier.weight(1f))
        // The IconButton's own click and the semantic click both call onFavouritesClicked. Because
        // the semantics are cleared and no role is set here, only the description and the click
        // action are reported.
        IconButton(
            onClick = onFavouritesClicked,
            modifier = Modifier
                .size(24.dp)
                .clearAndSetSemantics {
                    contentDescription = "Favoriten öffnen"
                    onClick(label = "Favoriten öffnen") {
                        onFavouritesClicked()
                        true
                    }
                }
        ) {
            // This resource comes from the Android R class, not the multiplatform Res. Its
            // description is null because the button carries the label.
            Icon(
                painter = painterResource(id = R.drawable.ic_staricon_accessiblity),
                contentDescription = null,
                tint = Theme.tintContrast
            )
        }
        // Mirrors the favourites button: both click paths call onSearchClicked.
        IconButton(
            onClick = onSearchClicked,
            modifier = Modifier
                .size(24.dp)
                .clearAndSetSemantics {
                    contentDescription = "Suche öffnen"
                    onClick(label = "Suche öffnen") {
                        onSearchClicked()
                        true
                    }
                }
        ) {
            Icon(Icons.Default.Search, contentDescription = null, tint = Theme.tintContrast)
        }
        // The trailing weighted spacer balances the leading one, so the group sits centred in the
        // row.
        Spacer(Modifier.weight(1f))
    }
}
