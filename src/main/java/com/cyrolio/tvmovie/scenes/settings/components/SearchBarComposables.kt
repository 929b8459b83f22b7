/*
 * Holds two composable lambdas for a search field in the settings scene: a small magnifier icon
 * and a label, both colored from Theme. They are stored values, not functions, so callers pass
 * them where a composable slot is expected.
 */
package com.cyrolio.tvmovie.scenes.settings.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

object SearchBarComposables {
    /**
     * The fixed 20 dp size overrides Material's default 24 dp icon size.
     */
    val searchIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Default.Search,
            modifier = Modifier.size(20.dp),
            contentDescription = "Search Icon",
            tint = Theme.neutralDefault
        )
    }

    /**
     * Fonts.SourceSansPro() is called again on every composition of the label.
     */
    val searchLabel: (@Composable () -> Unit) = {
        Text(
            text = "Suche",
            color = Theme.neutralStrong,
            fontSize = 14.sp,
            fontFamily = Fonts.SourceSansPro(),
        )
    }
}
