package com.cyrolio.tvmovie.scenes.settings.components

/**
 * Which top bar SettingsHeaderNavigationBar shows. Programs and AddPrograms carry the extra action
 * of their bar.
 */
sealed class SettingsHeaderType {
    data object Default : SettingsHeaderType()

    data class Programs(val onAddProgramsClicked: () -> Unit) : SettingsHeaderType()

    data class AddPrograms(val onProgramSearch: (searchedString: String) -> Unit) : SettingsHeaderType()
}
