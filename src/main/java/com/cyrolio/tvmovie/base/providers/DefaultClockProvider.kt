/*
 * Supplies the real current time from the kotlinx-datetime system clock.
 */
package com.cyrolio.tvmovie.base.providers

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class DefaultClockProvider : ClockProvider {
	override fun now(): Instant {
		return Clock.System.now()
	}
}
