/*
 * Tracks keys marked stale in an observable list: marking appends a pair flagged true, and
 * clearing drops every pair flagged true.
 */
package com.cyrolio.bauermobileshared.cache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

open class BaseCacheStaleManager {

    val cache: MutableStateFlow<List<Pair<String, Boolean>>> =
        MutableStateFlow(listOf())

    fun setStaleEntry(key: String) {
        // Duplicates are kept, so marking one key twice adds two pairs.
        cache.update { value ->
            value.toMutableList().also { list ->
                list.add(key to true)
            }
        }
    }

    fun removeStaleEntries() {
        cache.update { value ->
            value.toMutableList().also { list ->
                list.removeAll { it.second == true }
            }
        }
    }

}
