/*
 * Builds a ManageChannelsViewModel for Koin from a ChannelSnapshot.Provider and the Settings in
 * the scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.ui.settings.ManageChannelsViewModel
import com.cyrolio.tvmovie.utils.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for constructing [ManageChannelsViewModel]
 */
internal object ManageChannelsViewModelDefinition: Function2<Scope, ParametersHolder, ManageChannelsViewModel> {
    /**
     * Looks up the provider by its ChannelSnapshot.Provider type, so a binding must exist under
     * that type and not only under a concrete class.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ManageChannelsViewModel =
        ManageChannelsViewModel(scope.get<ChannelSnapshot.Provider>(), scope.get<Settings>())
}
