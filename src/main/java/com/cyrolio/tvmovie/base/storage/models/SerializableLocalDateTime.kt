/*
 * Stores a LocalDateTime as ISO text that both kotlinx and Java serialization can carry.
 */
package com.cyrolio.tvmovie.base.storage.models

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class SerializableLocalDateTime(
	val iso: String
): java.io.Serializable {
	companion object {
		fun from(localDateTime: LocalDateTime) =  SerializableLocalDateTime(localDateTime.toString())
	}

	/**
	 * Parsing throws if iso is not ISO-8601 date-time text.
	 */
	fun toLocalDateTime(): LocalDateTime = LocalDateTime.parse(iso)
}
