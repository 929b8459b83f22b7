/*
 * A closed set of four reminder choices, used as the type of each ReminderOption.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

enum class ReminderType {
    NOW,
    MIN_5,
    MIN_10,
    MIN_15,
}
