/*
 * Fixed set of settings entries that the settings item-click callback receives.
 */
package com.cyrolio.tvmovie.scenes.settings

enum class SettingsItem {
    NOTIFICATIONS,
    CONTACT,
    REMINDER,
    APPEARANCE,
    CALENDAR,
    I_COULD_SYNC,
    DOCUMENTS,
    SUBSCRIPTION,
    IMPRESSUM,
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    PROGRAMS,
    ADD_PROGRAM
}
