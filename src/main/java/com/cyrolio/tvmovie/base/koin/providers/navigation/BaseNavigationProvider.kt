/*
 * Forwards each navigation event straight to a callback that must be assigned before the first
 * send, or the lateinit property throws.
 */
package com.cyrolio.tvmovie.base.koin.providers.navigation

import java.io.Serializable

open class BaseNavigationProvider : Serializable {

    lateinit var onNavigationEventReceived: (navigationEvent: NavigationEvent) -> Unit

    fun sendNavigationEvent(navigationEvent: NavigationEvent) {
        onNavigationEventReceived(navigationEvent)
    }
}
