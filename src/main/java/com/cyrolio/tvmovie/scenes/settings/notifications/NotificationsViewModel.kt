/*
 * Connects the notifications settings state to NotificationManager by reading and toggling push
 * permission and driving the topics dialog. Manager results arrive through callbacks that write
 * into the state with updateState.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.cleverPush.logic.NotificationManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * NotificationsViewModel
 * ViewModel that contains the Notifications settings screen's logic
 */
class NotificationsViewModel(notificationsInput: NotificationsInput) : BaseViewModel<NotificationsViewState, NotificationsInput>(
    NotificationsViewState("Mitteilungen"), notificationsInput
), KoinComponent {
    /**
     * Resolved lazily from Koin on first use.
     */
    private val notificationManager: NotificationManager by inject()

    override fun onFirstTime() {
        super.onFirstTime()
        hideLoading()
        getNotificationState()
    }

    fun toggleNotificationsState() {
        notificationManager.setNotificationPermission()

        // The direction comes from the cached state rather than a fresh check, and the state is
        // not updated here, so getNotificationState must be run again to reflect the toggle.
        if (uiState.value.notificationsEnabled) {
            notificationManager.disallowNotifications()
        } else {
            notificationManager.allowNotifications()
        }

    }

    fun getNotificationState() {

        notificationManager.checkIfUserGrantedPermission {
            updateState { state -> state.copy(notificationsEnabled = it) }
        }
    }

    fun hideChangeTopicsDialog() {
        updateState { it.copy(shouldChangeTopics = false) }
    }

    fun showChangeTopicsDialog() {
        notificationManager.showPlatformTopicsDialog {
            // The dialog flag is set only once the manager supplies the topics to offer.
            updateState { state -> state.copy(shouldChangeTopics = true, availableTopics = it) }
        }
    }

    fun pickTopics(topics: List<String>) {
        notificationManager.setTopics(topics)

        // The dialog closes after the chosen topics are handed to the manager.
        hideChangeTopicsDialog()

    }


}
