/*
 * Holds one shared composable lambda that renders a fixed German hint text through Label.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.settings.appearance.components.Label

object AppearanceViewSingletons {
    val labelLambda: @Composable () -> Unit = {
        Label("Titel bleiben bei langen Sendungen länger im Blickfeld")
    }
}
