package com.cyrolio.tvmovie.scenes.program.data

/**
 * A FilterType subclass with no fields or logic of its own.
 */
class LiveFlag: FilterType()
