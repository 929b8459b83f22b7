/*
 * Defers resolving the Settings object from Koin until invoked; each invocation performs the
 * lookup through the given component callbacks, forwarding the optional qualifier and parameters
 * unchanged.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.utils.Settings
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class SettingsInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  override fun invoke(): Any = callbacks.get<Settings>(
      qualifier = qualifier, parameters = parameters
    )
}
