/*
 * One selectable reminder choice; isSelected is a var, so it can be toggled in place.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

data class ReminderOption(
    val title: String,
    var isSelected: Boolean,
    val type: ReminderType,
)
