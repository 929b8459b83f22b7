/*
 * Declares Sport as a subclass of FilterType that adds no members or state.
 */
package com.cyrolio.tvmovie.scenes.program.data

class Sport: FilterType()
