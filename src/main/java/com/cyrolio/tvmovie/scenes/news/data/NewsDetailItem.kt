/*
 * Builds a news detail model from a raw JSON object, reading the text fields with empty-string
 * defaults and decoding the author and each paragraph with a Json instance injected from Koin.
 * Paragraphs that fail to decode are dropped, so one bad entry does not fail the whole item.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class NewsDetailItem(
    val displayDate: String,
    val roofline: String,
    val headline: String,
    val introductionText: String,
    val paragraphs: MutableList<NewsDetailParagraph>,
    val author: Author? = null,
    val showAffiliateDisclaimer: Boolean
) {

  companion object : KoinComponent {
    /**
     * This is resolved lazily from Koin on first use, so a Json definition must be registered
     * before parse is first called.
     */
    private val json: Json by inject()

    fun parse(jsonContent: JsonObject): NewsDetailItem {
      // A missing key yields an empty string, but an object or array value makes jsonPrimitive
      // throw.
      val publishedDate = jsonContent["displayDate"]?.jsonPrimitive?.content ?: ""
      val roofline = jsonContent["roofline"]?.jsonPrimitive?.content ?: ""
      val headline = jsonContent["headline"]?.jsonPrimitive?.content ?: ""
      val introductionText = jsonContent["introductionText"]?.jsonPrimitive?.content ?: ""
      val authorObject = jsonContent["author"]
      // Author decoding has no catch, so a malformed author throws out of parse.
      val author = authorObject?.let {
        json.decodeFromJsonElement<Author>(it)
      }
      // If the paragraphs key is missing, the item gets an empty list.
      val paragraphArray = jsonContent["paragraphs"]?.jsonArray ?: JsonArray(emptyList())
      // Paragraphs that fail to deserialize are logged and skipped
      val paragraphs = paragraphArray.mapNotNull {
        try {
          json.decodeFromJsonElement<NewsDetailParagraph>(it)
        } catch(exception: SerializationException) {
          println("****ERROR occurred while trying to parse paragraph: ${it}")
          println("****ERROR: ${exception.message}")
          null
        }
      }.toMutableList()

      // The affiliate disclaimer flag is always false here, whatever the input holds.
      return NewsDetailItem(
          publishedDate,
          roofline,
          headline,
          introductionText,
          paragraphs,
          author,
          false
      )
    }
  }
}
