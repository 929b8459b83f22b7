/*
 * Film is a concrete FilterType with no state of its own, so all Film instances carry identical
 * data.
 */
package com.cyrolio.tvmovie.scenes.program.data

class Film: FilterType()
