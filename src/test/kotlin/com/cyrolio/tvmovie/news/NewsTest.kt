package com.cyrolio.tvmovie.news

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.cyrolio.bauermobileshared.managers.OnboardingStorageManager
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.base.koin.cache
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessType
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.NewsDetailInput
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewModel
import com.cyrolio.tvmovie.scenes.news.NewsInput
import com.cyrolio.tvmovie.scenes.news.NewsViewModel
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailContent
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.views.components.StyleType
import contentserver.ContentServer
import contentserver.News
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.Path
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class NewsTest : AppTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun onboarded() {
        OnboardingStorageManager.saveOnboardedStatus(true)
        // As MainActivity does before the first request, for the tests that start no activity.
        cache = Path(context.cacheDir.path)
    }

    private fun openNews() {
        launch()
        waitFor("Alle akzeptieren")
        tap("Alle akzeptieren")
        tap("News")
    }

    /** Scrolls the article row by row until a node shows this text or content description; fails if none does. */
    private fun scrollTo(text: String) {
        val list = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        val rows = list.fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount
        val shows = { compose.onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(text, shows() || (0 until rows).any { list.performScrollToIndex(it); shows() })
    }

    /** Runs the main looper until [condition] holds; the view models' coroutines run on it. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end)
            pause(50)
        }
    }

    /** Runs the view model's first load as its screen's first resume does. */
    private fun <T : BaseViewModel<*, *>> T.started() = apply {
        context = this@NewsTest.context
        onResume(ProcessLifecycleOwner.get())
    }

    @Test
    fun newsListLoadsFurtherPagesAndATapOpensTheArticle() {
        openNews()
        waitFor("„Tanz der Sterne“: Wer ist raus? Das Finale wird spannend")
        // Three articles a page: the last of three pages follows as the list reaches its end.
        waitFor("„Hafenlichter“: Miriam Roth über ihre Rolle als Zollfahnderin")
        tap("„Tanz der Sterne“: Wer ist raus? Das Finale wird spannend")
        waitFor("Maren Schulz")

        tap("Share Movie")
        val shared = shadowOf(activity()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.magazine.example/news/tanz-der-sterne-finale-wer-ist-raus-2007", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun articlesShowTheirParagraphTypes() {
        openNews()
        waitFor("„Hafenlichter“: Miriam Roth über ihre Rolle als Zollfahnderin")
        mapOf(
            // table of contents, interline, text with link, image, quote, teaser, scroll-to-top footer
            "„Tanz der Sterne“: Wer ist raus? Das Finale wird spannend" to listOf("Überschrift Inhalt", "Überschrift Die Stimmen der Jury",
                "Wer die Show verpasst hat", "Foto: Sender/Pressefoto", "Jurorin Carla Mendes", "Artikel-Teaser mit dem Titel", "Nach oben"),
            // table, bullet list, list of sources
            "Neue Serien im Überblick: Diese Starts lohnen sich" to listOf("Science-Fiction", "Das Weingut: sechs Folgen", "Pressemappe des Senders"),
            // product comparison, product group
            "Beamer im Vergleich: Kino-Gefühl fürs Wohnzimmer" to listOf("Lumix Heimkino-Beamer 4K", "Rollo-Leinwand 200 cm"),
            // video and embed, each asking for its vendor's consent
            "„Robotersommer“: Der Trailer zum Science-Fiction-Märchen ist da" to listOf("externen Inhalt von JW Player", "externen Inhalt von YouTube"),
        ).forEach { (article, paragraphs) ->
            scrollTo(article)
            tap(article)
            // The article's header names its title and category.
            val header = { compose.onAllNodes(hasContentDescription("$article in der Kategorie", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(15_000, header)
            paragraphs.forEach { scrollTo(it) }
            if ("Nach oben" in paragraphs) {
                // "Nach oben" brings the reader back to the header, the article's first item.
                tap("Nach oben")
                compose.waitUntil(15_000, header)
            }
            tap("Close")
        }
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        launch()
        val news = NewsViewModel(NewsInput(onNewsItemClick = {})).started()
        until { news.uiState.value.articles.count { !it.isAd } == 3 }
        // Each call loads the next page, as the list does when its last item shows: 3 pages of 3, 3 and 1 articles.
        listOf(6, 7).forEach { count ->
            news.onFetchNextPage()
            until { !news.uiState.value.shouldShowLoader && news.uiState.value.articles.count { !it.isAd } == count }
        }
        // On the last page a further call asks for nothing.
        news.onFetchNextPage()
        idle()
        assertEquals(Triple(3, 3, false), news.uiState.value.let { Triple(it.page, it.numPages, it.shouldShowLoader) })
    }

    @Test
    fun tabletPagesHoldTenArticlesAndTheLastOnlyTheRest() {
        val contentServer = System.getProperty("tvmovie.contentServer")
        System.setProperty("tvmovie.contentServer", twentyFiveArticles.url)
        try {
            launch()
            val news = NewsViewModel(NewsInput(onNewsItemClick = {})).started()
            until { news.uiState.value.articles.count { !it.isAd } == 10 }
            // Page 3 is chosen a second time once every server page is loaded: it shows its articles again.
            listOf(2 to (11..20), 3 to (21..25), 2 to (11..20), 3 to (21..25)).forEach { (page, numbers) ->
                news.getNewsForTablet(page)
                until { news.uiState.value.tabletPage == page && !news.uiState.value.shouldShowLoader }
                until { news.uiState.value.tabletArticles.map { it.title } == numbers.map { "Artikel $it" } && !news.viewProcessState.value.isActive }
            }
            assertEquals(3, news.uiState.value.tabletNumPages)
        } finally {
            System.setProperty("tvmovie.contentServer", contentServer)
        }
    }

    companion object {
        /** The content server, but with a news list of 25 articles, ten a page, made from the first article. */
        private val twentyFiveArticles: ContentServer.Running by lazy {
            val articles = (1..25).map { number ->
                JsonObject(News.articles[0] + mapOf("id" to JsonPrimitive("$number"), "slug" to JsonPrimitive("artikel-$number"),
                    "headline" to JsonPrimitive("Artikel $number")))
            }
            ContentServer.start { method, path, query, body ->
                val url = query["url"].orEmpty()
                if (url == "/news" || url.startsWith("/news?page=")) News.list(url.substringAfter("page=", "1").toInt(), articles, pageSize = 10)
                else ContentServer.route(method, path, query, body)
            }
        }
    }

    @Test
    fun movedArticleIsFetchedAtItsNewUrlAndAnUnknownOneShowsTheError() {
        launch()
        var closed = false
        fun article(slug: String) = NewsDetailViewModel(
            NewsDetailInput(newsItem = NewsItem(id = slug), onNewsItemClick = {}, onAffiliateClick = {}, onPrivacyPolicyClick = {}, onClosePressed = { closed = true })
        ).started()

        val moved = article("quizabend-rekord-2001")
        until { moved.uiState.value.newsDetailItem != null }
        assertEquals("/news/quizabend-rekord-spendensumme-2002", moved.uiState.value.pageMeta?.url)
        assertEquals("Der große Quizabend knackt den Spendenrekord", moved.uiState.value.newsDetailItem?.headline)

        val unknown = article("gibt-es-nicht-1999")
        until { unknown.viewProcessState.value.type is ViewProcessType.ERROR }
        (unknown.viewProcessState.value.type as ViewProcessType.ERROR).onBackTapped!!()
        assertTrue(closed)
    }

    @Test
    fun htmlTextIsSplitIntoParagraphsWithTheirStylesLinksAndLists() = runBlocking {
        val network = GlobalContext.get().get<NetworkBase>()
        val parser = GlobalContext.get().get<HTMLParser>()
        suspend fun textOf(slug: String) = parser.parseHtml(
            NewsDetailContent.parse(network.fetchContentForNewsDetailScreen(slug).getOrNull()!!).body.paragraphs
        )

        // <p>…<strong>…</strong>…<em>…</em></p><p>…<a href="/news/…">…</a></p>: two texts, styles and the news link kept
        val (first, second) = textOf("tanz-der-sterne-finale-wer-ist-raus-2007").filterIsInstance<NewsDetailParagraph.Text>()
        assertEquals(listOf("Emotionen" to StyleType.Bold, "„Damit hat niemand gerechnet“" to StyleType.Italic), first.styledParts)
        assertEquals(null, first.links)
        assertEquals(listOf(HTMLParser.LinkModel("in unserer Wochenvorschau", "/news/wochenvorschau-tv-highlights-2003")), second.links)

        // A sponsored link to a shop is kept and marked as affiliate; <ul> becomes a bullet list.
        val beamer = textOf("heimkino-beamer-test-vergleich-2005").filterIsInstance<NewsDetailParagraph.Text>().first()
        assertTrue(beamer.links!!.single().isAffiliate)
        val list = textOf("wochenvorschau-tv-highlights-2003").filterIsInstance<NewsDetailParagraph.BulletList>().single()
        assertEquals(4, list.items.size)
        assertEquals(listOf("Montag:" to StyleType.Bold), list.items.first().styledParts)
    }
}
