/*
 * Loads the news screen's articles from the network one server page at a time, turns teaser
 * paragraphs into NewsItem entries and places ad slots among them at fixed offsets. The first load
 * and onRefresh fetch page 1 and, on tablets, then build tablet page 1. Phones append further
 * server pages through onFetchNextPage, while tablets call getNewsForTablet, which takes a
 * ten-article slice of the loaded non-ad articles and fetches more server pages until the slice is
 * full or nothing more loads. These paths share page, numPages, articles and the tablet fields in
 * uiState.
 */
package com.cyrolio.tvmovie.scenes.news

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.utils.getNewsIdFromUrl
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.news.data.NewsContent
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.data.NewsParagraph
import com.cyrolio.tvmovie.scenes.news.data.Teaser

import kotlin.math.ceil

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsViewModel(newsInput: NewsInput) :
    BaseViewModel<NewsViewState, NewsInput>(NewsViewState(emptyList()), newsInput),
    KoinComponent {

    companion object {
        /**
         * Number of non-ad articles on one tablet page; page 2 covers indices 10 up to 20.
         */
        const val TABLET_NEWS_PER_PAGE = 10
    }

    private val networkManager: NetworkBase by inject()

    override fun onFirstTime() {
        super.onFirstTime()
        viewModelScope.launch {
            fetchNewsContent()
            // The tablet page is built only after fetchNewsContent returns, because it slices the
            // articles that fetch just stored.
            if (isTablet()) {
                getNewsForTablet(1)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // On every resume, this view model's viewModelId is passed to
        // AdaStaleManager.setStaleEntry.
        AdaStaleManager.setStaleEntry(this.viewModelId)
    }

    fun onRefresh() {
        startRefreshing()
        showLoading()
        viewModelScope.launch {
            fetchNewsContent()
            if (isTablet()) {
                getNewsForTablet(1)
            }

        }
        // This update runs at once, not after the launched fetch, because launch does not suspend
        // the caller.
        updateState {
            it.copy(
                tabletPage = 1,
                page = 1
            )
        }
    }

    private suspend fun fetchNextPage() {
        // Does nothing once the last server page is loaded; numPages comes from the pageMeta of
        // the latest response.
        if (uiState.value.page >= uiState.value.numPages) return

        updateState {
            it.copy(
                page = uiState.value.page + 1,
                shouldShowLoader = true
            )
        }
        // The page is raised before the request so the new number is sent; undoPage lowers it
        // again if the request fails.
        fetchNewsContent(page = uiState.value.page, fetchAppending = true)
    }

    fun onFetchNextPage() {
        viewModelScope.launch {
            fetchNextPage()
        }
    }

    fun getNewsForTablet(page: Int) {
        // Example: page 3 gives startIndex 20 and endIndex 30, an end-exclusive range over the
        // non-ad articles.
        val startIndex = (page - 1) * TABLET_NEWS_PER_PAGE
        val endIndex = startIndex + TABLET_NEWS_PER_PAGE

        val currentArticles = uiState.value.articles.filter { !it.isAd }

        // subList throws when endIndex is past the size, so it is only used when enough articles
        // are loaded.
        if (currentArticles.size >= endIndex) {
            updateState {
                it.copy(
                    tabletArticles = uiState.value.articles
                        .filter { !it.isAd }
                        .subList(startIndex, endIndex),
                    tabletPage = page
                )
            }
        } else {
            // Not enough articles loaded yet: load more pages until this tablet page is filled or none are left
            viewModelScope.launch {
                showLoading()
                // If page still equals this value after fetchNextPage, no new page was added,
                // either because the last one was already loaded or because a failed fetch undid
                // it.
                val previousPage = uiState.value.page
                fetchNextPage()
                if (uiState.value.page >= uiState.value.numPages || uiState.value.page == previousPage) {
                    // The tablet page count is set once every server page is loaded or no further page loads; 23
                    // articles give 3 pages.
                    updateState {
                        it.copy(
                            tabletPage = page,
                            tabletNumPages = ceil(uiState.value.articles.filter { !it.isAd }.size / TABLET_NEWS_PER_PAGE.toFloat()).toInt()
                        )
                    }
                    // On the last tablet page only the remainder of the articles is shown.
                    updateState {
                        // drop and take accept a short list; a startIndex past the end leaves
                        // tabletArticles empty.
                        it.copy(
                            tabletArticles = uiState.value.articles
                                .filter { !it.isAd }
                                .drop(startIndex)
                                .take(TABLET_NEWS_PER_PAGE)
                        )
                    }
                    hideLoading()
                } else {
                    // Another server page was fetched, so retry; this ends once page reaches
                    // numPages or stops advancing.
                    getNewsForTablet(page = page)
                }
            }
        }
    }

    private suspend fun fetchNewsContent(page: Int = 1, fetchAppending: Boolean = false) {
        // A page that failed is asked for again next time, and the loader at the list's end stops.
        fun undoPage() = updateState {
            it.copy(
                page = if (fetchAppending) page - 1 else it.page,
                shouldShowLoader = false
            )
        }

        // A failure goes to onLeft and a response goes to onRight.
        networkManager.fetchContentForNewsScreen(page)
            .onLeft { failure ->
                undoPage()
                hideLoading()
                showError(failure.toString())
            }
            .onRight { response ->
                try {
                    val newsContent = NewsContent.parse(response)

                    // Appending keeps the loaded list; a first load or refresh starts from an
                    // empty list, which replaces the old articles.
                    val currentArticles =
                        (if (fetchAppending) uiState.value.articles else emptyList()).toMutableList()
                    // The offsets are six apart, so the first ad comes after four articles and
                    // each later ad comes after five more.
                    val pageOffsets = listOf<Int>(4, 10, 16, 22, 28, 34, 40, 46, 52, 58)
                    // Paragraphs of other types give null and are dropped, so only teaser groups
                    // supply articles.
                    val newsItems = newsContent.body.paragraphs.mapNotNull { paragraph ->
                        when (paragraph) {
                            is NewsParagraph.TeaserGroup -> getNewsItemList(paragraph.teaserGroup.teasers)
                            is NewsParagraph.PageableTeaserGroup ->
                                getNewsItemList(paragraph.pageableTeaserGroup.teasers)

                            else -> null
                        }
                    }.flatten()
                    currentArticles += newsItems
                    var adaInt = 1
                    // Drop previously inserted ad slots and insert them again at the fixed offsets
                    currentArticles.removeAll { it.isAd }
                    for (index in 0..pageOffsets.lastIndex) {
                        val adIndex = pageOffsets[index]
                        // An ad is placed only where an element already sits at that index, so no
                        // ad ends the list. Example: with 12 articles, ads go to index 4 and then
                        // 10, and the list grows to 14, which is too short for index 16.
                        if (adaInt <= 10 && currentArticles.size > adIndex) {
                            currentArticles.add(
                                adIndex,
                                NewsItem(
                                    id = "news_id_${adaInt}",
                                    isAd = true,
                                    adPosition = adaInt
                                )
                            )
                            adaInt++
                        }
                    }
                    updateState {
                        it.copy(
                            articles = currentArticles,
                            numPages = newsContent.pageMeta.numPages,
                            shouldShowLoader = false,
                            pageMeta = newsContent.pageMeta
                        )
                    }
                    // Every entry in the new list has its image preloaded, including entries kept
                    // from earlier pages when appending.
                    uiState.value.articles.forEach {
                        MediaProvider.preloadImage(it.imageUrl, context)
                    }
                    hideLoading()
                } catch (e: Exception) {
                    // A parse failure is logged and shown; the state keeps its earlier articles.
                    Logger.i("Error decoding NewsContent $e")
                    undoPage()
                    hideLoading()
                    showError(e.toString())
                }
            }
    }

    /**
     * Each teaser becomes one NewsItem, with its image URL built from imageId and its id taken
     * from the teaser URL.
     */
    private fun getNewsItemList(teasers: List<Teaser>): List<NewsItem> {
        return teasers.map { teaser ->
            NewsItem(
                imageUrl = MediaProvider.getImageUrl(teaser.imageId),
                title = teaser.titleLong,
                id = teaser.url.getNewsIdFromUrl()
            )
        }
    }
}
