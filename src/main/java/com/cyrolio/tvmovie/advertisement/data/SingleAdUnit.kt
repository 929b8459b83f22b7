/*
 * Holds one ad unit path, with data-class value equality and copy.
 */
package com.cyrolio.tvmovie.advertisement.data

data class SingleAdUnit(val adUnitId: String)
