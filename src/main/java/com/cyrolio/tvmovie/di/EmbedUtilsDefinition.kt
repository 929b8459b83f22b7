package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.utils.EmbedUtils

import org.koin.core.definition.Definition

/**
 * Definition creating the embed utils from the system utils and the settings.
 */
val EmbedUtilsDefinition: Definition<EmbedUtils> = {
    EmbedUtils(get(), get())
}
