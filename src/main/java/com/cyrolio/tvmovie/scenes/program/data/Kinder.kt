package com.cyrolio.tvmovie.scenes.program.data

/**
 * An empty FilterType subclass that adds no state or behavior.
 */
class Kinder: FilterType()
