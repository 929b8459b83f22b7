/*
 * Defines the kinds of paragraph that make up a news article body, as one sealed hierarchy that
 * kotlinx.serialization decodes polymorphically from JSON. The paragraphType field picks the
 * subclass by its @SerialName or, where none is given, by its fully qualified class name. The
 * nested sealed types EmbedWrapper and Product use their own embedType and productType fields.
 * Many paragraphs wrap a single payload object named after their type, while helpers such as
 * AmazonContent and TableItem are plain data and not paragraphs. Each instance gets a random id in
 * the base class, and because id sits outside every data-class constructor, copy() yields a fresh
 * id.
 */
package com.cyrolio.tvmovie.scenes.news.data

import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.views.components.StyleType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The opt-ins cover Uuid.random and the JsonClassDiscriminator annotations used here and on
 * EmbedWrapper and Product.
 */
@OptIn(ExperimentalUuidApi::class, ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    /**
     * This empty companion gives code elsewhere a receiver for extension functions called as
     * NewsDetailParagraph.name().
     */
    companion object;

    // Random unless set; not part of the subclasses' equality.
    var id: String = Uuid.random().toString()

    data class Ad(
        val adId: String,
        val position: Int
    ) : NewsDetailParagraph()

    /**
     * description and price are nullable but have no defaults, so with kotlinx defaults their keys
     * must appear in the input even when null.
     */
    @Serializable
    data class Affiliate(
        val roofLine: String,
        val description: String?,
        val price: String?,
        @Transient val onClick: (() -> Unit) = {},
        val imageUrl: String,
    ): Affiliates()

    /**
     * Entries are decoded through the sealed Affiliates type, so each element needs its own type
     * field naming Affiliate or AmazonWidget.
     */
    @Serializable
    data class AffiliateGroup(
        val affiliates: List<Affiliates>
    ) : NewsDetailParagraph()

    // Polymorphic base of the entries inside an AffiliateGroup.
    @Serializable
    sealed class Affiliates : NewsDetailParagraph()

    /**
     * Holds raw shop data for Product.Amazon. Prices and saving are integers here, unlike the
     * String prices of AmazonWidget, and only affiliateUrl and image must be present.
     */
    @Serializable
    data class AmazonContent(
        val lowestNewPrice: Int? = null,
        val listPrice: Int? = null,
        val title: String? = null,
        val affiliateUrl: String,
        val saving: Int? = null,
        val isEligibleForPrime: Boolean? = null,
        val image: OgImage
    )

    @Serializable
    data class AmazonWidget(
        val lowestNewPrice: String?,
        val listPrice: String?,
        val title: String?,
        val saving: Int?,
        val isEligibleForPrime: Boolean?,
        val imageUrl: String,
        // Function types have no serializer, so this is left out of the serial form.
        @Transient val onClick: () -> Unit = {},
    ) : Affiliates()

    @Serializable
    data class BulletList(
        val items: List<BulletListItem>
    ) : NewsDetailParagraph()

    /**
     * This is not a paragraph. Its null defaults let plain items leave out links and styledParts,
     * and each styled part is encoded as a Pair object with first and second keys.
     */
    @Serializable
    data class BulletListItem(
        val text: String,
        val links: List<HTMLParser.LinkModel>? = null,
        val styledParts: List<Pair<String, StyleType>>? = null
    )

    /**
     * Paragraph holding embedded third-party content
     */
    @Serializable
    @SerialName("embed")
    data class Embed(
        val embed: EmbedWrapper
    ) : NewsDetailParagraph()

    /**
     * A third-party embed, told apart by "embedType", carrying its raw embed value.
     *
     * @param baseUrl some base url, differs for providers.
     */
    @Serializable
    @JsonClassDiscriminator("embedType")
    sealed class EmbedWrapper {
        // Each provider takes raw from the input, and baseUrl falls back to the provider default
        // when the input leaves it out. For example, {"embedType":"youtube","raw":"x"} decodes to
        // YouTube(raw = "x") with the YouTube default base.
        abstract val raw: String
        abstract val baseUrl: String

        @Serializable
        @SerialName("facebook")
        data class Facebook(
            override val raw: String,
            override val baseUrl: String = "https://www.facebook.com"
        ) : EmbedWrapper()

        @Serializable
        @SerialName("instagram")
        data class Instagram(
            override val raw: String,
            override val baseUrl: String = "https://www.instagram.com",
        ) : EmbedWrapper()

        @Serializable
        @SerialName("tiktok")
        data class TikTok(
            override val raw: String,
            override val baseUrl: String = "https://www.tiktok.com/",
        ) : EmbedWrapper()

        @Serializable
        @SerialName("twitter")
        data class Twitter(override val raw: String, override val baseUrl: String = "https://www.x.com") : EmbedWrapper()

        @Serializable
        @SerialName("youtube")
        data class YouTube(override val raw: String, override val baseUrl: String = "https://www.youtube.com") : EmbedWrapper()
    }

    @Serializable
    @SerialName("image")
    data class Image(val image: ImageWrapper) : NewsDetailParagraph()

    /**
     * images has the concrete Image type, so its elements are encoded without a paragraphType
     * field, and one credits string covers the whole gallery.
     */
    @Serializable
    data class Gallery(val credits: String, val images: List<Image>) : NewsDetailParagraph()

    // Takes an item slot in the article but draws nothing.
    @Serializable
    class GalleryTeaser : NewsDetailParagraph()

    /**
     * The BulletList is a concrete property type, so it is encoded without a type field.
     */
    @Serializable
    data class Info(val info: BulletList) : NewsDetailParagraph()

    @Serializable
    @SerialName("interline")
    data class Interline(
        val interline: InterlineWrapper,
    ) : NewsDetailParagraph()

    /**
     * title falls back to empty when the input leaves it out, while articles is required.
     */
    @Serializable
    data class Link(
        val title: String = "",
        val articles: List<com.cyrolio.tvmovie.scenes.news.data.LinkArticle>,
    ) : NewsDetailParagraph()

    // Takes an item slot in the article but draws nothing.
    @Serializable
    class ListCollapsed : NewsDetailParagraph()

    @Serializable
    @SerialName("listOfSources")
    data class ListOfSources(
        val listOfSources: ListOfSourcesWrapper,
    ) : NewsDetailParagraph()

    @Serializable
    data class ManualContent(
        val price: Int,
        val rel: String? = null,
        val url: String,
        val roofLine: String,
        val title: String? = null,
        val image: OgImage,
    )

    @Serializable
    data class ListOfSourcesWrapper(
        val sources: List<TextDescription>,
        val title: String
    )

    /**
     * Products are told apart by productType. For example, {"productType":"manual","manual":{...}}
     * decodes to Manual wrapping ManualContent.
     */
    @Serializable
    @JsonClassDiscriminator("productType")
    sealed class Product {
        @Serializable
        @SerialName("amazon")
        data class Amazon(val amazon: AmazonContent) : Product()
        @Serializable
        @SerialName("manual")
        data class Manual(val manual: ManualContent) : Product()
    }

    @Serializable
    @SerialName("productAutoComparison")
    data class ProductAutoComparison(val productAutoComparison: ProductAutoComparisonWrapper) : NewsDetailParagraph()

    @SerialName("productGroup")
    @Serializable
    data class ProductGroup(val productGroup: ProductGroupWrapper) : NewsDetailParagraph()

    /**
     * This uses the same Product list type as ProductGroupWrapper. showRanking has no default and
     * must be present.
     */
    @Serializable
    data class ProductAutoComparisonWrapper(
        val showRanking: Boolean,
        val products: List<Product>,
    )

    @SerialName("quote")
    @Serializable
    data class Quote(val quote: QuoteWrapper) : NewsDetailParagraph()

    @Serializable
    data class QuoteWrapper(val text: String, val author: String)

    /**
     * label falls back to empty. productGroupType is a free string and is not checked against any
     * set here.
     */
    @Serializable
    data class ProductGroupWrapper(
        val label: String = "",
        val productGroupType: String,
        val products: List<Product>,
    )

    @Serializable
    data class Summary(
        val title: String,
        val text: String
    ) : NewsDetailParagraph()

    @SerialName("table")
    @Serializable
    data class Table(
        val table: TableWrapper
    ) : NewsDetailParagraph()

    @Serializable
    data class TableItem(
        val content: String
    )

    @Serializable
    @SerialName("tableOfContents")
    data class TableOfContents(val tableOfContents: TableOfContentsWrapper) : NewsDetailParagraph()

    // The header row and the body rows, as the view model and the table view read them.
    @Serializable
    data class TableWrapper(
        val title: String,
        val head: List<String>,
        val body: List<List<TableItem>>
    )

    /**
     * Inside this class the name Teaser means this wrapper, so the payload type is written fully
     * qualified to reach the data-package Teaser.
     */
    @Serializable
    @SerialName("teaser")
    data class Teaser(
        val teaser: com.cyrolio.tvmovie.scenes.news.data.Teaser
    ) : NewsDetailParagraph()

    /**
     * items uses the concrete Teaser wrapper type, so each item is encoded without a paragraphType
     * field.
     */
    @Serializable
    data class TeaserList(
        val items: List<Teaser>
    ) : NewsDetailParagraph()

    /**
     * Only text is required. The flags default to false and the link and style lists to null, so a
     * bare {"paragraphType":"text","text":"…"} decodes.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val text: String,
        val isStyled: Boolean = false,
        val isAffiliate: Boolean? = null,
        val links: List<HTMLParser.LinkModel>? = null,
        val styledParts: List<Pair<String, StyleType>>? = null,
        // Set on the article's first text paragraph.
        val isFirst: Boolean = false,
        val isRelated: Boolean = false,
    ) : NewsDetailParagraph()

    @Serializable
    data class Title(
        val text: String,
        val href: String? = null,
    ) : NewsDetailParagraph()

    @Serializable
    @SerialName("video")
    data class Video(
        val video: VideoWrapper
    ) : NewsDetailParagraph()

    @Serializable
    data class VideoWrapper(
        val autoPlay: Boolean,
        val jwId: String
    )

    /**
     * upVotes and downVotes are kept separately with no total, and all three fields are required.
     */
    @Serializable
    data class Vote(
        val title: String,
        val upVotes: Int,
        val downVotes: Int
    ) : NewsDetailParagraph()
}
