/*
 * Builds a program-detail body from a raw JSON object, decoding each field separately so that a
 * missing key falls back to an empty value instead of failing the whole body. The companion gets a
 * shared Json instance from Koin, then decodes the headers, the headline and the paragraphs in
 * turn.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class Body(
    val additionalHeaders: AdditionalHeaders,
    val headline: String,
    val paragraphs: List<ProgramDetailParagraph>,
) {

    companion object : KoinComponent {

        /**
         * Resolved lazily from Koin on first use, so Koin must be started before parse is called.
         */
        private val json by inject<Json>()

        fun parse(jsonElement: JsonObject): Body {

            // An absent key is decoded from an empty object, while a present key of another JSON
            // kind still throws.
            val additionalHeaders = json.decodeFromJsonElement(
                AdditionalHeaders.serializer(),
                (jsonElement["additionalHeaders"]?.jsonObject ?: JsonObject(emptyMap())),
            )

            val headline = json.decodeFromJsonElement(
                String.serializer(),
                jsonElement["headline"]?.jsonPrimitive ?: JsonPrimitive(""),
            )

            // Paragraphs that fail to decode are logged and skipped
            val paragraphs = (jsonElement["paragraphs"]?.jsonArray ?: JsonArray(emptyList())).mapNotNull {
                // Each entry fails on its own; for example, three paragraphs with the second
                // malformed yield a list of two.
                try {
                    json.decodeFromJsonElement(ProgramDetailParagraph.serializer(), it)
                } catch (e: Throwable) {
                    println("****ERROR: Error decoding ProgramDetailParagraph: $e")
                    null
                }
            }

            return Body(
                additionalHeaders = additionalHeaders,
                headline = headline,
                paragraphs = paragraphs,
            )
        }
    }
}
