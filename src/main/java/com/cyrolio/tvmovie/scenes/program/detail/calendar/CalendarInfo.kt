/*
 * Pairs a calendar's numeric id with its display name as a serializable value.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import kotlinx.serialization.Serializable

@Serializable
data class CalendarInfo(
    val id: Long,
    val displayName: String
)
