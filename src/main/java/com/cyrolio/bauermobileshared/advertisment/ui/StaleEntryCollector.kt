/*
 * Receives lists of identifier and flag pairs, and evicts from TaboolaCache each identifier whose
 * flag is true.
 */
package com.cyrolio.bauermobileshared.advertisment.ui

import kotlinx.coroutines.flow.FlowCollector

object StaleEntryCollector : FlowCollector<List<Pair<String, Boolean>>> {
    override suspend fun emit(value: List<Pair<String, Boolean>>) {
        value.forEach { entry ->
            if (entry.second) TaboolaCache.removeInstanceFromCache(entry.first)
        }
    }
}
