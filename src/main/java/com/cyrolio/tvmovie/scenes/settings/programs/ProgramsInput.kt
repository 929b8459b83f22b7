/*
 * Bundles the programs screen's title with callbacks supplied by the caller for adding programs
 * and for navigating back.
 */
package com.cyrolio.tvmovie.scenes.settings.programs

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class ProgramsInput(
    val title: String = "",
    val onAddPrograms: () -> Unit,
    val onNavigateBack: () -> Unit,
) : BaseInput()
