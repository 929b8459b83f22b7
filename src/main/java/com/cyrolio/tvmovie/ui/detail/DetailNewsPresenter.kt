/*
 * Loads a news article plus related teasers and pushes both to an attached DetailNewsView. The
 * article request runs on IO. A teaser query built from the article's subcategory and id is then
 * chained on, and teaser errors become an empty list. View updates go through one main-looper
 * Handler. It also builds the adapter and exposes raw repository streams for teasers and embeds.
 */
package com.cyrolio.tvmovie.ui.detail

import android.os.Handler
import android.os.Looper
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.data.embed.InstagramPost
import com.cyrolio.tvmovie.data.embed.TwitterPost
import com.cyrolio.tvmovie.data.news.Article
import com.cyrolio.tvmovie.data.news.NewsResult
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DetailNewsPresenter(private val repository: NewsRepository,
                          private val systemUtils: SystemUtils,
                          private val embedUtils: EmbedUtils) : BasePresenter<DetailNewsView>() {

    /**
     * The side-effect operators run on worker threads, so every view call they make is posted here
     * to the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun viewAdapter(): DetailNewsAdapter {
        // Both callbacks look up view() only when invoked, so they do nothing while no view is
        // attached.
        return DetailNewsAdapter(this, systemUtils, embedUtils, {
            view()?.showPrivacyManager()
        }) { vendor, allow ->
            view()?.setEmbedPermissions(vendor, allow)
        }
    }

    fun loadArticle(id: String) {

        if (systemUtils.isOnline()) {
            // The teaser lookup cannot fail this chain: any error yields an empty list, so the
            // article still shows.
            val disposable = repository.getArticle(id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { mHandler.post { view()?.showProgress(true) } }
                    .flatMap { article ->
                        loadAdditionalTeaser(article.getSubCategory(), article.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { it.results }
                                .onErrorReturnItem(listOf())
                                .map { Pair(article, it) }
                                .flatMapObservable { Observable.fromIterable(listOf(it)) }
                    }.doOnNext {
                        // Progress is hidden before the details are shown; a failed article load
                        // goes to the doOnError branch below instead.
                        mHandler.post {
                            view()?.showProgress(false)
                            view()?.showDetails(it.first, it.second)
                        }
                    }.doOnError { e ->
                        mHandler.post {
                            view()?.showProgress(false)
                            view()?.context()?.let { it.toast(MessageUtils.getErrorMessage(e)) }
                        }
                    }.subscribe({ }, { })

            autoClear(disposable)

        } else {
            // When offline, no request starts and progress is never shown; the user gets only a
            // toast.
            view()?.context()?.let { it.toast("Keine Internetverbindung") }
        }
    }

    private fun loadAdditionalTeaser(category: String?, id: String?): Single<NewsResult> {
        // Category and id, either of which may be null, are formatted into the teaser query string
        // resource.
        val query = view()!!.context()!!.resources.getString(R.string.additional_teaser_q, category, id)
        return repository.getAdditionalTeaser(query)
    }

    /**
     * These are plain repository pass-throughs. Unlike loadArticle, they neither subscribe, check
     * connectivity nor pick schedulers, and leave all of that to the caller.
     */
    fun loadTeaserInfo(id: String): Observable<Article> {
        return repository.getTeaserInfo(id)
    }

    fun loadInstagramPost(url: String): Observable<InstagramPost> {
        return repository.getInstagramPost(url)
    }

    fun loadTwitterPost(url: String): Observable<TwitterPost> {
        return repository.getTwitterPost(url)
    }


}
