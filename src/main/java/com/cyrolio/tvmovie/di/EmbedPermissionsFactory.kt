/*
 * Builds the embed permissions repository from the container's LiveSetting.Factory.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.pur.base.EmbedPermissionsRepository
import com.cyrolio.pur.base.LiveSetting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws if no LiveSetting.Factory is registered.
 */
val embedPermissionsFactory: Scope.(ParametersHolder) -> EmbedPermissionsRepository = {
    EmbedPermissionsRepository(factory = get<LiveSetting.Factory>())
}
