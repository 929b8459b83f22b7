/*
 * Implements CacheStore over one KStore that holds the whole cache as a single map, so every read
 * loads the full map and every write rewrites it.
 */
package com.cyrolio.tvmovie.network

import io.github.xxfast.kstore.KStore
import kotlinx.serialization.json.JsonObject

class KStoreCache(
    private val kStore: KStore<Map<String, JsonObject>>,
) : CacheStore {
    override suspend fun get(key: String): JsonObject? {
        // A store that was never written yields null, which is treated as an empty map, so any key
        // then returns null.
        val currentMap = kStore.get() ?: emptyMap()
        return currentMap[key]
    }

    override suspend fun set(key: String, value: JsonObject) {
        kStore.update { storedMap ->
            val currentMap = storedMap ?: emptyMap()
            // A mutable copy is needed because the stored map is read-only; an existing key is
            // overwritten.
            val mutableMap = currentMap.toMutableMap()
            mutableMap[key] = value
            mutableMap
        }
    }
}
