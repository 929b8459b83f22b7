/*
 * Builds the subscription repository with the Android context and two fixed SKU sets.
 */
package com.cyrolio.tvmovie.di

import android.content.Context
import com.cyrolio.pur.subscription.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() throws unless a context was registered at Koin startup; the consume set is
 * passed first, and the one-month SKU is in both sets.
 */
internal val subscriptionRepositoryFactory: Scope.(parametersHolder: ParametersHolder) -> SubscriptionRepository = {
    val context: Context = androidContext()
    val subscriptionsToAcknowledge = setOf("sku_subscription_1month")
    val subscriptionsToConsume = setOf(
        "sku_subscription_1month",
        "sku_subscription_12month",
        "sku_subscription_12month_offer",
        "sku_abo_1_month"
    )
    SubscriptionRepository(subscriptionsToConsume, subscriptionsToAcknowledge, context)
}
