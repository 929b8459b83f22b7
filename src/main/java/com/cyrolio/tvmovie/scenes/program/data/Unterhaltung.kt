/*
 * Unterhaltung is a FilterType subclass adding no members or behavior.
 */
package com.cyrolio.tvmovie.scenes.program.data

class Unterhaltung : FilterType()
