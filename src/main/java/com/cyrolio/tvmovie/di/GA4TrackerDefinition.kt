package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.tracking.GA4Tracker

import org.koin.core.definition.Definition

/**
 * The GA4 tracker creator definition.
 */
val GA4TrackerDefinition: Definition<GA4Tracker> = {
    GA4Tracker(get())
}
