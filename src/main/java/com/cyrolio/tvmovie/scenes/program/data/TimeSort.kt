/*
 * Subclass of FilterType that adds no state or members of its own.
 */
package com.cyrolio.tvmovie.scenes.program.data

class TimeSort: FilterType()
