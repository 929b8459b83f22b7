/*
 * Models the rows of a settings list as a sealed hierarchy. Every row carries a composable label
 * and a click callback, and button and switch rows also hold a selected flag, so callers can
 * handle each kind exhaustively with when.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.data

import androidx.compose.runtime.Composable

/**
 * label is open so that each subclass redeclares it as its own property, while onClick passes
 * straight up to this base.
 */
sealed class SettingsListItemType(
    open val label: @Composable () -> Unit,
    val onClick: () -> Unit,
) {
    class NavigateItem(
        override val label: @Composable () -> Unit,
        onClick: () -> Unit,
    ) : SettingsListItemType(label, onClick)

    class ButtonItem(
        override val label: @Composable () -> Unit,
        val isSelected: Boolean,
        onClick: () -> Unit,
    ) : SettingsListItemType(label, onClick)

    class SwitchItem(
        override val label: @Composable () -> Unit,
        val isSelected: Boolean,
        onClick: () -> Unit,
    ) : SettingsListItemType(label, onClick)

    class DefaultItem(
        override val label: @Composable () -> Unit,
        onClick: () -> Unit,
    ) : SettingsListItemType(label, onClick)
}
