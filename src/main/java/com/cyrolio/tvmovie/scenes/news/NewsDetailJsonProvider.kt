/*
 * Callable that looks up Json on each invoke, handing the stored qualifier and parameters to Koin
 * unchanged.
 */
package com.cyrolio.tvmovie.scenes.news

import kotlinx.serialization.json.Json
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves Json from the component's own scope, or from the root scope otherwise.
@OptIn(KoinInternalApi::class)
class NewsDetailJsonProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Json {
    /**
     * A null qualifier asks for the unqualified Json definition; when the parameters supplier is
     * present, it is passed to Koin for that definition.
     */
    override fun invoke(): Json = (when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }).get(Json::class, qualifier, parameters)
}
