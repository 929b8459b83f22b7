package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.utils.Settings

import org.koin.core.definition.Definition

/**
 * Definition creating the settings from the settings creator.
 */
val SettingsDefinition: Definition<Settings> = {
    Settings(get())
}
