/*
 * Serializable value holding a nullable asset type that defaults to an empty string.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class ProtectedMeta(
    val assetType: String? = ""
): Serializable
