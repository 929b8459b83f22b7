/*
 * Defines the screen state for adding programs: a title and a list of saved programs, both empty
 * by default.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.base.storage.models.SavableProgram

data class AddProgramViewState(
    val title: String = "",
    val programs: List<SavableProgram> = emptyList()
) : BaseViewState()
