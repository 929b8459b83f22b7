package com.cyrolio.tvmovie.di

import com.cyrolio.pur.base.LiveSetting

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Definition creating the settings creator instance from the android context.
 */
val LiveSettingFactoryDefinition: Definition<LiveSetting.Factory> = {
    LiveSetting.Factory(androidContext())
}
