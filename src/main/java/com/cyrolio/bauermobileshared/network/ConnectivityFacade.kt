/*
 * Adapts the connectivity library's monitor to NetworkConnectivity. The monitor is created with
 * autoStart, so status updates flow from construction onward.
 */
package com.cyrolio.bauermobileshared.network

import dev.jordond.connectivity.Connectivity
import kotlinx.coroutines.flow.SharedFlow

class ConnectivityFacade : NetworkConnectivity {
    val connectivity = Connectivity {
        autoStart = true
    }
    override val statusUpdates: SharedFlow<Connectivity.Status> = connectivity.statusUpdates

    override suspend fun status(): Connectivity.Status {
        return connectivity.status()
    }
}
