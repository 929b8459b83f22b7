/*
 * Settings view model that starts from an empty view state and builds a version label.
 */
package com.cyrolio.tvmovie.scenes.settings

import com.cyrolio.tvmovie.base.expectactuals.BuildInfo
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel

class SettingsViewModel(settingsInput: SettingsInput): BaseViewModel<SettingsViewState, SettingsInput>(SettingsViewState(), settingsInput) {
    private val buildInfo = BuildInfo()

    override fun onFirstTime() {
        super.onFirstTime()
        // Nothing is fetched here, so the loading state is cleared straight away.
        hideLoading()
    }

    /**
     * For example, versionName 1.2 and buildNumber 34 give "Version: 1.2 (Build 34)".
     */
    fun getBuildNumber(): String {
        return "Version: " + buildInfo.versionName + " (Build " + buildInfo.buildNumber + ")"
    }
}
