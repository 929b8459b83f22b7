/*
 * Renders the fixed text "Datenschutz" through the shared BoldedLabel composable and takes no
 * parameters.
 */
package com.cyrolio.tvmovie.scenes.settings.documents

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.settings.notifications.components.BoldedLabel

@Composable
fun DatenschutzLabel() = BoldedLabel("Datenschutz")
