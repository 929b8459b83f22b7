/*
 * Declares a FilterType subclass that adds no state or behaviour of its own.
 */
package com.cyrolio.tvmovie.scenes.program.data

class AllChannels : FilterType()
