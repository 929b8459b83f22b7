/*
 * Fetches the PurStore from the Koin container reachable through the given component, with the
 * type inferred from the return type. It resolves on each invoke, and Koin throws when no
 * definition matches.
 */
package com.cyrolio.tvmovie.ui.detail

import android.content.ComponentCallbacks
import com.cyrolio.pur.base.PurStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPurStore(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> PurStore) {

    override fun invoke(): PurStore = callbacks.getKoin().get(
        qualifier = qualifier,
        parameters = parameters
    )

}
