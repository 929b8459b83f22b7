/*
 * Declares ChannelSort as a FilterType subclass that adds no members of its own.
 */
package com.cyrolio.tvmovie.scenes.program.data

class ChannelSort : FilterType()
