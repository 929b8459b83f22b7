/*
 * Registers the consent and subscription singletons; PurStore needs the embed permissions
 * repository and SubscriptionControl, and that control resolves to the subscription repository
 * registered here.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.pur.ContentPermissions
import com.cyrolio.pur.base.EmbedPermissionsRepository
import com.cyrolio.pur.base.PurStore
import com.cyrolio.pur.subscription.SubscriptionControl
import com.cyrolio.pur.subscription.SubscriptionRepository
import com.cyrolio.tvmovie.ui.main.PurConductor
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Each binds call exposes one instance under an extra interface type, so both lookups share one
 * object.
 */
val consentModuleBody: Module.() -> Unit = {
    single<EmbedPermissionsRepository> { embedPermissionsFactory(it) }
    single<PurConductor.Factory> { purConductorFactory(it) }
    single<PurStore> { purStoreFactory(it) } binds arrayOf(ContentPermissions.Provider::class)
    single<SubscriptionRepository> { subscriptionRepositoryFactory(it) } binds arrayOf(SubscriptionControl::class)
}
