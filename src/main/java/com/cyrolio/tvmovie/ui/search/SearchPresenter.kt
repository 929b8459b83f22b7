/*
 * Keeps an in-memory list of search suggestion strings in step with a DAO. getSuggestions reads
 * every stored entry on an IO thread, replaces the list on the main thread and then asks the view
 * to render it. saveSuggestions and remove write changes back on plain background threads. Results
 * reach the view only through null-checked view() calls, so nothing is shown while no view is
 * attached.
 */
package com.cyrolio.tvmovie.ui.search

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.data.search.SearchDao
import com.cyrolio.tvmovie.data.search.SearchSuggestion
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.MessageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SearchPresenter @Inject constructor(

    private val dao: SearchDao,
    val api : EPGApiService
) : BasePresenter<IOnUpdateUI>() {

    val suggestions: MutableList<String> = mutableListOf()

    fun getSuggestions() {

        autoClear(dao.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ suggestionsFromDB ->

                suggestions.clear()
                suggestions.addAll(suggestionsFromDB)
                view()?.initSuggestionView()

            }, { error ->
                view()?.context()?.toast(MessageUtils.getErrorMessage(error))
            }))
    }

    fun saveSuggestions() {

        // Copying first keeps the worker thread from iterating the list while the main thread
        // clears or edits it.
        val snapshot = suggestions.toList()
        Thread {

            val suggestionsToStoreInDb: MutableList<SearchSuggestion> = mutableListOf()
            for (s in snapshot) {
                suggestionsToStoreInDb.add(SearchSuggestion(s))
            }
            dao.insertAll(suggestionsToStoreInDb)

        }.start()
    }

    /**
     * The list changes at once, but the delete runs later on its own thread, with no ordering
     * against pending saves.
     */
    fun remove(suggestion: String) {
        suggestions.remove(suggestion)
        Thread {
            dao.delete(suggestion)
        }.start()
    }
}
