package com.cyrolio.tvmovie.scenes.news.data

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The opt-in is required by JsonClassDiscriminator, which picks the JSON subtype from
 * "paragraphType".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    companion object;
    /**
     * Random per instance, so decoding the same payload twice gives different ids when none is
     * sent.
     */
    @OptIn(ExperimentalUuidApi::class)
    var id:String = Uuid.random().toHexString() // optional in the payload, generated locally when absent
        private set

    @Serializable
    data class AffiliateGroup(
        val affiliates: List<Affiliates>
    ) : NewsDetailParagraph()

    // Polymorphic base of the entries inside an AffiliateGroup.
    @Serializable
    sealed class Affiliates : NewsDetailParagraph()

}
