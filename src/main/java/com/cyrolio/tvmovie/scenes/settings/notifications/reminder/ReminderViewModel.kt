/*
 * Holds the state of the reminder-time screen and keeps it in step with
 * SettingsManager.reminderOption. The initial state has only a title. On first run, the loading
 * indicator is hidden and four fixed options are built, with the stored type marked as selected.
 * selectReminderOption first saves the chosen type and then moves the selected flag in the state.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.SettingsManager

class ReminderViewModel(
    reminderInput: ReminderInput,
) : BaseViewModel<ReminderViewState, ReminderInput>(
    state = ReminderViewState(
        title = "Favoriten Erinnerungszeit"
    ), _input = reminderInput
) {

    override fun onFirstTime() {
        super.onFirstTime()
        hideLoading()
        populateViewState()
    }

    private fun populateViewState() {
        // The stored setting is read once. If it matches none of the four types, no option is
        // shown as selected.
        val mappedReminderOption = SettingsManager.reminderOption
        updateState { state ->
            state.copy(
                reminderOptions = listOf(
                    ReminderOption(
                        title = "Zum Sendungsbeginn",
                        isSelected = ReminderType.NOW == mappedReminderOption,
                        type = ReminderType.NOW
                    ),
                    ReminderOption(
                        title = "5 Minuten vorher",
                        isSelected = ReminderType.MIN_5 == mappedReminderOption,
                        type = ReminderType.MIN_5
                    ),
                    ReminderOption(
                        title = "10 Minuten vorher",
                        isSelected = ReminderType.MIN_10 == mappedReminderOption,
                        type = ReminderType.MIN_10
                    ),
                    ReminderOption(
                        title = "15 Minuten vorher",
                        isSelected = ReminderType.MIN_15 == mappedReminderOption,
                        type = ReminderType.MIN_15
                    )
                )
            )
        }
    }

    fun selectReminderOption(option: ReminderOption) {
        // The choice is saved before the view state changes, so the stored setting and the
        // highlighted item point to the same type.
        SettingsManager.reminderOption = option.type
        updateState { state ->
            state.copy(
                reminderOptions = state.reminderOptions.map { reminderOption: ReminderOption ->
                    if (reminderOption.title == option.title)
                        reminderOption.copy(isSelected = true)
                    else
                        reminderOption.copy(isSelected = false)
                }
            )
        }
    }

}
