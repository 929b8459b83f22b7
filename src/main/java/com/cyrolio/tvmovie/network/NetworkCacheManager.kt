/*
 * Serves cached JSON only when the device is offline and stores responses under string keys,
 * backed by a file-based KStore by default.
 */
package com.cyrolio.tvmovie.network

import com.cyrolio.bauermobileshared.network.NetworkAvailabilityManager
import com.cyrolio.tvmovie.base.koin.cache
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The default cache is a single general.json file inside the cache directory.
 */
class NetworkCacheManager(
    private val internalCache: CacheStore = KStoreCache(
        createKStoreForJsonMap("$cache/general.json")
    )
) : KoinComponent {
    private val networkAvailabilityManager: NetworkAvailabilityManager by inject()

    /**
     * Returns null whenever a connection exists, so callers go to the network. Only when offline
     * does it read the cache, which can also return null for an unknown key.
     */
    suspend fun shouldRetrieveFromCache(key: String): JsonObject? {
        return if (networkAvailabilityManager.hasNetworkConnection()) {
            null
        } else {
            return internalCache.get(key)
        }
    }

    suspend fun saveToCache(key: String, value: JsonObject) {
        internalCache.set(key, value)
    }
}
