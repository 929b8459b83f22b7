/*
 * Sealed root of filter kinds; only subclasses declared in the same package and module, such as
 * Film, can extend it.
 */
package com.cyrolio.tvmovie.scenes.program.data

sealed class FilterType
