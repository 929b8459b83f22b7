/*
 * Defers the ConsentManager lookup to a callable, so building the provider resolves nothing; each
 * invoke repeats the lookup with the stored qualifier and parameters.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.consents.ConsentManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves ConsentManager from the component's own scope, or from the root scope otherwise.
@OptIn(KoinInternalApi::class)
class NewsDetailConsentProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConsentManager {
    /**
     * A scope component reaches its own scoped definitions, while any other component sees only
     * root definitions, and get throws when nothing matches.
     */
    override fun invoke(): ConsentManager = (when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }).get(ConsentManager::class, qualifier, parameters)
}
