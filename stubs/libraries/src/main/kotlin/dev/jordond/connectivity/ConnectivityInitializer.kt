// Part of the Connectivity stand-in (dev.jordond.connectivity): Connectivity() takes no Context, so androidx.startup hands it the application context.
package dev.jordond.connectivity

import android.content.Context
import androidx.startup.Initializer

internal lateinit var applicationContext: Context

/** Run by androidx.startup's InitializationProvider, named in the manifest. */
class ConnectivityInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        applicationContext = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
