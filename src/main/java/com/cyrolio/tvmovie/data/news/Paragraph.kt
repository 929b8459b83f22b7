/*
 * One article paragraph: a type string plus nullable fields for each kind of content it may carry.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Paragraph(
    val image: ImageX?,
    val paragraphType: String?, // image
    val embed: Embed?,
    val interline: Interline?,
    val quote: Quote?,
    val raw: String?,
    val teaser: Teaser?,
    val text: Text?,
    val video: Video?
) : Serializable {

    /**
     * Known paragraphType values, each matching the field of the same name; quote has no constant
     * here.
     */
    companion object {
        const val INTERLINE = "interline"
        const val TEXT = "text"
        const val EMBED = "embed"
        const val TEASER = "teaser"
        const val RAW = "raw"
        const val VIDEO = "video"
        const val IMAGE = "image"
    }

}
