/*
 * Describes one embedded item in an article and derives its identifying string by type.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Embed(
    val embedType: String?, // facebook
    val params: List<Param> = emptyList(),
    val raw: String?
) : Serializable {

    companion object {
        const val FACEBOOK = "facebook"
        const val TWITTER = "twitter"
        const val PINTEREST = "pinterest"
        const val YOUTUBE = "youtube"
        const val INSTAGRAM = "instagram"
    }

    /**
     * Facebook takes the first href or url param, Instagram raw, YouTube the first videoid; every
     * other or null type takes url, or null if absent.
     */
    fun extractEmbedString(): String? {
        return when (embedType) {
            FACEBOOK -> params.firstOrNull { it.key == "href" || it.key == "url" }?.value
            INSTAGRAM -> raw
            YOUTUBE -> params.firstOrNull { it.key == "videoid" }?.value
            else -> params.firstOrNull { it.key == "url" }?.value
        }
    }

}
