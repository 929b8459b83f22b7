/*
 * Defers resolving a MainPresenter from Koin until invoked; each invocation looks it up through
 * the given component callbacks, forwarding the optional qualifier and parameters.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class MainPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
  override fun invoke(): Any =
      callbacks.get<MainPresenter>(qualifier = qualifier, parameters =
          parameters)
}
