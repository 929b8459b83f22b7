/*
 * Holds the appearance screen's state and keeps its one switch in step with the sticky-title flag
 * stored in SettingsManager.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.SettingsManager

class AppearanceViewModel(appearanceInput: AppearanceInput) : BaseViewModel<AppearanceViewState, AppearanceInput>(
    state = AppearanceViewState(
        title = "Darstellung"
    ),
    _input = appearanceInput
) {

    override fun onFirstTime() {
        super.onFirstTime()

        // The state is seeded from the stored flag before the loading indicator is hidden.
        updateState { state ->
            state.copy(epgStickyTitlesEnabled = SettingsManager.isEpgStickyTitle)
        }
        
        hideLoading()
    }

    fun toggleEpgStickyTitles() {
        SettingsManager.isEpgStickyTitle = !SettingsManager.isEpgStickyTitle

        // The stored flag and the state are each negated on their own, so they stay equal only if
        // they were equal before the toggle.
        updateState { state ->
            state.copy(epgStickyTitlesEnabled = !uiState.value.epgStickyTitlesEnabled)
        }
    }
}
