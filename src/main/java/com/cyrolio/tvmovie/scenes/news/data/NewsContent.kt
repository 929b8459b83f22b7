/*
 * Builds a NewsContent from a raw JSON object: the body section goes through NewsBody.parse, while
 * pageMeta and metaData are decoded with the Json instance injected by Koin.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class NewsContent(
    val body: NewsBody,
    val pageMeta: PageMeta,
    val metaData: NewsDetailMetaData
) : java.io.Serializable {
    companion object : KoinComponent {
        /**
         * Resolved lazily from Koin on first use, so a Json binding must be registered before
         * parse runs.
         */
        private val json: Json by inject()

        fun parse(jsonElement: JsonObject): NewsContent {
            // A missing key falls back to an empty object, while a value that is present but is
            // not an object makes jsonObject throw.
            val body = jsonElement["body"]?.jsonObject ?: JsonObject(emptyMap())
            val parsedBody = NewsBody.parse(body)

            val pageMetaJson = jsonElement["pageMeta"]?.jsonObject ?: JsonObject(emptyMap())
            val metaDataJson = jsonElement["metaData"]?.jsonObject ?: JsonObject(emptyMap())

            val pageMeta = json.decodeFromJsonElement(PageMeta.serializer(), pageMetaJson)
            val metaData = json.decodeFromJsonElement(NewsDetailMetaData.serializer(), metaDataJson)

            return NewsContent(
                body = parsedBody,
                pageMeta = pageMeta,
                metaData = metaData
            )
        }
    }
}
