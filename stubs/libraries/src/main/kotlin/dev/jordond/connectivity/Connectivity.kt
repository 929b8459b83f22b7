// Stand-in for the Connectivity library (dev.jordond.connectivity), which no registry serves: reports the device's default network from ConnectivityManager.
package dev.jordond.connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow

fun Connectivity(block: Connectivity.Options.() -> Unit): Connectivity =
    Connectivity(Connectivity.Options().apply(block))

/**
 * statusUpdates starts with the status at construction and, with autoStart, follows the default
 * network from then on.
 */
class Connectivity internal constructor(options: Options) {

    class Options {
        var autoStart: Boolean = false
    }

    sealed interface Status {
        data object Connected : Status
        data object Disconnected : Status
    }

    private val connectivityManager =
        applicationContext.getSystemService(ConnectivityManager::class.java)
    private val updates = MutableStateFlow(currentStatus())
    val statusUpdates: SharedFlow<Status> = updates.asStateFlow()

    init {
        if (options.autoStart) {
            connectivityManager.registerDefaultNetworkCallback(
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        updates.value = Status.Connected
                    }

                    override fun onLost(network: Network) {
                        updates.value = Status.Disconnected
                    }
                },
            )
        }
    }

    suspend fun status(): Status = currentStatus()

    // Android only makes a network the default when it offers internet access.
    private fun currentStatus(): Status =
        if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null) {
            Status.Connected
        } else {
            Status.Disconnected
        }
}
