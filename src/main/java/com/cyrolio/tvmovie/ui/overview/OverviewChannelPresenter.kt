/*
 * Loads one channel's broadcasts for a day picked by offset and appends them to the adapter. If
 * that day is not yet stored, it registers a listener with MainActivity, asks it to load the day
 * and shows progress. When the data is saved, it calls itself again. Once the day is loaded it
 * queries the repository on the io scheduler and delivers the items on the main thread.
 */
package com.cyrolio.tvmovie.ui.overview

import android.os.Handler
import android.os.Looper
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.ui.main.IBroadcastListener
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.SettingsUtils
import com.cyrolio.tvmovie.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

class OverviewChannelPresenter @Inject constructor(private val repository: BroadcastRepository,
                                                   settingsUtils: SettingsUtils) :
  BasePresenter<OverviewChannelView>() {

  val adapter = OverviewChannelAdapter(settingsUtils)

  fun getBroadcasts(id: Int, offset: Int) {
    val date = TimeUtils.getDateAt(offset)
    // When the day is missing, onDataSaved re-enters getBroadcasts with the same id and offset,
    // which takes the else branch once isDayLoaded reports the day as stored.
    if (!BroadcastRepository.isDayLoaded(date)) {
      MainActivity.instance()?.setBroadcastListener(object : IBroadcastListener {
        override fun onDataSaved() {
          getBroadcasts(id, offset)
        }

        override fun onError(throwable: Throwable) {
          // The error callback posts to the main looper, so the view is only touched on the UI
          // thread, whatever thread reports the error.
          val mainHandler = Handler(Looper.getMainLooper())
          mainHandler.post {
            view()?.showProgress(false)
          }
        }
      })
      view()?.showProgress(true)
      MainActivity.instance()?.loadBroadcasts(date)
    } else {
      // The query window runs from the date at offset to the date at offset + 1, both formatted
      // with the read format.
      val from = TimeUtils.getReadFormat().format(TimeUtils.getDateAt(offset))
      val to = TimeUtils.getReadFormat().format(TimeUtils.getDateAt(offset + 1))
      val disposable = repository.getBroadcastsForChannel(id, from, to)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view()?.showProgress(true) }
        .subscribe({ items ->
          adapter.addItems(items)
          view()?.showContent()
        }, {
          view()?.showProgress(false)
        })
      autoClear(disposable)
    }
  }
}
