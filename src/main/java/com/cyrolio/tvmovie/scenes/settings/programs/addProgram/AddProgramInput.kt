/*
 * Bundles an initial title, empty by default, with a back-navigation callback.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram

import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput

data class AddProgramInput(
    val title: String = "",
    val onNavigateBack: () -> Unit,
) : BaseInput()
