package com.cyrolio.tvmovie.scenes.program.data

/**
 * Subclass of FilterType that declares nothing beyond its supertype.
 */
class MyChannels: FilterType()
