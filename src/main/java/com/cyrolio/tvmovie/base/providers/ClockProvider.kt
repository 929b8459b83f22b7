/*
 * Supplies the current instant behind an interface, so a different clock source can be swapped in.
 */
package com.cyrolio.tvmovie.base.providers

import kotlinx.datetime.Instant

interface ClockProvider {
	fun now(): Instant
}
