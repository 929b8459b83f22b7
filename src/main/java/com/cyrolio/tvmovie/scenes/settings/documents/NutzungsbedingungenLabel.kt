/*
 * Composable that shows the constant text "Nutzungsbedingungen" in the bold style that BoldedLabel
 * supplies.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.settings.notifications.components.BoldedLabel

@Composable
fun NutzungsbedingungenLabel() = BoldedLabel("Nutzungsbedingungen")
