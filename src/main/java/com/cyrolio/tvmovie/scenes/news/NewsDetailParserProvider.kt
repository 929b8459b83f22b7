/*
 * Callable that looks up HTMLParser on demand through Koin, using the component, qualifier and
 * parameters it was built with.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.tvmovie.parser.HTMLParser
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves HTMLParser from the component's own scope, or from the root scope otherwise.
@OptIn(KoinInternalApi::class)
class NewsDetailParserProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> HTMLParser {
    /**
     * Whether repeated calls return one shared parser or new ones depends on how HTMLParser is
     * declared in Koin, not on this class.
     */
    override fun invoke(): HTMLParser = (when (component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }).get(HTMLParser::class, qualifier, parameters)
}
