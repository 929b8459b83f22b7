/*
 * Fetches news articles from NewsRepository on the io scheduler and hands them to the attached
 * NewsView on the main thread, while owning the NewsAdapter that view displays. initContent runs a
 * single first load, loadNewArticles refreshes from the newest articles, and
 * loadAdditionalArticles pages by offset. Each method first checks connectivity and, on failure,
 * retries once by calling itself with tryToReload false before showing the error message. The
 * loading flag is shared by the initial and the additional loads so neither starts while the other
 * runs; loadNewArticles does not read it. Each subscription is handed to autoClear.
 */
package com.cyrolio.tvmovie.ui.news

import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.SettingsUtils
import com.cyrolio.tvmovie.utils.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class NewsPresenter @Inject
constructor(private val repository: NewsRepository,
            private val systemUtils: SystemUtils,
            settingsUtils: SettingsUtils): BasePresenter<NewsView>() {
    // Set before subscribing and reset on success and on every error path; the retry resets it
    // first, otherwise the retried call would return at its own loading check.
    var loading: Boolean = false
    private var isContentInitialized: Boolean = false

    // Built from the same SystemUtils and SettingsUtils the presenter receives.
    private val mViewAdapter: NewsAdapter = NewsAdapter(systemUtils, settingsUtils)

    fun getViewAdapter(): NewsAdapter{
        return mViewAdapter
    }

    fun initContent(){
        if (!isContentInitialized){
            loadInitialArticles()
            // Set whether or not a load actually started, e.g. when offline, so a later
            // initContent call does not load again.
            isContentInitialized = true
        }
    }

    private fun loadInitialArticles(tryToReload: Boolean = true){
        if (!systemUtils.isOnline()){
            // Offline: only a toast is shown, no request is made and loading stays unchanged.
            view()?.context()?.let { toast(it, "Keine Internetverbindung" ) }
            return
        }

        if (loading){
            return
        }
        loading = true

        val loadSubscription = repository.get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{ view()?.showProgress(true) }
                .subscribe({ articles ->

                    // load articles
                    view()?.showArticles(articles)

                    view()?.onLoadFinished()
                    loading = false
                },
                { throwable ->
                    if (tryToReload){
                        loading = false
                        // First failure calls again with false; a second failure takes the else
                        // branch and reports the error.
                        loadInitialArticles(false)
                    }
                    else {
                        view()?.loadArticlesError(MessageUtils.getErrorMessage(throwable))
                        view()?.onLoadFinished()
                        loading = false
                    }
                })
        // The subscription is passed to autoClear from BasePresenter.
        autoClear(loadSubscription)
    }

    fun loadNewArticles(tryToReload: Boolean = true){
        if (!systemUtils.isOnline()){
            view()?.context()?.let { toast(it, "Keine Internetverbindung" ) }
            return
        }

        val loadSubscription = repository.get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ articles ->
                    // check if the newest ids of the list of articles matches the current first to avoid repetitions
                    var newList = true
                    // Example: if the view's first item has id X and the fetched list also starts
                    // with X, nothing is shown, but onLoadFinished is still called. An empty
                    // adapter always takes the fetched list.
                    if (!mViewAdapter.isEmpty() && articles[0].id == view()?.getFirstItem()){
                        newList = false
                    }
                    // Passes newData true with the fetched articles.
                    if (newList){
                        // load new articles
                        view()?.showArticles(articles, true)
                    }
                    view()?.onLoadFinished()
                },
                { throwable ->
                    if (tryToReload){
                        // This path has no loading guard, so a retry can overlap other loads.
                        loadNewArticles(false)
                    }
                    else {
                        view()?.loadArticlesError(MessageUtils.getErrorMessage(throwable))
                        view()?.onLoadFinished()
                    }
                })
        autoClear(loadSubscription)
    }

    fun loadAdditionalArticles(offset: Int, tryToReload: Boolean = true){
        if (!systemUtils.isOnline()){
            view()?.context()?.let { toast(it, "Keine Internetverbindung" ) }
            return
        }

        if (loading){
            return
        }
        loading = true

        // The offset is passed unchanged to getAdditional.
        val loadSubscription = repository.getAdditional(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{ view()?.showProgress(true) }
                .subscribe({ articles ->
                    // load additional articles
                    view()?.showAdditionalArticles(articles)
                    // On both success and error, this method resets loading but never calls
                    // onLoadFinished.
                    loading = false
                },
                                                        { throwable ->
                                                            if (tryToReload){
                                                                loading = false
                                                                loadAdditionalArticles(offset, false)
                                                            }
                                                            else {
                                                                view()?.loadArticlesError(MessageUtils.getErrorMessage(throwable))
                                                                loading = false
                                                            }
                                                        })
        autoClear(loadSubscription)
    }
}
