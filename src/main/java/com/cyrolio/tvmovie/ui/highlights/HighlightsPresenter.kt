/*
 * Loads the highlight categories for one day from the repository and passes them to the view, or
 * toasts an error message on failure. The request runs on the IO scheduler and its result arrives
 * on the main thread, and the subscription is handed to autoClear.
 */
package com.cyrolio.tvmovie.ui.highlights

import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.TimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

class HighlightsPresenter(private val repository: BroadcastRepository) : BasePresenter<HighlightsView>() {

    val adapter = HighlightsAdapter()

    fun loadHighlights(offset: Int) {
        // The day comes from TimeUtils.getDateAt(offset) and is formatted as a zero-padded
        // year-month-day string, which is the key for the repository query.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).format(TimeUtils.getDateAt(offset))
        val disposable = repository.getHighlights(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view()?.showContent(it)
                }, {
                    view()?.context()?.toast(MessageUtils.getErrorMessage(it))
                })
        autoClear(disposable)
    }
}
