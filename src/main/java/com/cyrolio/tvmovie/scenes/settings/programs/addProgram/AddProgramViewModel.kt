/*
 * Holds the editable program list for the add-program screen and keeps it in sync with
 * StorageManager. Each resume reloads the list from storage, clicks flip isSelected on matching
 * entries, and pause or destroy write the whole list back.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram

import androidx.lifecycle.LifecycleOwner

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SavableProgram

class AddProgramViewModel(addProgramInput: AddProgramInput) :
    BaseViewModel<AddProgramViewState, AddProgramInput>(AddProgramViewState(title = "Sender hinzufügen"), addProgramInput) {

    override fun onFirstTime() {
        super.onFirstTime()
        // The loading indicator is hidden only on the first start.
        hideLoading()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The reload replaces the in-memory list, so toggles survive only because onPause has
        // already saved them.
        populateViewState()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        savePrograms()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Selections reach storage on pause and here, written from the current state list.
        savePrograms()
    }

    fun savePrograms() {
        StorageManager.savePrograms(uiState.value.programs)
    }

    private fun populateViewState() {
        updateState { it.copy(programs = StorageManager.getPrograms()) }
    }

    fun onProgramClicked(program: SavableProgram) {
        updateState {
            it.copy(
                programs = uiState.value.programs.map { _program ->
                    if (_program.documentData.originId == program.documentData.originId) {
                        // Every entry sharing the clicked originId is flipped, for example true
                        // becomes false, and all other entries are kept unchanged.
                        _program.copy(isSelected = !_program.isSelected)
                    } else {
                        _program
                    }
                }
            )
        }
    }

}
