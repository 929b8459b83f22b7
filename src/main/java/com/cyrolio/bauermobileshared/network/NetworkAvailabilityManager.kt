/*
 * Turns a NetworkConnectivity status into a Boolean check and passes its status update flow
 * through unchanged. hasNetworkConnection queries the current status once per call.
 */
package com.cyrolio.bauermobileshared.network

import dev.jordond.connectivity.Connectivity

open class NetworkAvailabilityManager(
    private val connection: NetworkConnectivity
) {
    fun networkConnectionStatus() = connection.statusUpdates

    open suspend fun hasNetworkConnection(): Boolean {
        return when (connection.status()) {
            is Connectivity.Status.Connected -> true
            Connectivity.Status.Disconnected -> false
        }
    }
}
