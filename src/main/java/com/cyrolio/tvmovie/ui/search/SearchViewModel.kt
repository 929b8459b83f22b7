package com.cyrolio.tvmovie.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.search.SearchSuggestion
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.repository.ChannelSnapshotProvider
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.views.SearchScope
import com.google.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel(
    database: TVMovieDatabase,
    private val api: EPGApiService,
    private val channelSelection: ChannelSelection,
    private val channelSnapshotProvider: ChannelSnapshotProvider
) : ViewModel() {

    private val dao = database.searchDao

    private val mBusy = MutableLiveData(false)
    private val mResult = MutableLiveData<Result>()
    private val mSuggestionPrefix = MutableLiveData("")
    private var mDisposable: Disposable? = null

    /**
     * A new Result is posted for every search, even with the same query and scope, so the
     * fragment restarts the list from the first page.
     */
    val result: LiveData<Result> = mResult

    /**
     * Stored suggestions that start with the current prefix, ignoring case. An empty prefix
     * matches every suggestion. The list follows table changes, e.g. after a delete.
     */
    val suggestions: LiveData<List<String>> = mSuggestionPrefix.switchMap { prefix ->
        dao.liveAll().map { all ->
            ImmutableList.copyOf(all.filter { it.startsWith(prefix, ignoreCase = true) })
        }
    }

    /**
     * True while the channels of a new search are being resolved. Pages are fetched by the
     * caller and do not count.
     */
    fun isBusy(): LiveData<Boolean> = mBusy

    fun setSuggestionPrefix(prefix: String) {
        mSuggestionPrefix.value = prefix
    }

    /**
     * The query is saved as a suggestion. The channels are fixed when the search starts: the
     * user's selection for SELECTED_CHANNELS, every channel of the bouquet for
     * AVAILABLE_CHANNELS. A search still resolving its channels is dropped for the new one.
     */
    fun search(query: String, scope: SearchScope) {
        mDisposable?.dispose()
        mBusy.value = true
        Completable.fromAction { dao.insert(SearchSuggestion(query)) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
        mDisposable = channelsFor(scope)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                mDisposable = null
                mBusy.value = false
                mResult.value = Result(query, scope, channels.joinToString(","))
            }, {
                mDisposable = null
                mBusy.value = false
            })
    }

    fun removeSuggestion(suggestion: String): Completable =
        Completable.fromAction { dao.delete(suggestion) }

    private fun channelsFor(scope: SearchScope): Single<List<Long>> = when (scope) {
        SearchScope.SELECTED_CHANNELS -> channelSelection.read()
        SearchScope.AVAILABLE_CHANNELS -> channelSnapshotProvider.load().map { snapshot ->
            ImmutableList.copyOf(snapshot.index.keys)
        }
    }

    override fun onCleared() {
        mDisposable?.dispose()
        mDisposable = null
        super.onCleared()
    }

    /**
     * One search: query and scope as submitted, and the comma-separated channel ids it was
     * resolved to.
     */
    inner class Result(
        val query: String,
        val scope: SearchScope,
        private val channels: String
    ) {
        /**
         * Loads the first page. Pages are numbered from 1, as the API counts them.
         */
        fun fetch(): Single<Page> = fetchPage(1)

        internal fun fetchPage(number: Int): Single<Page> =
            api.getResultSearch(query, number, channels)
                .map { search ->
                    Page(this, search.page, search.page >= search.pages, ImmutableList.copyOf(search.results))
                }
    }

    /**
     * One page of a result. isLast is true when the API reports no further pages.
     */
    class Page(
        private val result: Result,
        val number: Int,
        val isLast: Boolean,
        val data: List<Broadcast>
    ) {
        fun next(): Single<Page> = result.fetchPage(number + 1)
    }
}
