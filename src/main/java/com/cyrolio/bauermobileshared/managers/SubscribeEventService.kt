/*
 * Holds one process-wide NotificationEvent in a StateFlow that collectors observe;
 * updateNotificationEvent replaces the whole event.
 */
package com.cyrolio.bauermobileshared.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SubscribeEventService {
    companion object {
        private val _notificationEvent = MutableStateFlow(NotificationEvent())
        val notificationEvent: StateFlow<NotificationEvent> get() = _notificationEvent

        fun updateNotificationEvent(newEvent: NotificationEvent) {
            _notificationEvent.value = newEvent
        }

        /**
         * Flipping isActive makes the new event unequal to the old one, so collectors are notified
         * even when url and id stay the same.
         */
        fun updateActivity() {
            _notificationEvent.value =
                _notificationEvent.value.copy(isActive = !_notificationEvent.value.isActive)
        }
    }
}
