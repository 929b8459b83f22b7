/*
 * Reports a non-debug build, since isDebug always returns false.
 */
package com.cyrolio.tvmovie.base.utils

fun isDebug(): Boolean = false
