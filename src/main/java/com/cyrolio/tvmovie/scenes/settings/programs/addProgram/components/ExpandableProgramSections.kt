/*
 * Declares a composable that takes a list of saved programs and a callback to run with a clicked
 * program.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram.components

import androidx.compose.runtime.Composable

import com.cyrolio.tvmovie.base.storage.models.SavableProgram

@Composable
fun ExpandableProgramSections(
    items: List<SavableProgram>,
    onProgramClicked: (SavableProgram) -> Unit
) {
}
