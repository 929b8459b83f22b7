/*
 * Defers resolving a BouquetCacheManager from Koin until invoked; each call asks the container
 * reachable through the given component callbacks, passing the optional qualifier and parameters
 * through unchanged.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import com.cyrolio.tvmovie.repository.BouquetCacheManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class BouquetCacheManagerInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  override fun invoke(): Any = callbacks.get<BouquetCacheManager>(
      qualifier = qualifier, parameters = parameters
    )
}
