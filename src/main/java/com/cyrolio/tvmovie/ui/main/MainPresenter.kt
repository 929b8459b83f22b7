/*
 * Connects the main screen to the broadcast and news repositories: each lookup runs on the io
 * scheduler and its result comes back on the main thread. There it opens a broadcast, an article
 * or a browser page, or shows a toast, and each subscription is passed to autoClear.
 */
package com.cyrolio.tvmovie.ui.main

import android.util.Log
import com.cyrolio.tvmovie.data.favorite.Favorite
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.ui.navigation.NavigationFragment
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MainPresenter @Inject constructor(
        private val database: TVMovieDatabase,
        private val repository: BroadcastRepository,
        private val newsRepository: NewsRepository
) : BasePresenter<MainView>() {

    /**
     * Created once with the presenter; MainActivity adds it to the navigation container only when
     * it starts without saved state.
     */
    val mNavigationFragment = NavigationFragment()

    fun deleteOldBroadcasts(date: String): Int {
        return repository.deleteOldBroadcasts(date)
    }

    fun deleteOldFavorites() {
        repository.deleteOldFavorites(TimeUtils.readFormat.format(TimeUtils.getDateCurrent()))
    }

    /**
     * MainActivity passes the id from a reminder notification; an error shows its message as a
     * toast instead.
     */
    fun getFavoriteForNotification(id: String) {
        val disposable = repository.getFavorite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { favorite: Favorite -> view()?.onBroadcastSelected(favorite.broadcast) },
                        { throwable: Throwable -> view()?.context()?.toast(MessageUtils.getErrorMessage(throwable)) }
                )
        autoClear(disposable)
    }

    /**
     * onErrorComplete turns a failed lookup into completion, so both a missing article and an
     * error open fallbackURL in the browser. A found article opens through
     * MainActivity.instance(), since MainView has no article method.
     */
    fun getArticleForPush(url: String, fallbackURL: String) {
        val disposable = newsRepository.getArticleByURL(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete() // open fallbackURL instead
                .doOnSuccess { article ->
                    MainActivity.instance()?.onArticleSelected(article!!)
                }
                .doOnComplete {
                    view()?.openURLInBrowser(fallbackURL)
                }
                .doOnError { Log.e("mainpres", "getArticleForPush", it) }
                .subscribe({}, {}, {})
        autoClear(disposable)
    }
}
