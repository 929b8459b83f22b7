/*
 * Drives the news article screen: it fetches one article by id, turns its HTML body into typed
 * paragraphs for display, and keeps embed consent, loading and scroll-tracking state. onFirstTime
 * and onRefresh both fill the consent map first and then start fetchNewsDetail. On an IO
 * coroutine, fetchNewsDetail parses the response, rebuilds each paragraph into the shared
 * modifiedParagraphs list, estimates a height per paragraph and inserts banner ads once enough
 * estimated height has built up. The height estimates are stored per paragraph class. When the
 * screen is destroyed they are compared with the classes the UI reported through onItemPlaced, and
 * a coarse scroll depth is sent to analytics. A response that fails to parse may carry a permanent
 * redirect, which is followed once before an error with a close action is shown.
 */
package com.cyrolio.tvmovie.scenes.news

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import co.touchlab.kermit.Logger
import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.bauermobileshared.cache.TaboolaStaleManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.utils.ShareUtil
import com.cyrolio.tvmovie.base.utils.approximateTextHeightDp
import com.cyrolio.tvmovie.base.utils.formatPrice
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.data.EmbedBaseUrls
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailContent
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailErrorContent
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.webview.WebViewCache
import com.cyrolio.tvmovie.ui.VideoPlayerCache
import com.fleeksoft.ksoup.Ksoup
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * The input supplies the article id (input.newsItem.id) and the onAffiliateClick and
 * onClosePressed callbacks used by product widgets and error dialogs. State starts as an empty
 * NewsDetailViewState.
 */
class NewsDetailViewModel(newsDetailInput: NewsDetailInput) :
    BaseViewModel<NewsDetailViewState, NewsDetailInput>(
        state = NewsDetailViewState(),
        _input = newsDetailInput
    ), KoinComponent {

    /**
     * Display width in dp, defaulting to 0. Every width-based height estimate in fetchNewsDetail
     * reads it, and videos also use it as their frame width. Its value at the moment the response
     * is processed therefore decides the estimates and, through them, where banner ads are placed.
     */
    var screenWidth: Float = 0F
    private val networkManager: NetworkBase by inject()
    private val htmlParser: HTMLParser by inject()
    private val json: Json by inject()
    private val consentManager: ConsentManager by inject()

    /**
     * Working list that the fetch appends paragraphs, product widgets and ads to before publishing
     * it as the article's paragraphs. It lives across fetches, so clearViewState has to empty it
     * before a new fetch; otherwise a refresh would append the whole article a second time.
     */
    private val modifiedParagraphs = mutableListOf<NewsDetailParagraph>()

    /**
     * The consent map is built synchronously before the fetch is launched, so embed entries
     * already have a status when the article is published.
     */
    override fun onFirstTime() {
        super.onFirstTime()
        populateViewState()
        fetchNewsDetail(input.newsItem.id)
    }

    /**
     * The order matters: the old article and the working list are cleared before consents are
     * re-read and the fetch restarts, because fetchNewsDetail only ever appends to
     * modifiedParagraphs.
     */
    fun onRefresh() {
        startRefreshing()
        showLoading()
        clearViewState()
        populateViewState()
        fetchNewsDetail(input.newsItem.id)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Heights are keyed by paragraph class and onItemPlaced records visibility per class. This
        // keeps the height of every class of which at least one item was placed on screen.
        val percentageSections = uiState.value.allItemsWithHeight
            .filter { uiState.value.visibleItems.contains(it.key) }
        // Share of estimated height seen, in percent. For example, visible 600 of a total of 1000
        // gives 60. With no heights recorded, this is 0 divided by 0F, which yields NaN and
        // matches none of the ranges below.
        val scrollPercentage =
            percentageSections.values.sum() / uiState.value.allItemsWithHeight.values.sum().toFloat() * 100
        // Ranges are tried top to bottom, so a boundary value goes to the higher bucket. Exactly
        // 100 reports 100, 75 reports 75 and 50 reports 50. A share of 60 falls to 50, and
        // anything under 25, or NaN, gives null.
        val scrollPosition = when (scrollPercentage) {
            in 100F..100F -> 100F
            in 75F..100F -> 75F
            in 50F..75F -> 50F
            in 25F..50F -> 25F
            else -> null
        }
        // Below 25 percent nothing is sent to analytics.
        if (scrollPosition != null) {
            // pixelScrolled and documentHeight are sums of the estimated dp heights built in
            // fetchNewsDetail, not measured on-screen sizes.
            ga4Tracker.lastScrollPosition(
                percentageScrolled = scrollPosition,
                pixelScrolled = percentageSections.values.sum(),
                documentHeight = uiState.value.allItemsWithHeight.values.sum(),
                pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
            )
        }
        // The Taboola and Ada stale markers and the WebView and video player caches are all keyed
        // by this screen's viewModelId.
        TaboolaStaleManager.setStaleEntry(this@NewsDetailViewModel.viewModelId)
        WebViewCache.clearCache(this@NewsDetailViewModel.viewModelId)
        VideoPlayerCache.clearCache(this@NewsDetailViewModel.viewModelId)
        AdaStaleManager.setStaleEntry(this@NewsDetailViewModel.viewModelId)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The Ada entry is marked stale on every resume as well as on destroy.
        AdaStaleManager.setStaleEntry(this@NewsDetailViewModel.viewModelId)
    }

    /**
     * Resets the article, header image, consent map and visible set, and empties the working list.
     * allItemsWithHeight, metaData and pageMeta keep their old values.
     */
    private fun clearViewState() {
        modifiedParagraphs.clear()
        updateState {
            it.copy(
                newsDetailItem = null,
                imageUrl = null,
                consentsStatus = emptyMap(),
                visibleItems = mutableSetOf()
            )
        }
    }

    /**
     * Builds a fresh consent map with one entry per EmbedBaseUrls value, each asking
     * consentManager for that base url's current status. acceptEmbedConsents later only changes
     * entries that already exist in this map.
     */
    private fun populateViewState() {
        updateState {
            it.copy(consentsStatus = EmbedBaseUrls.values.associateWith { embedBaseUrl ->
                checkConsentsStatus(
                    embedBaseUrl
                )
            })
        }
    }

    /**
     * Records the paragraph's class, not the item itself, so two Text paragraphs count as one
     * visible entry. This matches how allItemsWithHeight is keyed. The existing set is modified in
     * place and then handed back through copy.
     */
    fun onItemPlaced(item: NewsDetailParagraph) {
        updateState {
            val update = uiState.value.visibleItems
            update.add(item::class)
            it.copy(visibleItems = update)
        }
    }

    /**
     * Sends the affiliate url together with the article's web address, built from the fixed site
     * root plus pageMeta.url.
     */
    fun trackAffiliateLink(url: String) {
        ga4Tracker.trackAffiliateLink(
            url = url,
            pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
        )
    }

    /**
     * Called from the comparison widgets built in fetchNewsDetail, after their click callback has
     * run.
     */
    fun trackComparisonWidget(url: String) {
        ga4Tracker.trackComparisonWidget(
            url = url,
            pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
        )
    }

    /**
     * Returns saving as a whole percent of listPrice, rounded to the nearest integer, or null when
     * either value is null. For example, saving 500 and listPrice 2000 give 500 / 2000.0 * 100 =
     * 25.
     */
    private fun calculateSavingPercentage(savingAmount: Int?, listPrice: Int?): Int? {
        return listPrice?.toDouble()?.let {
            savingAmount?.div(it)?.times(100)?.roundToInt()
        }
    }

    private fun checkConsentsStatus(embedBaseUrl: String) =
        consentManager.checkEmbedConsentsStatus(embedBaseUrl)

    /**
     * Only the entry whose key equals embedBaseUrl is replaced, by what
     * consentManager.onAcceptEmbedConsents returns; other entries keep their status. An unknown
     * base url changes nothing, since mapValues adds no keys.
     */
    fun acceptEmbedConsents(embedBaseUrl: String) {
        updateState {
            it.copy(
                consentsStatus = uiState.value.consentsStatus.mapValues { (baseUrl, isAccepted) ->
                    if (baseUrl == embedBaseUrl) {
                        consentManager.onAcceptEmbedConsents(embedBaseUrl)
                    } else {
                        isAccepted
                    }
                }
            )
        }
    }

    /**
     * Called when an embed's web content has loaded; the embed keeps its estimated height, so
     * nothing is re-measured.
     */
    fun onContentLoaded() {
        Logger.i("Embed content loaded")
    }

    /**
     * The footer's scroll-to-top was pressed while item [position] was the first one visible.
     */
    fun onNewsArticleScrollToTopPressed(position: Int) {
        Logger.i("Scroll to top pressed at item $position")
    }

    fun onSharePressed() {
        // The shared link is built from the input article id, not from pageMeta.url, so it is
        // available before the article loads.
        ShareUtil().shareLink(link = "https://www.magazine.example/news/${input.newsItem.id}")
    }

    /**
     * Maps an in-article link such as "#kapitel-2" to the index of the first Interline paragraph
     * whose anchor is "kapitel-2". substringAfter returns the whole href when it has no '#'.
     * Returns null before an article is published and -1 when no anchor matches. The index counts
     * the published list, with ads included.
     */
    fun getLabelScrollPosition(href: String): Int? {
        val paragraphs = uiState.value.newsDetailItem?.paragraphs ?: return null
        paragraphs.forEachIndexed { index, it ->
            if (it is NewsDetailParagraph.Interline &&
                it.interline.anchor == href.substringAfter("#")
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Loads the article on an IO coroutine. shouldTryRedirectUrl allows one retry with a redirect
     * target, and that retry passes false, so a chain of redirects stops after one hop.
     */
    private fun fetchNewsDetail(id: String, shouldTryRedirectUrl: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            // Right carries the raw JSON element, which is also decoded as error content below if
            // parsing fails. Left is handled at the end as a plain failure.
            val resultPair = networkManager.fetchContentForNewsDetailScreen(id)
            when (resultPair) {
                is Either.Right -> {
                    val result = resultPair.value
                    try {
                        // Any exception from parsing or from the paragraph loop below leads to the
                        // redirect and error handling in the catch block.
                        val newsDetailContent = NewsDetailContent.parse(result)
                        // (ad number, paragraph position) of every banner ad to insert
                        val adPositions = mutableListOf<Pair<Int, Int>>()
                        // Estimated dp height accumulated since the last recorded ad. It is
                        // compared with the ad threshold after each paragraph and reset to 0 when
                        // an ad is recorded.
                        var heightSections = 0
                        // The HTML body is parsed into typed paragraphs and then passed through
                        // mergeTitleAndLinks. The size of the resulting list decides which ad
                        // threshold applies.
                        val newsParagraphs = htmlParser.mergeTitleAndLinks(
                            htmlParser.parseHtml(newsDetailContent.body.paragraphs)
                        )
                        // Header data is published before the paragraphs are processed, so
                        // pageMeta.url, which the tracking callbacks read, is already set when
                        // widgets are built.
                        updateState {
                            it.copy(
                                metaData = newsDetailContent.metaData,
                                pageMeta = newsDetailContent.pageMeta,
                                id = newsDetailContent.pageMeta.id,
                                imageUrl = MediaProvider.getImageUrl(
                                    newsDetailContent.metaData.ogImage?.imageId
                                        ?: ""
                                )
                            )
                        }
                        MediaProvider.preloadImage(uiState.value.imageUrl, context)
                        // Each case adds its paragraph, or widgets built from it, to
                        // modifiedParagraphs. It also adds the estimated height to heightSections
                        // and, through addHeightItem, to allItemsWithHeight. Ad placement is
                        // checked after every case, including the empty else case.
                        newsParagraphs.forEachIndexed { index, paragraph ->
                            when (paragraph) {
                                is NewsDetailParagraph.Text -> {
                                    modifiedParagraphs.add(paragraph)
                                    // Body text is estimated at 16sp over the width less 16dp, and
                                    // toInt truncates the result: an estimate of 120.7 counts as
                                    // 120.
                                    val height = approximateTextHeightDp(
                                        text = paragraph.text,
                                        textSizeSp = 16F,
                                        maxWidthDp = screenWidth - 16
                                    ).toInt()
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Title -> {
                                    modifiedParagraphs.add(paragraph)
                                    // Titles use 18sp and a width 32dp narrower than the screen.
                                    val height = approximateTextHeightDp(
                                        text = paragraph.text,
                                        textSizeSp = 18F,
                                        maxWidthDp = screenWidth - 32
                                    ).toInt()
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.BulletList -> {
                                    modifiedParagraphs.add(paragraph)
                                    // Item heights are summed as Floats and truncated once, then
                                    // 48dp are added. For example, items of 20.6 and 40.6 give
                                    // 61.2, so 61 + 48 = 109.
                                    var itemsHeight = 0F
                                    paragraph.items.forEach {
                                        itemsHeight += approximateTextHeightDp(
                                            it.text,
                                            16F,
                                            screenWidth - 32
                                        )
                                    }
                                    val height = itemsHeight.toInt() + 48
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Quote -> {
                                    modifiedParagraphs.add(paragraph)
                                    val titleHeight = approximateTextHeightDp(
                                        text = paragraph.quote.text,
                                        textSizeSp = 18F,
                                        maxWidthDp = screenWidth - 44
                                    ).toInt()
                                    // A quote counts its text height at 18sp over the width less
                                    // 44dp, plus a fixed 32dp.
                                    val height = titleHeight + 32
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Gallery -> {
                                    modifiedParagraphs.add(paragraph)
                                    // Galleries count a fixed 200dp whatever their content.
                                    heightSections += 200
                                    addHeightItem(paragraph::class, 200)
                                }

                                is NewsDetailParagraph.Image -> {
                                    modifiedParagraphs.add(paragraph)
                                    // The image is preloaded while the article is processed and
                                    // counted as a fixed 180dp.
                                    MediaProvider.preloadImage(
                                        MediaProvider.getImageUrl(paragraph.image.imageId),
                                        context
                                    )
                                    heightSections += 180
                                    addHeightItem(paragraph::class, 180)
                                }

                                is NewsDetailParagraph.Info -> {
                                    modifiedParagraphs.add(paragraph)
                                    var itemsHeight = 0F
                                    paragraph.info.items.forEach {
                                        itemsHeight += approximateTextHeightDp(
                                            it.text,
                                            16F,
                                            screenWidth - 32
                                        )
                                    }
                                    // Info boxes sum their items like bullet lists but add 32dp
                                    // instead of 48dp.
                                    val height = itemsHeight.toInt() + 32
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Link -> {
                                    modifiedParagraphs.add(paragraph)
                                    var articlesHeight = 0F
                                    paragraph.articles.forEach {
                                        articlesHeight += approximateTextHeightDp(
                                            it.title,
                                            15F,
                                            screenWidth - 32
                                        )
                                    }
                                    // Link blocks sum their article titles at 15sp and add 50dp.
                                    val height = articlesHeight.toInt() + 50
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Summary -> {
                                    modifiedParagraphs.add(paragraph)
                                    // The title at 12sp and the text at 16sp are added as Floats
                                    // before truncating, then 100dp are added on top.
                                    val height = (approximateTextHeightDp(
                                        text = paragraph.title,
                                        textSizeSp = 12F,
                                        maxWidthDp = screenWidth - 32
                                    ) + approximateTextHeightDp(
                                        text = paragraph.text,
                                        textSizeSp = 16F,
                                        maxWidthDp = screenWidth - 32
                                    )).toInt() + 100
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.Vote -> {
                                    modifiedParagraphs.add(paragraph)
                                    heightSections += 200
                                    addHeightItem(paragraph::class, 200)
                                }

                                is NewsDetailParagraph.Teaser -> {
                                    modifiedParagraphs.add(paragraph)
                                    MediaProvider.preloadImage(
                                        MediaProvider.getImageUrl(paragraph.teaser.imageId),
                                        context
                                    )
                                    // Teasers preload their image and count a fixed 150dp.
                                    heightSections += 150
                                    addHeightItem(paragraph::class, 150)
                                }

                                is NewsDetailParagraph.Interline -> {
                                    modifiedParagraphs.add(paragraph)
                                    val height = approximateTextHeightDp(
                                        text = paragraph.interline.text,
                                        textSizeSp = 18F,
                                        maxWidthDp = screenWidth - 32
                                    ).toInt()
                                    heightSections += height
                                    addHeightItem(paragraph::class, height)
                                }

                                is NewsDetailParagraph.TableOfContents -> {
                                    modifiedParagraphs.add(paragraph)
                                    // The table of contents first counts its title at 18sp.
                                    val headerHeight = approximateTextHeightDp(
                                        text = paragraph.tableOfContents.title,
                                        textSizeSp = 18F,
                                        maxWidthDp = screenWidth - 32
                                    ).toInt()
                                    heightSections += headerHeight
                                    addHeightItem(paragraph::class, headerHeight)

                                    // heightSections grows by each item's own estimate at 15sp.
                                    paragraph.tableOfContents.items.forEach { item ->
                                        val itemHeight = approximateTextHeightDp(
                                            text = item.text,
                                            textSizeSp = 15F,
                                            maxWidthDp = screenWidth - 32
                                        ).toInt()
                                        heightSections += itemHeight
                                        addHeightItem(paragraph::class, headerHeight)
                                    }
                                }

                                is NewsDetailParagraph.ProductGroup -> {
                                    // The group itself is not kept. Each product becomes its own
                                    // widget entry in modifiedParagraphs, so one group can add
                                    // several entries and push later ad positions back by as many
                                    // slots.
                                    paragraph.productGroup.products.forEach {
                                        when (it) {
                                            is NewsDetailParagraph.Product.Amazon -> {
                                                MediaProvider.preloadImage(
                                                    it.amazon.image.url,
                                                    context
                                                )
                                                // a saving of 0 shows no percentage
                                                val calculatedSavingHolder = if (it.amazon.saving == 0) null else calculateSavingPercentage(
                                                    it.amazon.saving,
                                                    it.amazon.listPrice
                                                )
                                                // Prices arrive as integers in hundredths and are
                                                // divided by 100 before formatting, so 1999 becomes
                                                // "19.99" before formatPrice.
                                                val price =
                                                    it.amazon.lowestNewPrice?.div(100.00)
                                                        .toString().formatPrice()
                                                val listPrice = it.amazon.listPrice?.div(100.00)
                                                    .toString().formatPrice()
                                                // A list price is shown only when it differs from
                                                // the lowest new price, compared on the raw
                                                // integers.
                                                val newListPrice =
                                                    if (it.amazon.listPrice != it.amazon.lowestNewPrice) listPrice else null
                                                val title = it.amazon.title
                                                val isEligibleForPrime =
                                                    it.amazon.isEligibleForPrime
                                                val amazonImageUrl = it.amazon.image.url
                                                modifiedParagraphs.add(
                                                    NewsDetailParagraph.AmazonWidget(
                                                        lowestNewPrice = price,
                                                        listPrice = newListPrice,
                                                        title = title,
                                                        saving = calculatedSavingHolder,
                                                        isEligibleForPrime = isEligibleForPrime,
                                                        imageUrl = amazonImageUrl,
                                                        onClick = {
                                                            if (calculatedSavingHolder == null || calculatedSavingHolder == 0) {
                                                                // Reached when the saving percentage is null or 0;
                                                                // any other value is tracked as a deal widget
                                                                // instead. Either way, input.onAffiliateClick runs
                                                                // after tracking.
                                                                ga4Tracker.trackAffiliateShoppingWidget(
                                                                    url = it.amazon.affiliateUrl,
                                                                    pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
                                                                )
                                                            } else {
                                                                ga4Tracker.trackAffiliateDealWidget(
                                                                    url = it.amazon.affiliateUrl,
                                                                    pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
                                                                )
                                                            }
                                                            input.onAffiliateClick(it.amazon.affiliateUrl)
                                                        }
                                                    )
                                                )
                                            }

                                            is NewsDetailParagraph.Product.Manual -> {
                                                MediaProvider.preloadImage(
                                                    MediaProvider.getImageUrl(it.manual.image.imageId),
                                                    context
                                                )
                                                // Manual prices are divided by 100 the same way, so
                                                // 4999 gives "49.99".
                                                val price = (it.manual.price / 100.0).toString()
                                                    .formatPrice()
                                                modifiedParagraphs.add(
                                                    NewsDetailParagraph.Affiliate(
                                                        roofLine = it.manual.roofLine,
                                                        description = it.manual.title,
                                                        price = price,
                                                        onClick = {
                                                            ga4Tracker.trackAffiliateShoppingWidget(
                                                                url = it.manual.url,
                                                                pageUrl = "https://www.magazine.example${uiState.value.pageMeta?.url}"
                                                            )
                                                            input.onAffiliateClick(it.manual.url)
                                                        },
                                                        imageUrl = MediaProvider.getImageUrl(it.manual.image.imageId)
                                                    )
                                                )
                                            }
                                        }
                                        // each product widget counts with a static height of 200
                                        heightSections += 200
                                        addHeightItem(paragraph::class, 200)
                                    }
                                }

                                is NewsDetailParagraph.Video -> {
                                    modifiedParagraphs.add(paragraph)
                                    // Video height is the width times 0.5625 (9/16), the height of
                                    // a 16:9 frame: at width 400 that is 225.
                                    heightSections += (screenWidth * 0.5625f).toInt()
                                    addHeightItem(
                                        paragraph::class,
                                        (screenWidth * 0.5625f).toInt()
                                    )
                                }

                                is NewsDetailParagraph.Embed -> {
                                    // 600 is the ca. static height of the embed card
                                    heightSections += 600
                                    addHeightItem(paragraph::class, 600)
                                    // The height is counted once before the embed is rewritten.
                                    // YouTube raw content is replaced by the src extracted from
                                    // its iframe, and Twitter raw content is passed through
                                    // appendTwitterScriptTag. Other embeds are kept unchanged.
                                    when (paragraph.embed) {
                                        is NewsDetailParagraph.EmbedWrapper.YouTube -> {
                                            val source =
                                                htmlParser.extractSrcFromIFrame(paragraph.embed.raw)
                                            modifiedParagraphs.add(
                                                NewsDetailParagraph.Embed(
                                                    paragraph.embed.copy(raw = source)
                                                )
                                            )
                                        }

                                        is NewsDetailParagraph.EmbedWrapper.Twitter -> {
                                            modifiedParagraphs.add(
                                                NewsDetailParagraph.Embed(
                                                    paragraph.embed.copy(
                                                        raw =
                                                        htmlParser.appendTwitterScriptTag(
                                                            paragraph.embed.raw
                                                        )
                                                    )
                                                )
                                            )
                                        }

                                        else -> modifiedParagraphs.add(paragraph)
                                    }
                                }

                                is NewsDetailParagraph.Table -> {
                                    // Header and cell HTML is parsed with Ksoup and reduced to its
                                    // text, so markup such as bold tags is dropped from the shown
                                    // table.
                                    val parsedHeaders = paragraph.table.head.map { header ->
                                        Ksoup.parse(header).text()
                                    }
                                    val parsedRows = paragraph.table.body.map { list ->
                                        list.map { tableItem ->
                                            NewsDetailParagraph.TableItem(
                                                content = Ksoup.parse(tableItem.content).text()
                                            )
                                        }
                                    }
                                    modifiedParagraphs.add(
                                        paragraph.copy(table = paragraph.table.copy(head = parsedHeaders, body = parsedRows))
                                    )
                                    // Counts 100dp for the header row plus 100dp per body row, so
                                    // three rows give 400.
                                    heightSections += 100
                                    addHeightItem(paragraph::class, 100)
                                    paragraph.table.body.forEach {
                                        heightSections += 100
                                        addHeightItem(paragraph::class, 100)
                                    }
                                }

                                is NewsDetailParagraph.ProductAutoComparison -> {
                                    // 600 is the ca. static height of the comparison card
                                    heightSections += 600
                                    addHeightItem(paragraph::class, 600)

                                    // Unlike a product group, the comparison is kept as a single
                                    // AffiliateGroup entry, so it moves later ad positions by one
                                    // slot only.
                                    val products = mutableListOf<NewsDetailParagraph.Affiliates>()
                                    paragraph.productAutoComparison.products.forEach {
                                        when (it) {
                                            is NewsDetailParagraph.Product.Amazon -> {
                                                MediaProvider.preloadImage(
                                                    it.amazon.image.url,
                                                    context
                                                )
                                                val price =
                                                    it.amazon.lowestNewPrice?.div(100.00)
                                                        .toString().formatPrice()
                                                val listPrice = it.amazon.listPrice?.div(100.00)
                                                    .toString().formatPrice()
                                                val newListPrice =
                                                    if (it.amazon.listPrice != it.amazon.lowestNewPrice) listPrice else null
                                                val title = it.amazon.title
                                                val calculatedSavingHolder =
                                                    if (it.amazon.saving == 0) null else calculateSavingPercentage(
                                                        it.amazon.saving,
                                                        it.amazon.listPrice
                                                    )
                                                val isEligibleForPrime =
                                                    it.amazon.isEligibleForPrime
                                                val amazonImageUrl = it.amazon.image.url
                                                // Here the click callback runs first and tracking
                                                // follows. Every product is tracked as a comparison
                                                // widget, whatever its saving.
                                                products.add(
                                                    NewsDetailParagraph.AmazonWidget(
                                                        lowestNewPrice = price,
                                                        listPrice = newListPrice,
                                                        title = title,
                                                        saving = calculatedSavingHolder,
                                                        isEligibleForPrime = isEligibleForPrime,
                                                        imageUrl = amazonImageUrl,
                                                        onClick = {
                                                            input.onAffiliateClick(it.amazon.affiliateUrl)
                                                            trackComparisonWidget(it.amazon.affiliateUrl)
                                                        }
                                                    )
                                                )
                                            }

                                            is NewsDetailParagraph.Product.Manual -> {
                                                MediaProvider.preloadImage(
                                                    MediaProvider.getImageUrl(it.manual.image.imageId),
                                                    context
                                                )
                                                val price = (it.manual.price / 100.0).toString()
                                                    .formatPrice()
                                                products.add(
                                                    NewsDetailParagraph.Affiliate(
                                                        roofLine = it.manual.roofLine,
                                                        description = it.manual.title,
                                                        price = price,
                                                        onClick = {
                                                            input.onAffiliateClick(it.manual.url)
                                                            trackComparisonWidget(it.manual.url)
                                                        },
                                                        imageUrl = MediaProvider.getImageUrl(it.manual.image.imageId)
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    modifiedParagraphs.add(
                                        NewsDetailParagraph.AffiliateGroup(
                                            affiliates = products
                                        )
                                    )
                                }

                                is NewsDetailParagraph.ListOfSources -> {
                                    // Counts 200dp toward the ad threshold but records no entry in
                                    // allItemsWithHeight, so it never enters the scroll share.
                                    heightSections += 200
                                    modifiedParagraphs.add(paragraph)
                                }

                                else -> {}
                            }
                            // a banner ad is placed once the accumulated height passes the threshold
                            if (newsParagraphs.size > 15) {
                                // Articles with more than 15 parsed paragraphs need 1500dp between
                                // ads, shorter ones 750dp. For example, a 10-paragraph article
                                // with heights 400 and 400 records an ad after the second
                                // paragraph, since 800 > 750.
                                if (heightSections > 1500) {
                                    // Ad numbers run 2, 3, 4 and so on in recording order. The
                                    // position is the count of entries already in
                                    // modifiedParagraphs, so the ad goes directly after the
                                    // current paragraph's entries.
                                    adPositions.add(adPositions.size + 2 to modifiedParagraphs.size)
                                    heightSections = 0
                                }
                            } else if (heightSections > 750) {
                                adPositions.add(adPositions.size + 2 to modifiedParagraphs.size)
                                heightSections = 0
                            }
                        }
                        // The last recorded ad always carries number 10, whatever its running
                        // number was. A short article may record none.
                        adPositions.lastOrNull()?.let { adPositions[adPositions.lastIndex] = it.copy(first = 10) }
                        // Positions count items in modifiedParagraphs before any ad, and each insert
                        // shifts every later element down one slot. The k-th ad is therefore
                        // inserted k-1 slots after its recorded position once earlier ads are in.
                        adPositions.forEachIndexed { adIndex, position ->
                            modifiedParagraphs.add(
                                position.second + adIndex,
                                NewsDetailParagraph.Ad("Ad position $position", position.first)
                            )
                            // With recorded positions 2 and 5, the ads land at indices 2 and 5 + 1
                            // = 6, so each still sits directly after the same original entry.
                            println("Adding Banner Ad  | paragraph position: $position, ad position: ${adIndex + 1}")
                        }
                        // The isFirst checks compare positions in modifiedParagraphs against the
                        // first Image and the first Text in that same list.
                        updateState { state ->
                            state.copy(
                                newsDetailItem = newsDetailContent.body.copy(
                                    paragraphs = modifiedParagraphs.mapIndexed { position, paragraph ->
                                        // the first image and the first text of the article are marked
                                        when {
                                            // indexOfFirst runs on the list that already includes
                                            // ads, the same list that mapIndexed walks, so only
                                            // the earliest Image and the earliest Text get isFirst
                                            // = true.
                                            paragraph is NewsDetailParagraph.Image &&
                                                position == modifiedParagraphs.indexOfFirst { it is NewsDetailParagraph.Image } ->
                                                paragraph.copy(image = paragraph.image.copy(isFirst = true))

                                            paragraph is NewsDetailParagraph.Text &&
                                                position == modifiedParagraphs.indexOfFirst { it is NewsDetailParagraph.Text } ->
                                                paragraph.copy(isFirst = true)

                                            else -> paragraph
                                        }
                                    }.toMutableList()
                                )
                            )
                        }
                        // The author image is preloaded only after publishing, from the state just
                        // written.
                        uiState.value.newsDetailItem?.author?.imageId?.let { imageId ->
                            MediaProvider.preloadImage(MediaProvider.getImageUrl(imageId), context)
                        }
                        // The loader stays visible for one more second after the article is in
                        // state.
                        delay(1000L)
                        hideLoading()
                    } catch (e: Exception) {
                        Logger.i("Error decoding NewsDetailContent $e")
                        // With a retry still allowed, the same response is decoded as error
                        // content to look for a redirect.
                        if (shouldTryRedirectUrl) {
                            try {
                                val decoded = json.decodeFromJsonElement(
                                    NewsDetailErrorContent.serializer(),
                                    result
                                )
                                // Only a 301 code is followed. The redirect url is passed as the
                                // new id with retries switched off; any other code shows the
                                // error.
                                if (decoded.customInfo.redirectCode == HttpStatusCode.MovedPermanently.value) {
                                    fetchNewsDetail(
                                        decoded.customInfo.redirectUrl,
                                        shouldTryRedirectUrl = false
                                    )
                                } else {
                                    hideLoading()
                                    // The error's action closes the screen through
                                    // input.onClosePressed.
                                    showError("") {
                                        input.onClosePressed()
                                    }
                                }
                            } catch (e: Throwable) {
                                // The response is neither an article nor readable error content.
                                Logger.i("Error decoding NewsDetailErrorContent $e")
                                hideLoading()
                                showError("") {
                                    input.onClosePressed()
                                }
                            }
                        } else {
                            // This fetch was already a redirect, so no further redirect is tried.
                            hideLoading()
                            showError("") {
                                input.onClosePressed()
                            }
                        }
                    }
                }

                is Either.Left -> {
                    // A network failure skips parsing and goes straight to the error with its
                    // close action.
                    println("Error ${resultPair.value}")
                    hideLoading()
                    showError("") {
                        input.onClosePressed()
                    }
                }
            }
        }
    }

    /**
     * Stores one height per paragraph class. In mapOf(new) + old, the right-hand map wins on equal
     * keys, so the first height recorded for a class is kept and later ones for the same class are
     * dropped. For example, Text 120 then Text 80 leaves Text at 120.
     */
    private fun addHeightItem(item: KClass<out NewsDetailParagraph>, height: Int) {
        updateState {
            it.copy(
                allItemsWithHeight = mapOf(item to height) + it.allItemsWithHeight
            )
        }
    }

    /**
     * Picks an ad segment from the article's roofline by lowercase substring. The checks run in
     * the order shown and the first match wins, so "Stars & Serien" gives TVMm_Artikel_Stars. A
     * null roofline or no match gives TVMm_Artikel.
     */
    fun getSegAFromRoofline(): String {
        return when (uiState.value.newsDetailItem?.roofline?.lowercase()) {
            null -> "TVMm_Artikel"
            else -> {
                if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("stars")) {
                    "TVMm_Artikel_Stars"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("serien")) {
                    "TVMm_Artikel_Serien"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("gaming")) {
                    "TVMm_Artikel_Gaming"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase()
                        .contains("fernsehen")
                ) {
                    "TVMm_Artikel_Fernsehen"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("filme")) {
                    "TVMm_Artikel_Filme"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("vod")) {
                    "TVMm_Artikel_VOD"
                } else if (uiState.value.newsDetailItem!!.roofline!!.lowercase().contains("kino")) {
                    "TVMm_Artikel_Kino"
                } else {
                    "TVMm_Artikel"
                }
            }
        }
    }
}
