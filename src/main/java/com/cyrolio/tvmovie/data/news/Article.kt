/*
 * Models one serializable news article and derives display values from its content and metadata.
 * Image URL and credit come from the first teaser entry, or else the first paragraph. Category
 * names and label drawables come from the first term of the first or second taxonomy. The sharing
 * URL and publication date come from the first usage whose brand matches the app's brand. The
 * parsed publication date-time is cached in a transient field, so it is computed once per
 * instance.
 */
package com.cyrolio.tvmovie.data.news

import androidx.annotation.DrawableRes
import com.cyrolio.tvmovie.R
import com.cyrolio.utils.Option
import com.cyrolio.utils.Try
import com.cyrolio.utils.getOrDefault
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class Article(
    /*
    Content
     */
    val documentData: DocumentData = DocumentData(),
    /*
    Taxonomies
     */
    val documentMeta: DocumentMeta = DocumentMeta(),
    val id: String = "",
    val protectedMeta: ProtectedMeta = ProtectedMeta(),
    /*
    Publication Meta
     */
    val publicationMeta: PublicationMeta = PublicationMeta()
) : Serializable {

    /**
     * Picks the image id from the first teaser if there is any teaser, else from the first
     * paragraph, and returns an empty string when both lists are empty or the chosen image has no
     * id. A non-empty teaser whose image is null does not fall back to paragraphs.
     */
    fun getImageUrl(width: Int): String {
        var link = "https://images.media-cdn.example/v2/images/"
        val id: String? = if (documentData.teaser.isNotEmpty()) {
            documentData.teaser[0].image?.imageId
        } else if (documentData.paragraphs.isNotEmpty()) {
            documentData.paragraphs[0].image?.imageId
        } else {
            return ""
        }
        if (id == null) return ""
        link += "$id?brand=tvmovie&cropGravity=n&width="
        var width =  width
        // Width 0 means the default: getImageUrl(0) ends in "&width=720", while getImageUrl(300)
        // ends in "&width=300".
        if( width == 0 ) width = 720
        link += width.toString()
        return link
    }

    /**
     * Chooses its source the same way getImageUrl does, so the credit belongs to the same image. A
     * missing credit gives an empty string.
     */
    fun getImageCredit():String{
        val credit: String? = if (documentData.teaser.isNotEmpty()) {
            documentData.teaser[0].image?.imageCredit
        } else if (documentData.paragraphs.isNotEmpty()) {
            documentData.paragraphs[0].image?.imageCredit
        } else {
            return ""
        }
        return credit?:""
    }

    @get:DrawableRes
    val label: Int
        get() {
            // With fewer than two taxonomies there is no main category, so -1 stands for "no
            // label". Names not matched below also give -1.
            if( documentMeta.taxonomies.size < 2 )
                return -1

            val taxonomy = documentMeta.taxonomies[1].terms[0].name// return the second Taxonomy name;
            return when (taxonomy) {
                "Fernsehen" -> R.drawable.ic_label_news_fernsehen
                "VOD" -> R.drawable.ic_label_news_vod
                "Kino" -> R.drawable.ic_label_news_kino
                "Filme" -> R.drawable.ic_label_news_filme
                "Serien" -> R.drawable.ic_label_news_serien
                "Stars" -> R.drawable.ic_label_news_stars
                "Gaming" -> R.drawable.ic_label_news_gaming
                else -> -1
            }

        }

    /**
     * Uses the same name-to-label mapping as label, but returns the bordered drawable variants.
     */
    @get:DrawableRes
    val labelBorder: Int
        get() {
            if( documentMeta.taxonomies.size < 2 )
                return -1
            val taxonomy = documentMeta.taxonomies[1].terms[0].name// return the second Taxonomy name;
            return when (taxonomy) {
                "Fernsehen" -> R.drawable.ic_label_news_fernsehen_border
                "VOD" -> R.drawable.ic_label_news_vod_border
                "Kino" -> R.drawable.ic_label_news_kino_border
                "Filme" -> R.drawable.ic_label_news_filme_border
                "Serien" -> R.drawable.ic_label_news_serien_border
                "Stars" -> R.drawable.ic_label_news_stars_border
                "Gaming" -> R.drawable.ic_label_news_gaming_border
                else -> -1
            }

        }

    /**
     * The sub-category is the first term of taxonomy 0. It is empty when there are no taxonomies.
     */
    fun getSubCategory(): String {
        if( documentMeta.taxonomies.isNotEmpty() )
            return documentMeta.taxonomies[0].terms[0].name// return the first Taxonomy name;
        else
            return ""
    }

    /**
     * The main category is the first term of taxonomy 1, which is the same name that label and
     * labelBorder switch on.
     */
    fun getMainCategory(): String {
        if( documentMeta.taxonomies.size > 1 )
            return documentMeta.taxonomies[1].terms[0].name// return the second Taxonomy name;
        else
            return ""
    }

    /**
     * Returns the url of the first usage whose brand equals the app's brand. It falls back to the
     * fixed site address when usages is null, no usage matches, or the match has no url.
     */
    fun getSharingURL():String {
        val usages = publicationMeta.usages
        if (usages != null) {
            val collect: ArrayList<Usage> = usages.filterTo(ArrayList()) {
                val usage = it.usage
                usage?.brand?.let { brand -> "tvmovie" == brand } ?: false
            }
            val usage0 = collect.firstOrNull()?.usage
            usage0?.url?.let {
                return it
            }
        }
        return "https://www.news-site.example"
    }

    /**
     * The video check runs first, so an article whose first paragraph is "video" and that also has
     * images gets VIDEO. Images alone give GALLERY, and anything else gives TEXT.
     */
    fun getHeaderType(): HeaderType {
        if (documentData.paragraphs.isNotEmpty()
            && "video" == documentData.paragraphs[0].paragraphType
        ) {
            return HeaderType.VIDEO
        } else if (documentData.images.isNotEmpty()) {
            return HeaderType.GALLERY
        }
        return HeaderType.TEXT
    }

    /**
     * Null means not yet computed. Once set it holds an Option, even an empty one, so the parse is
     * not repeated. It is transient, so it is not written out when the object is serialized.
     */
    @Transient
    private var mPublicationDateTime: Option<LocalDateTime>? = null

    /**
     * Gives the German weekday abbreviation, day and full month name, or an empty string when
     * there is no date.
     */
    fun getPublicationDate(): String {
        return getPublicationDateTime().map { it ->
            publicationDateFormat.format(it)
        }.getOrDefault("")
    }

    fun getPublicationDateTime(): Option<LocalDateTime> = mPublicationDateTime?: getPublicationDateTime0().also { mPublicationDateTime= it }

    /**
     * Uses the first usage with the app's brand, as getSharingURL does. The timestamp must match
     * yyyy-MM-dd'T'HH:mm:ss, for example 2021-04-21T06:00:00. A null date, or no matching usage,
     * gives an empty Option.
     */
    private fun getPublicationDateTime0(): Option<LocalDateTime> {
        return publicationMeta.usages?.firstOrNull { it.usage?.brand == "tvmovie" }?.usage
            ?.publicationDate?.let {
                Option(it).flatMap {
                    it.let(Try.Companion::success).map {
                        publicationTimestampFormat.parse(it, LocalDateTime::from)
                    }.toOption()
                }
            } ?: Option(null)
    }

    /**
     * DateTimeFormatter is immutable, so one shared instance of each pattern serves all articles.
     */
    companion object {
        //     2021-04-21T06:00:00
        private val publicationTimestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.GERMANY)
        //     Mo, 01. Januar
        private val publicationDateFormat = DateTimeFormatter.ofPattern("EE, dd. MMMM").withLocale(Locale.GERMANY)
    }

}
