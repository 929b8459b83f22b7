/*
 * Builds a news detail model from a JSON object. The body goes through NewsDetailItem.parse, while
 * metaData and pageMeta are decoded with a Json instance injected through Koin.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class NewsDetailContent(
    val body: NewsDetailItem,
    val metaData: NewsDetailMetaData,
    val pageMeta: PageMeta
) {
    companion object : KoinComponent {
        /**
         * The instance is resolved lazily on first access, so Koin must be started before parse
         * first runs.
         */
        private val json: Json by inject()

        fun parse(jsonElement: JsonObject): NewsDetailContent {
            // A missing key becomes an empty object rather than failing here, so defaults depend
            // on each nested parser or serializer.
            return NewsDetailContent(
                body = NewsDetailItem.parse(jsonElement["body"]?.jsonObject ?: JsonObject(mapOf())),
                metaData = json.decodeFromJsonElement<NewsDetailMetaData>(
                    jsonElement["metaData"]?.jsonObject ?: JsonObject(
                        mapOf()
                    )
                ),
                pageMeta = json.decodeFromJsonElement<PageMeta>(
                    jsonElement["pageMeta"]?.jsonObject ?: JsonObject(
                        mapOf()
                    )
                )
            )
        }
    }
}
