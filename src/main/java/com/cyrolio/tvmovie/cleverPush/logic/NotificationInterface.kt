/*
 * Contract for the notification layer: permission checks, opening settings, fetching and setting
 * topics, and acceptance and initialization flags exposed as mutable state flows.
 */
package com.cyrolio.tvmovie.cleverPush.logic

import kotlinx.coroutines.flow.MutableStateFlow

interface NotificationInterface {
    fun checkIfUserGrantedPermission(onAllowedCheck: (Boolean) -> Unit)
    fun setNotificationPermission()
    fun showPlatformTopicsDialog(onFetchedTopics: (Map<Pair<String, Boolean>, String>) -> Unit)
    fun setTopics(topics: List<String>)

    fun allowNotifications()
    fun disallowNotifications()
    fun initializeNotifications()
    val initializedStatus: MutableStateFlow<Boolean>
    val acceptanceStatus: MutableStateFlow<Boolean>
}
