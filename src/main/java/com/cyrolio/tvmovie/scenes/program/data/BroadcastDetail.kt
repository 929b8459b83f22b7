/*
 * Turns a raw JSON object into a BroadcastDetail. Its "body" section goes to Body.parse, and
 * "metaData" and "pageMeta" are decoded with an injected Json. A missing section is replaced by an
 * empty object before parsing.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class BroadcastDetail(
    val body: Body,
    val metaData: MetaData,
    val pageMeta: PageMeta
) {
    companion object: KoinComponent{
        /**
         * Resolved lazily from Koin, so a Json binding must be registered before the first parse
         * call.
         */
        private val json: Json by inject()
        fun parse(jsonElement: JsonObject): BroadcastDetail {
            return BroadcastDetail(
                body = Body.parse(jsonElement["body"]?.jsonObject ?: JsonObject(emptyMap())),
                metaData = json.decodeFromJsonElement<MetaData>(jsonElement["metaData"]?.jsonObject ?: JsonObject(emptyMap())),
                pageMeta = json.decodeFromJsonElement<PageMeta>(jsonElement["pageMeta"]?.jsonObject ?: JsonObject(emptyMap()))
            )
        }
    }
}
