package com.cyrolio.tvmovie.scenes.program.data

/**
 * Bare FilterType subclass; it contributes no members or overrides.
 */
class NewFlag: FilterType()
