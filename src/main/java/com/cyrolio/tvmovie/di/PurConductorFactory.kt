/*
 * Builds the PurConductor factory from shared preferences, a fixed consent configuration, the
 * PurStore singleton and two settings values.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.pur.base.ConsentControl
import com.cyrolio.pur.base.PurStore
import com.cyrolio.tvmovie.ui.main.PurConductor
import com.cyrolio.tvmovie.utils.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Settings is fetched once and supplies the preferences and both flag values, so all three come
 * from the same instance.
 */
val purConductorFactory: Scope.(ParametersHolder) -> PurConductor.Factory = {
    val settings = get<Settings>()

    PurConductor.Factory(
        settings.sharedPreferences,
        ConsentControl.Configuration(
            accountId = 1473,
            propertyId = 33558,
            propertyName = "android.app.tvmovie",
            privacyManagerId = "939539"
        ),
        purStore = get<PurStore>(),
        userDidAcceptAllPurposes = settings.USER_DID_ACCEPT_ALL_PURPOSES,
        playerInitDone = settings.ADA_PREPARATIONS_DONE
    )
}
