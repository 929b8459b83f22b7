/*
 * Fetches a ProgramPresenter from Koin via the component callbacks at each invoke, passing the
 * optional qualifier and parameters supplier through unchanged.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProgramPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ProgramPresenter {
    override operator fun invoke(): ProgramPresenter =
        callbacks.getKoin().get(ProgramPresenter::class, qualifier, function)
}
