/*
 * Turns a search reply into lists of broadcasts keyed by string, decoded with a Json instance
 * injected through Koin.
 */
package com.cyrolio.tvmovie.scenes.search.data

import com.cyrolio.bauermobileshared.managers.LoggerManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class SearchResponse(
    val broadcasts: Map<String, List<SearchBroadcast>>
) {
    companion object : KoinComponent {
        /**
         * Resolved lazily on first use, so Koin must already provide a Json binding before parse
         * runs.
         */
        private val json: Json by inject()

        fun parse(jsonElement: JsonObject): SearchResponse =
            try {
                json.decodeFromJsonElement(serializer(), jsonElement)
            } catch (e: Throwable) {
                LoggerManager.log("Failed to decode Search response")
                // Any decoding failure is logged and passed on to the caller.
                throw e
            }
    }
}
