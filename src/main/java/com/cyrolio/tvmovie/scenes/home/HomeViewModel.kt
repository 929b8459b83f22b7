package com.cyrolio.tvmovie.scenes.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import co.touchlab.kermit.Logger
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.bauermobileshared.cache.TaboolaStaleManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.news.data.NewsContent
import com.cyrolio.tvmovie.scenes.news.data.NewsParagraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.component.inject

/**
 * ViewModel responsible for loading and holding home screen broadcast teasers.
 *
 * Fetches broadcast content from the network and extracts a list of teasers which are shown
 * in the home list.
 *
 * Supports pull-to-refresh and preloads images for smooth scrolling.
 *
 * @param homeInput Custom input configuration for the home screen.
 */
class HomeViewModel(homeInput: HomeInput)
    : BaseViewModel<HomeViewState, HomeInput>(
    state = HomeViewState(),
    _input = homeInput
) {

    private val networkManager: NetworkBase by inject()
    private val json: Json by inject()

    override fun onFirstTime() {
        super.onFirstTime()
        fetchHomeContent()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TaboolaStaleManager.setStaleEntry(viewModelId)
        AdaStaleManager.setStaleEntry(viewModelId)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only Ada entries are marked stale on every resume; Taboola entries are marked stale only
        // on destroy.
        AdaStaleManager.setStaleEntry(viewModelId)
    }

    /**
     * Fetches broadcast data from network and extracts a list of teaser items.
     *
     * If the fetched content contains groups that look like broadcast teaser groups
     * (either empty or only containing EpgBroadcast assets), update the view state
     * to show these broadcasts without Vod assets and hide loading spinner.
     */
    private fun fetchHomeContent() {
        // The network call and parsing run on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = networkManager.fetchContentForHomeScreen()

            when (result) {
                is Either.Right -> {
                    try {
                        val content = NewsContent.parse(result.value)
                        // Takes the first teaser group that is empty or holds only "EpgBroadcast"
                        // assets; an empty group also matches, so it can replace the list with an
                        // empty one.
                        val broadcastGroup = content.body.paragraphs
                            .filterIsInstance<NewsParagraph.VodEpgTeaserGroup>()
                            .firstOrNull { group ->
                                group.vodEpgTeaserGroup.teasers.isEmpty() ||
                                        group.vodEpgTeaserGroup.teasers.all {
                                            it.assetType == "EpgBroadcast"
                                        }
                            }
                        // With no matching group the state is left as it was, so a refresh keeps
                        // the previous broadcasts.
                        broadcastGroup?.let { group ->
                            updateState {
                                it.copy(
                                    broadcasts = group.vodEpgTeaserGroup.teasers.filter { teaser ->
                                        teaser.assetType != "Vod"
                                    },
                                    pageMeta = content.pageMeta
                                )
                            }
                        }
                        hideLoading()
                        // Reads broadcasts back from uiState after the update, so it preloads the
                        // list just set, or the old list when no group matched.
                        preloadImages()
                    } catch (e: Exception) {
                        // Any exception from parsing or filtering ends here; loading is hidden
                        // first so the spinner does not stay up behind the error.
                        hideLoading()
                        showError("Failed to load content", null)
                    }
                }
                is Either.Left -> {
                    Logger.e("Network error", result.value)
                    hideLoading()
                    showError("Network error occurred", null)
                }
            }
        }
    }

    /**
     * Handles the pull-to-refresh action by reloading the home content.
     */
    fun onRefresh() {
        startRefreshing()
        showLoading()
        // A pull-to-refresh also marks the Ada entry for this viewModelId stale along with the
        // content reload.
        AdaStaleManager.setStaleEntry(viewModelId)
        fetchHomeContent()
    }

    /** Preload broadcast images for smoother user experience **/
    private fun preloadImages() {
        val broadcasts = uiState.value.broadcasts
        broadcasts.forEach { broadcast ->
            val imageRequest = ImageRequest.Builder(context)
                .data(MediaProvider.getImageUrl(broadcast.imageId))
                .build()

            // Requests are only enqueued, not awaited; they just warm the loader's cache for the
            // list.
            SingletonImageLoader.get(context).enqueue(imageRequest)
        }
    }
}
