/*
 * Keeps two user settings in memory and writes each one through to a multiplatform Settings store
 * whenever it is assigned. initialize() loads the stored values. Until it runs, the getters return
 * the defaults, true and MIN_10.
 */
package com.cyrolio.tvmovie.base.storage

import com.cyrolio.tvmovie.scenes.settings.notifications.reminder.ReminderType
import com.russhwolf.settings.Settings

class SettingsManager {
	enum class SettingsStorageKeys {
		EPGSTICKY,
		REMINDER
	}

	companion object {
		private val settings: Settings = Settings()

		private var epgStickyTitle: Boolean = true
		private var reminderType: ReminderType = ReminderType.MIN_10

		fun initialize() {
			epgStickyTitle =
				settings.getBoolean(SettingsStorageKeys.EPGSTICKY.name, defaultValue = true)
			// valueOf throws IllegalArgumentException if the stored string does not name a
			// ReminderType constant.
			reminderType = ReminderType.valueOf(value = settings.getString(
				key = SettingsStorageKeys.REMINDER.name, defaultValue = ReminderType.MIN_10.name
			))
		}

		var isEpgStickyTitle: Boolean
			get() = epgStickyTitle
			@JvmName("setIsEpgStickyTitle")
			set(value) {
				epgStickyTitle = value
				settings.putBoolean(SettingsStorageKeys.EPGSTICKY.name, epgStickyTitle)
			}

		var reminderOption: ReminderType
			get() = reminderType
			set(option) {
				reminderType = option
				settings.putString(key = SettingsStorageKeys.REMINDER.name, value = option.name)
			}
	}
}
