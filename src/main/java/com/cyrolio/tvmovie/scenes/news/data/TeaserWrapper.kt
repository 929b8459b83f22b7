/*
 * Serializable group of teasers with an optional headline, also usable as java.io.Serializable.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class TeaserWrapper(
    val headline: String? = null,
    val teasers: List<Teaser>
) : java.io.Serializable {
    /**
     * Headline defaults to null, so decoded input may omit it, while teasers must be present.
     */
    override fun toString(): String {
        return "TeaserWrapper(headline=$headline, teasers=$teasers)"
    }
}
