/*
 * Defers resolving a ContentPermissions.Provider from Koin until invoked; each invocation looks it
 * up through the given component callbacks, forwarding the optional qualifier and parameters to
 * select the definition.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import com.cyrolio.pur.ContentPermissions
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class ContentPermissionsProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = callbacks.get<ContentPermissions.Provider>(
            qualifier = qualifier, parameters = parameters
        )
}
