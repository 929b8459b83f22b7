/*
 * Loads the Hot 7 broadcast list and shows it in the view with a progress indicator, and answers
 * trailer lookups. initContent starts a load only until one load has succeeded. A failed load is
 * retried once automatically before the error message reaches the view. The subscription is handed
 * to autoClear.
 */
package com.cyrolio.tvmovie.ui.hot7

import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.SettingsUtils
import com.cyrolio.tvmovie.utils.SystemUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Hot7Presenter(private val repository: Hot7Repository, private val systemUtils: SystemUtils, val settingsUtils: SettingsUtils) : BasePresenter<Hot7View>() {

    /**
     * Set only after a successful load, so initContent loads again after earlier failures.
     */
    private var isContentInitialized = false
    val viewAdapter = Hot7Adapter(this, systemUtils, settingsUtils)

    fun initContent() {
        if (!isContentInitialized) {
            loadBroadcasts()
        }
    }

    private fun loadBroadcasts(tryToReload: Boolean = true) {
        val disposable = repository.getHot7()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view()?.showProgress(true) }
            .subscribe({ broadcasts ->
                view()?.showProgress(false)
                view()?.showBroadcasts(broadcasts)
                isContentInitialized = true
            }, { throwable ->
                if (tryToReload) {
                    loadBroadcasts(false)
                } else {
                    view()?.loadBroadcastsError(MessageUtils.getErrorMessage(throwable))
                }
            })
        autoClear(disposable)
    }

    /**
     * When offline, answers false at once without asking the repository.
     */
    fun checkForTrailer(id: String): Single<Boolean> = if (systemUtils.isOnline()) repository.hasTrailer(id) else Single.just(false)
}
