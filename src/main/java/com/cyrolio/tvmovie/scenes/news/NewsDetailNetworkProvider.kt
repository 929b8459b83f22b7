/*
 * Callable that fetches NetworkBase lazily: nothing is resolved when the provider is built, only
 * when it is invoked.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.network.NetworkBase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves NetworkBase from the component's own scope, or from the root scope otherwise.
@OptIn(KoinInternalApi::class)
class NewsDetailNetworkProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NetworkBase {
    /**
     * The scope is chosen on every call, so a scope component always resolves NetworkBase against
     * its current scope and a plain one against the root.
     */
    override fun invoke(): NetworkBase = (when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }).get(NetworkBase::class, qualifier, parameters)
}
