/*
 * Defers resolving a SubscriptionRepository from Koin until invoked; each invocation looks it up
 * through the given component callbacks, forwarding the nullable qualifier and parameter
 * definition so Koin picks the definition.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.ComponentCallbacks
import com.cyrolio.pur.subscription.SubscriptionRepository
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class SubscriptionRepositoryInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  override fun invoke(): Any = callbacks.get<SubscriptionRepository>(
      qualifier = qualifier, parameters = parameters
    )
}
