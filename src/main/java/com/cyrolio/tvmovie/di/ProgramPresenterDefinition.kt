/*
 * Supplies Koin with a ProgramPresenter built from the scope's BroadcastListLoader and
 * ChannelSelection, the same inputs that both overview view models get.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.ui.program.ProgramPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for constructing [ProgramPresenter]
 */
internal object ProgramPresenterDefinition: Function2<Scope, ParametersHolder, ProgramPresenter> {
    /**
     * The ParametersHolder is not read, so every resolution yields a presenter wired only from the
     * scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ProgramPresenter =
        ProgramPresenter(scope.get<BroadcastListLoader>(), scope.get<ChannelSelection>())
}
