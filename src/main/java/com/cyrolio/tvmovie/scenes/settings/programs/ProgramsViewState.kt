/*
 * State for the programs screen: a title, the programs in display order, and a flag that is set
 * once the user reorders them.
 */
package com.cyrolio.tvmovie.scenes.settings.programs

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.base.storage.models.SavableProgram

data class ProgramsViewState(
    val title: String = "",
    val programs: List<SavableProgram> = emptyList(),
    var programsUpdated: Boolean = false,
) : BaseViewState()
