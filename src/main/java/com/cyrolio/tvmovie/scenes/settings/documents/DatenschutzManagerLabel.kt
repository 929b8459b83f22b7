/*
 * Composable that renders the fixed text "Datenschutz-Manager" through BoldedLabel and takes no
 * arguments.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.settings.notifications.components.BoldedLabel

@Composable
fun DatenschutzManagerLabel() = BoldedLabel("Datenschutz-Manager")
