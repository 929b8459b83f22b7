/*
 * Resolves ChannelSnapshot.Provider from Koin through the component callbacks each time it is
 * invoked, with the optional qualifier and parameters supplier.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChannelSnapshotProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ChannelSnapshot.Provider {
    /**
     * Nothing is cached here; whether instances are reused depends on how Koin defines the
     * provider.
     */
    override operator fun invoke(): ChannelSnapshot.Provider =
        callbacks.getKoin().get(ChannelSnapshot.Provider::class, qualifier, function)
}
