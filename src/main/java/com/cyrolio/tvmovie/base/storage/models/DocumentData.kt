/*
 * Holds an origin id, a name and an optional logo that defaults to null, and can be serialized
 * with both kotlinx.serialization and Java serialization.
 */
package com.cyrolio.tvmovie.base.storage.models

import com.cyrolio.tvmovie.scenes.news.data.OgImage
import kotlinx.serialization.Serializable

@Serializable
data class DocumentData(
    val originId: Int,
    val name: String,
    val logo: OgImage? = null
) : java.io.Serializable
