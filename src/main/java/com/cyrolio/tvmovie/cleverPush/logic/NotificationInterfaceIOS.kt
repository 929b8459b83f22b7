/*
 * Narrower contract with only the permission and topic methods, without the acceptance and
 * initialization state.
 */
package com.cyrolio.tvmovie.cleverPush.logic

interface NotificationInterfaceIOS {
    fun checkIfUserGrantedPermission(onAllowedCheck: (Boolean) -> Unit)
    fun setNotificationPermission()
    fun showPlatformTopicsDialog(onFetchedTopics: (Map<Pair<String, Boolean>, String>) -> Unit)
    fun setTopics(topics: List<String>)
}
