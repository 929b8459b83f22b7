/*
 * Defers resolving a GA4Tracker from Koin until invoked; each invocation performs the lookup
 * through the given component callbacks, forwarding the nullable qualifier and parameter
 * definition unchanged.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.tracking.GA4Tracker
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class GA4TrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
  override fun invoke(): Any =
      callbacks.get<GA4Tracker>(qualifier = qualifier, parameters = parameters)
}
