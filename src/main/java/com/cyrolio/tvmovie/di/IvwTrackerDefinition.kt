package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.tracking.IvwTracker

import org.koin.core.definition.Definition

/**
 * The IVW tracker creator definition.
 */
val IvwTrackerDefinition: Definition<IvwTracker> = {
    IvwTracker(get())
}
