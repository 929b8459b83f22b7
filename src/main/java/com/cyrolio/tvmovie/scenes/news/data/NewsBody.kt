/*
 * Turns a JSON object into a news body by decoding each element of its "paragraphs" array as a
 * NewsParagraph, using a Json instance that Koin injects lazily on first use.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class NewsBody(
    val paragraphs: List<NewsParagraph>,
) : java.io.Serializable {
    companion object : KoinComponent {
        private val json by inject<Json>()

        fun parse(jsonElement: JsonObject): NewsBody {
            // A missing key gives an empty body; a non-array value makes jsonArray throw.
            val paragraphsElement = jsonElement["paragraphs"]?.jsonArray ?: JsonArray(emptyList())

            // Paragraphs that fail to decode are logged and skipped.
            return NewsBody(
                paragraphsElement.mapNotNull { try {json.decodeFromJsonElement<NewsParagraph>(it)} catch (e: SerializationException) {
                    println("****ERROR occurred while trying to parse news: $it")
                    println("****ERROR: ${e.message}")
                    // Only SerializationException is caught here; the paragraphs that do decode
                    // keep their order.
                    null
                } }.toMutableList()
            )
        }
    }
}
