/*
 * Defers resolving a PurConductor.Factory from Koin until invoked; each invocation looks it up
 * through the given component callbacks, forwarding the nullable qualifier and parameter
 * definition unchanged.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class PurConductorFactoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = callbacks.get<PurConductor.Factory>(
            qualifier = qualifier, parameters = parameters
        )
}
