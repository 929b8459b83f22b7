/*
 * Assembles the PurStore from the embed permissions repository, the subscription control and the
 * accept-all setting.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.pur.base.EmbedPermissionsRepository
import com.cyrolio.pur.base.PurStore
import com.cyrolio.pur.subscription.SubscriptionControl
import com.cyrolio.tvmovie.utils.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SubscriptionControl resolves to the SubscriptionRepository singleton through its binds
 * declaration.
 */
val purStoreFactory: Scope.(parametersHolder: ParametersHolder) -> PurStore = {
    PurStore(
        embedPermissionsRepository = get<EmbedPermissionsRepository>(),
        subscriptionControl = get<SubscriptionControl>(),
        didAcceptAll = get<Settings>().USER_DID_ACCEPT_ALL_PURPOSES
    )
}
