/*
 * Suspending contract for a string-keyed store of JSON objects, where get may return null.
 */
package com.cyrolio.tvmovie.network

import kotlinx.serialization.json.JsonObject

interface CacheStore {
    suspend fun get(key: String): JsonObject?
    suspend fun set(key: String, value: JsonObject)
}
