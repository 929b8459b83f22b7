/*
 * Conversions between stored strings or longs and Picture or Instant values, with Instants kept as
 * epoch milliseconds; null maps to null, and a non-null string that fails to decode throws
 * IllegalArgumentException.
 */
package com.cyrolio.tvmovie.domain.persistence

import com.cyrolio.tvmovie.domain.Picture
import java.time.Instant

internal class Converter {

    fun stringToPicture(value: String?) =
            if (value == null) null
            else Picture.decode(value) ?: throw IllegalArgumentException("malformed picture reference: $value")

    fun pictureToString(picture: Picture?) = picture?.encode()

    fun longToInstant(value: Long?): Instant? =
            if (value != null) Instant.ofEpochMilli(value) else null

    fun instantToLong(value: Instant?): Long? =
            value?.toEpochMilli()

}
