package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.utils.SystemUtils

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Definition creating the system utils from the android context and the resources.
 */
val SystemUtilsDefinition: Definition<SystemUtils> = {
    SystemUtils(androidContext(), get())
}
