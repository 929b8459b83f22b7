/*
 * Reportage subclasses FilterType and adds no members, so it serves only as a distinct type.
 */
package com.cyrolio.tvmovie.scenes.program.data

class Reportage: FilterType()
