/*
 * Abstracts connectivity as a shared flow of status changes plus a one-shot suspend status query.
 */
package com.cyrolio.bauermobileshared.network

import dev.jordond.connectivity.Connectivity
import kotlinx.coroutines.flow.SharedFlow

interface NetworkConnectivity {
    val statusUpdates: SharedFlow<Connectivity.Status>
    suspend fun status(): Connectivity.Status
}
