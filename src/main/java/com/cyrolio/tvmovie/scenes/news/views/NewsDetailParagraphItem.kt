/*
 * Renders one paragraph of a news article inside a lazy list by picking the widget composable that
 * matches the paragraph's NewsDetailParagraph subtype and passing it that subtype's data. One
 * instance is built for each list entry, holding the paragraph, its index and a set of callbacks.
 * Content reports each placement to the view model. It also routes link taps two ways: article
 * links open in the app, and all other links are tracked and then handed to an external handler.
 * Embedded media read the consent map on every composition and render only through a consent
 * wrapper, and table-of-contents taps scroll the shared LazyListState in the supplied coroutine
 * scope.
 */
package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.base.utils.getNewsIdFromUrl
import com.cyrolio.tvmovie.base.utils.isNewsDetailLink
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewModel
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewState
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailItem
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.views.components.AffiliateWidget
import com.cyrolio.tvmovie.scenes.news.views.components.AmazonWidget
import com.cyrolio.tvmovie.scenes.news.views.components.BulletList
import com.cyrolio.tvmovie.scenes.news.views.components.EmbedContentView
import com.cyrolio.tvmovie.scenes.news.views.components.ExpandableContent
import com.cyrolio.tvmovie.scenes.news.views.components.FullImage
import com.cyrolio.tvmovie.scenes.news.views.components.GalleryView
import com.cyrolio.tvmovie.scenes.news.views.components.ImageText
import com.cyrolio.tvmovie.scenes.news.views.components.ImageView
import com.cyrolio.tvmovie.scenes.news.views.components.InfoBox
import com.cyrolio.tvmovie.scenes.news.views.components.JwPlayerVideo
import com.cyrolio.tvmovie.scenes.news.views.components.LinkItem
import com.cyrolio.tvmovie.scenes.news.views.components.LocalConsentsWrapper
import com.cyrolio.tvmovie.scenes.news.views.components.ParagraphWithLinks
import com.cyrolio.tvmovie.scenes.news.views.components.QuickPoll
import com.cyrolio.tvmovie.scenes.news.views.components.QuoteCard
import com.cyrolio.tvmovie.scenes.news.views.components.SingleTeaser
import com.cyrolio.tvmovie.scenes.news.views.components.SummaryCard
import com.cyrolio.tvmovie.scenes.news.views.components.Table
import com.cyrolio.tvmovie.scenes.news.views.components.TeaserList
import com.cyrolio.tvmovie.scenes.news.views.components.TitleLabelSmall
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything one paragraph row needs. index is the paragraph's position in the list; it is
 * reused in media cache keys and suppresses the image at position 0. getScrollPosition maps an
 * anchor href to a list index, or returns null when it has no target.
 */
class NewsDetailParagraphItem(
    private val paragraph: NewsDetailParagraph,
    private val viewModel: NewsDetailViewModel,
    private val index: Int,
    private val onNewsItemClick: (NewsItem) -> Unit,
    private val onAffiliateClick: (String) -> Unit,
    private val consentsStatus: () -> Map<String, Boolean>,
    private val onPrivacyPolicyClicked: () -> Unit,
    private val getScrollPosition: (String) -> Int?,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val newsDetailItem: NewsDetailItem,
    private val viewState: NewsDetailViewState
) {

    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list item. The outer
     * Column wraps every branch, so the placement callback applies whatever the paragraph type is.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier.onPlaced {
                // Ad paragraphs are excluded, so only content paragraphs are reported to
                // onItemPlaced.
                if (paragraph !is NewsDetailParagraph.Ad) {
                    viewModel.onItemPlaced(paragraph)
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Smart casts give each branch access to its subtype's fields. Subtypes without a
            // branch fall through to the final else and draw nothing.
            when (paragraph) {
                is NewsDetailParagraph.Image -> {
                    // An image at index 0 emits nothing here. Images at any other index get top
                    // spacing, the picture and an optional caption.
                    if (index != 0) {
                        // clearAndSetSemantics replaces the semantics of the picture and caption
                        // with one node. Its description is the plain image description, or an
                        // empty string when there is none.
                        Column(
                            modifier = Modifier.clearAndSetSemantics {
                                contentDescription =
                                    paragraph.image.imageDescription?.plain
                                        ?: ""
                            },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(16.dp))
                            // isFullScreen chooses between FullImage and ImageView. Both receive a
                            // URL built from the same image id.
                            when (paragraph.image.isFullScreen) {
                                true -> {
                                    FullImage(
                                        imageUrl = MediaProvider.getImageUrl(paragraph.image.imageId),
                                    )
                                }

                                false -> {
                                    ImageView(
                                        imageUrl = MediaProvider.getImageUrl(paragraph.image.imageId),
                                    )
                                }
                            }
                            // Caption rules: with a description, the text is the plain description
                            // plus " © credit" when a credit exists, so "Sunset" and "Studio" give
                            // "Sunset © Studio". With only a credit the text is "Foto: Studio".
                            // With neither, no caption is drawn.
                            paragraph.image.imageDescription?.let {
                                ImageText(
                                    text = it.plain + (paragraph.image.imageCredit?.let { imageCredit ->
                                        " © $imageCredit"
                                    } ?: "")
                                )
                            } ?: paragraph.image.imageCredit?.let {
                                ImageText(
                                    text = "Foto: $it",
                                )
                            }
                        }
                    }
                }

                is NewsDetailParagraph.Text -> {
                    // The whole paragraph text becomes one accessibility node, so screen readers
                    // read it in one piece and link spans inside it are not separate nodes.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .clearAndSetSemantics {
                                contentDescription = paragraph.text
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // onLinkClick is non-null only when the paragraph has a links list. When
                        // links is null, ParagraphWithLinks receives a null handler.
                        ParagraphWithLinks(
                            fullText = paragraph.text,
                            links = paragraph.links,
                            styles = paragraph.styledParts,
                            onLinkClick = paragraph.links?.let { linkUrl ->
                                { link ->
                                    if (link.isNewsDetailLink()) {
                                        // A link recognised as an article link opens in the app as
                                        // a NewsItem that carries only the id extracted from the
                                        // URL.
                                        onNewsItemClick(
                                            NewsItem(
                                                id = link.getNewsIdFromUrl()
                                            )
                                        )
                                    } else {
                                        // Tracking runs before the external handler, so the
                                        // tracking call is made even if onAffiliateClick navigates
                                        // away.
                                        viewModel.trackAffiliateLink(link)
                                        onAffiliateClick(link)
                                    }
                                }
                            }
                        )
                    }
                }

                is NewsDetailParagraph.BulletList -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // toReadableString flattens the bullet items into a single description,
                        // which replaces any per-item semantics.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .clearAndSetSemantics {
                                    contentDescription =
                                        paragraph.items.toReadableString()
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Link routing matches text paragraphs: article links navigate in the
                            // app, and every other link is tracked and then passed to
                            // onAffiliateClick.
                            BulletList(
                                items = paragraph.items,
                                onLinkClick = {
                                    if (it.isNewsDetailLink()) {
                                        onNewsItemClick(
                                            NewsItem(
                                                id = it.getNewsIdFromUrl()
                                            )
                                        )
                                    } else {
                                        viewModel.trackAffiliateLink(it)
                                        onAffiliateClick(it)
                                    }
                                }
                            )
                        }
                    }
                }

                is NewsDetailParagraph.Link -> {
                    // A collapsible list of related articles. expanded is true when the title is
                    // blank. Each article's id holds a URL here, which is why it goes through
                    // isNewsDetailLink and getNewsIdFromUrl before use.
                    ExpandableContent(
                        title = {
                            TitleLabelSmall(text = paragraph.title)
                        },
                        items = paragraph.articles,
                        expanded = paragraph.title.isBlank(),
                        onItemClick = {
                            if (it.id.isNewsDetailLink()) {
                                onNewsItemClick(
                                    NewsItem(
                                        id = it.id.getNewsIdFromUrl()
                                    )
                                )
                            } else {
                                viewModel.trackAffiliateLink(it.id)
                                onAffiliateClick(it.id)
                            }
                        },
                        id = paragraph.id
                    )
                }

                is NewsDetailParagraph.Quote -> {
                    // Passes the quote text and its author straight through.
                    QuoteCard(
                        quote = paragraph.quote.text,
                        author = paragraph.quote.author
                    )

                }

                is NewsDetailParagraph.Teaser -> {
                    // The teaser becomes a NewsItem whose id is extracted from the teaser URL.
                    // Taps go straight to onNewsItemClick with no affiliate tracking.
                    SingleTeaser(
                        article = NewsItem(
                            imageUrl = MediaProvider.getImageUrl(paragraph.teaser.imageId),
                            title = paragraph.teaser.titleLong,
                            id = paragraph.teaser.url.getNewsIdFromUrl()
                        ),
                        brandText = paragraph.teaser.roofline,
                        onNewsItemClick = onNewsItemClick,
                    )
                }

                is NewsDetailParagraph.Info -> {
                    // Info paragraphs are not rendered.
                }

                is NewsDetailParagraph.Vote -> {
                    // Positional arguments in order: title, up-vote count, down-vote count.
                    QuickPoll(
                        paragraph.title,
                        paragraph.upVotes,
                        paragraph.downVotes
                    )
                }

                is NewsDetailParagraph.Gallery -> {
                    // Each gallery entry is reduced to its image URL. Only the gallery-wide
                    // credits are passed along, not per-image descriptions.
                    GalleryView(
                        images = paragraph.images.map {
                            MediaProvider.getImageUrl(
                                it.image.imageId
                            )
                        },
                        credits = paragraph.credits
                    )
                }

                is NewsDetailParagraph.AmazonWidget -> {
                    // lowestNewPrice is shown as the new price and listPrice as the old price. The
                    // click action comes from the paragraph itself, not from this class's
                    // callbacks, so these taps do not pass through trackAffiliateLink.
                    AmazonWidget(
                        title = paragraph.title,
                        imageUrl = paragraph.imageUrl,
                        newPrice = paragraph.lowestNewPrice,
                        oldPrice = paragraph.listPrice,
                        saving = paragraph.saving,
                        showPrimeIcon = paragraph.isEligibleForPrime,
                        onClick = paragraph.onClick
                    )
                }

                is NewsDetailParagraph.Affiliate -> {
                    // As with the previous widget, onClick is supplied by the paragraph rather
                    // than routed through onAffiliateClick.
                    AffiliateWidget(
                        roofLine = paragraph.roofLine,
                        description = paragraph.description,
                        price = paragraph.price,
                        imageUrl = paragraph.imageUrl,
                        onClick = paragraph.onClick
                    )
                }

                is NewsDetailParagraph.Summary -> {
                    // Title and body text are passed unchanged.
                    SummaryCard(title = paragraph.title, text = paragraph.text)
                }

                is NewsDetailParagraph.Ad -> {
                    // Every ad uses the shared article ad unit. Each is identified by the view
                    // model id plus the paragraph's position, so several ad slots in one article
                    // stay distinguishable.
                    AdaBannerView(
                        adUnit = AdUnitValues.articleAdUnit,
                        identifierKey = viewModel.viewModelId,
                        position = paragraph.position,
                        backgroundColor = Theme.surfaceSection
                    )
                }

                is NewsDetailParagraph.Interline -> {
                    // Spacing above the inline heading matches the 16 dp used before images and
                    // titles.
                    Spacer(modifier = Modifier.height(16.dp))
                    TitleLabelSmall(text = paragraph.interline.text)
                }



                is NewsDetailParagraph.TableOfContents -> {
                    // Removed from the accessibility tree entirely, so screen readers skip the
                    // table of contents.
                    Column(
                        modifier = Modifier.clearAndSetSemantics { hideFromAccessibility() },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each entry carries an href anchor that is resolved to a list index only
                        // when tapped.
                        ExpandableContent(
                            title = {
                                TitleLabelSmall(text = paragraph.tableOfContents.title)
                            },
                            items = paragraph.tableOfContents.items,
                            onItemClick = { item ->
                                val position = getScrollPosition(item.href)
                                position?.let {
                                    // scrollToItem is a suspend function, so it is launched in the
                                    // provided scope. An href with no known position (null) does
                                    // nothing.
                                    coroutineScope.launch {
                                        lazyListState.scrollToItem(it)
                                    }
                                }
                            },
                            id = paragraph.id
                        )
                    }
                }

                is NewsDetailParagraph.Title -> {
                    // The spacer is emitted for both the plain and the linked form of the title.
                    Spacer(modifier = Modifier.height(16.dp))
                    // Without an href the title is plain text. With one, it becomes a tappable
                    // link with the same routing as other links; the smart cast on href depends on
                    // the null check here.
                    if (paragraph.href == null) {
                        TitleLabelSmall(text = paragraph.text)
                    } else {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            LinkItem(
                                item = paragraph.text,
                                onLinkClick = {
                                    if (paragraph.href.isNewsDetailLink()) {
                                        onNewsItemClick(
                                            NewsItem(
                                                id = paragraph.href.getNewsIdFromUrl()
                                            )
                                        )
                                    } else {
                                        viewModel.trackAffiliateLink(paragraph.href)
                                        onAffiliateClick(paragraph.href)
                                    }
                                }
                            )
                        }
                    }
                }

                is NewsDetailParagraph.Video -> {
                    // Worked numbers: a screenWidth of 400 gives a width of 320 and a height of
                    // 0.5625 × 320 = 180. Both results are Doubles, converted with .dp.
                    val screenWidth = viewModel.screenWidth

                    // Video takes 80% of the screen width with a 16:9 aspect ratio
                    val newWidth = screenWidth * 0.8
                    val newHeight = 0.5625f * newWidth

                    // getValue throws NoSuchElementException when the key is missing, so
                    // consentsStatus must return an entry for this key. The result is passed as
                    // the wrapper's accepted flag.
                    val contentAllowed = consentsStatus().getValue("https://www.jwplayer.com/")
                    // Accepting records consent through the view model under the same key read
                    // above. The video is emitted only inside this wrapper's content lambda.
                    LocalConsentsWrapper(
                        title = "JW Player",
                        accepted = contentAllowed,
                        onAcceptConsent = {
                            viewModel.acceptEmbedConsents("https://www.jwplayer.com/")
                        },
                        onPrivacyPolicyClick = onPrivacyPolicyClicked
                    ) {
                        // cacheKey pairs the view model id with the paragraph index. The key stays
                        // stable across recompositions of the same row while differing between
                        // rows and between screens.
                        JwPlayerVideo(
                            width = newWidth.dp,
                            height = newHeight.dp,
                            videoId = paragraph.video.jwId,
                            cacheKey = viewModel.viewModelId to index,
                            pageUrl = "https://www.magazine.example${viewState.pageMeta?.url}"
                        )
                    }
                }

                is NewsDetailParagraph.Embed -> {
                    // Sizing follows the video branch: 80% of the screen width, with a height of
                    // 0.5625 times that width.
                    val screenWidth = viewModel.screenWidth

                    // Embedded content takes 80% of the screen width with a 16:9 aspect ratio
                    val newWidth = screenWidth * 0.8
                    val newHeight = 0.5625f * newWidth
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The wrapper title is the embed's runtime class name. An anonymous class
                        // has no simpleName, which leaves the title empty.
                        val mediaName = paragraph.embed::class.simpleName ?: ""
                        // The embed's baseUrl serves as both the consent key and the HTML base
                        // URL, so consent is stored per provider. getValue throws if the map has
                        // no entry for that URL.
                        val contentAllowed = consentsStatus().getValue(paragraph.embed.baseUrl)
                        LocalConsentsWrapper(
                            title = mediaName,
                            accepted = contentAllowed,
                            onAcceptConsent = {
                                viewModel.acceptEmbedConsents(paragraph.embed.baseUrl)
                            },
                            onPrivacyPolicyClick = onPrivacyPolicyClicked
                        ) {
                            // The 9/16 ratio is passed alongside the explicit width and height.
                            // onContentLoaded forwards to the view model whenever EmbedContentView
                            // invokes it.
                            EmbedContentView(
                                embedHtml = paragraph.embed.raw,
                                ratio = 9f / 16f,
                                width = newWidth.dp,
                                height = newHeight.dp,
                                baseUrl = paragraph.embed.baseUrl,
                                cacheKey = viewModel.viewModelId to index,
                                onContentLoaded = {
                                    viewModel.onContentLoaded()
                                }
                            )
                        }
                    }
                }

                is NewsDetailParagraph.ListOfSources -> {
                    // Each source is reduced to its plain text before being handed to the info
                    // box.
                    InfoBox(
                        label = paragraph.listOfSources.title,
                        items = paragraph.listOfSources.sources.map { it.plain })
                }

                is NewsDetailParagraph.Table -> {
                    // Row 0 is the header, followed by the body rows in order, with each cell
                    // reduced to its content string. A table with 3 body rows yields 4 lists; an
                    // empty body leaves only the header row.
                    val tableData = mutableListOf<List<String>>().apply {
                        // Add headers
                        add(paragraph.table.head)

                        // Add rows
                        paragraph.table.body.forEach { row ->
                            add(row.map { rowData -> rowData.content })
                        }
                    }
                    // Table receives the combined header and body rows as plain string lists.
                    Table(content = tableData)
                }

                is NewsDetailParagraph.AffiliateGroup -> {
                    // Each grouped entry is mapped to a composable lambda for TeaserList to place.
                    // The when has no else, so the Affiliate and AmazonWidget branches cover every
                    // Affiliates subtype.
                    TeaserList(items = paragraph.affiliates.map<NewsDetailParagraph.Affiliates, @Composable () -> Unit> {
                        when (it) {
                            is NewsDetailParagraph.Affiliate -> {
                                {
                                    // Same fields as the standalone affiliate branch, and the
                                    // click action again comes from the entry itself.
                                    AffiliateWidget(
                                        roofLine = it.roofLine,
                                        description = it.description,
                                        price = it.price,
                                        imageUrl = it.imageUrl,
                                        onClick = it.onClick
                                    )
                                }

                            }

                            is NewsDetailParagraph.AmazonWidget -> {
                                {
                                    // Same mapping as the standalone widget branch: lowestNewPrice
                                    // is the new price and listPrice the old price.
                                    AmazonWidget(
                                        title = it.title,
                                        imageUrl = it.imageUrl,
                                        newPrice = it.lowestNewPrice,
                                        oldPrice = it.listPrice,
                                        saving = it.saving,
                                        showPrimeIcon = it.isEligibleForPrime,
                                        onClick = it.onClick
                                    )
                                }
                            }
                        }
                    })
                }

                // Product groups and comparisons are turned into widgets by the view model;
                // the remaining types draw nothing here.
                else -> {}
            }
        }
    }
}
