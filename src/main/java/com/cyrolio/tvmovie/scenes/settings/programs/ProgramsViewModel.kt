/*
 * Manages the editable list of saved programs. On each resume it loads them from StorageManager on
 * the IO dispatcher, sorting selected ones first. The user can then deselect or reorder them in
 * memory, and the list is written back when the lifecycle owner is destroyed.
 */
package com.cyrolio.tvmovie.scenes.settings.programs

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableProgram

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgramsViewModel(programsInput: ProgramsInput) :
    BaseViewModel<ProgramsViewState, ProgramsInput>(
        ProgramsViewState(
            title = "Sender"
        ), programsInput
    ) {
    override fun onFirstTime() {
        super.onFirstTime()
        hideLoading()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        populateViewState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Edits made while the screen is open reach storage only at this point.
        savePrograms()
    }

    fun removeProgram(program: SavableProgram) {
        updateState {
            // Matches by documentData.originId and only clears isSelected, so the program stays in
            // the list but moves below the selected ones. sortedByDescending is stable, so
            // relative order is otherwise kept.
            val updatedList = this.uiState.value.programs.map { savedProgram ->
                if (savedProgram.documentData.originId == program.documentData.originId) savedProgram.copy(isSelected = false) else savedProgram
            }
            it.copy(programs = updatedList.sortedByDescending { it.isSelected })
        }
    }

    fun onProgramsOrderChanged(from: LazyListItemInfo, to: LazyListItemInfo) {
        updateState {
            val programs = this.uiState.value.programs.toMutableList()
            // removeAt runs first, so to.index applies to the shortened list. For example, moving
            // index 0 to 2 in [A,B,C] gives [B,C,A].
            programs.add(to.index, programs.removeAt(from.index))
            it.copy(
                programs = programs,
                programsUpdated = true
            )
        }
    }

    fun savePrograms() {
        StorageManager.savePrograms(
            programs = uiState.value.programs,
        )
    }

    fun populateViewState() {
        this.viewModelScope.launch {
            val programs = withContext(Dispatchers.IO) {
                StorageManager.getPrograms().sortedByDescending { it.isSelected }
            }
            updateState {
                it.copy(programs = programs)
            }
        }
    }

    fun onProgramsUpdated() {
        updateState {
            // Unlike populateViewState, this reads storage on the calling thread and does not sort
            // selected programs first.
            it.copy(programs = StorageManager.getPrograms())
        }
    }
}
