/*
 * Loads every broadcast of one day, filters it and fills the overview adapter, and applies later
 * filter changes as list diffs. unfiltered keeps the day's raw results, filteredNew the latest
 * filter output and filteredOld the list the adapter was last given. loadBroadcasts either has
 * MainActivity fetch a missing day and retries after it is saved, or queries the repository and
 * resets the adapter on the main looper. showFiltered refilters unfiltered and diffs filteredOld
 * against filteredNew, so it depends on a finished loadBroadcasts having filled unfiltered.
 */
package com.cyrolio.tvmovie.ui.overview

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.DiffUtil
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.tvmovie.ui.main.IBroadcastListener
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.SettingsUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import com.cyrolio.tvmovie.utils.TimeUtils
import io.reactivex.schedulers.Schedulers
import java.util.Date

class OverviewPresenter(private val repository: BroadcastRepository, private val systemUtils: SystemUtils,
                        settingsUtils: SettingsUtils) : BasePresenter<OverviewView>(){

  private val mViewAdapter = OverviewAdapter(systemUtils, settingsUtils) { channelId, broadcastId ->
    view()?.onChannelSelected(channelId, broadcastId) }
  val viewAdapter
    get() = mViewAdapter

  private var unfiltered = mutableListOf<Broadcast>()
  private var filteredOld = mutableListOf<Broadcast>()
  private var filteredNew = mutableListOf<Broadcast>()

  fun loadBroadcasts(time: Date, refreshAds: Boolean, filterData: Filter) {
    // The fetch through MainActivity only happens when isOnline is true; otherwise the repository
    // is queried directly even for a day not marked loaded.
    if (!BroadcastRepository.isDayLoaded(time) && systemUtils.isOnline()) {
      MainActivity.instance()?.setBroadcastListener(object : IBroadcastListener {
        override fun onDataSaved() {
          loadBroadcasts(time, refreshAds, filterData)
        }

        override fun onError(throwable: Throwable) {
          val mainHandler = Handler(Looper.getMainLooper())
          mainHandler.post {
            view()?.showProgress(false)
            view()?.context()?.toast(MessageUtils.getErrorMessage(throwable))
          }
        }
      })
      view()?.showProgress(true)
      MainActivity.instance()?.loadBroadcasts(time)
    } else {
      val from = TimeUtils.getReadFormat().format(time)
      val to = TimeUtils.getReadFormat().format(TimeUtils.getNextDay(time))
      // There is no observeOn, so results arrive on the computation scheduler and each branch
      // posts to the main looper itself.
      val disposable = repository.getBroadcasts(from, to)
        .subscribeOn(Schedulers.computation())
        .subscribe { items, throwable ->
          items?.let { broadcasts ->
            // Filtering and the adapter and view changes run only inside this post to the main
            // looper.
            Handler(Looper.getMainLooper()).post {
              unfiltered.clear()
              unfiltered.addAll(broadcasts)
              filter(filterData)
              // On a fresh load the adapter is cleared and refilled rather than diffed.
              mViewAdapter.clear()
              mViewAdapter.addItems(filteredNew)
              // filteredOld is synced here so the next showFiltered diffs against what the adapter
              // holds.
              filteredOld.clear()
              filteredOld.addAll(filteredNew)
              if (refreshAds) view()?.refreshAds()
              view()?.showProgress(false)
            }
          }
          throwable?.run {
            printStackTrace()
            Handler(Looper.getMainLooper()).post {
              view()?.showProgress(false)
              view()?.context()?.toast(MessageUtils.getErrorMessage(this@run))
            }
          }
        }
      autoClear(disposable)
    }
  }

  private fun filter(filter: Filter = Filter()) {
    var filtered = unfiltered.toList()
    if (filter.selectedCategoriesNames.isNotEmpty())
      filtered = filtered.filter { filter.selectedCategoriesNames.contains(it.categoryName ?: "") }
    // an upper duration bound of 125 minutes means no upper limit
    filtered = filtered.filter { it.bruttoLength?.run {
      val minutes = this / 60
      minutes >= filter.duration.first && (minutes <= filter.duration.second || filter.duration.second == 125)
    } ?: true }
    // A flag that is off keeps every item; a flag that is on treats a null value as false and
    // drops the item.
    filtered = filtered.filter { if (filter.isLive) it.isLive ?: false else true }
    filtered = filtered.filter { if (filter.isNew) it.isNew ?: false else true }
    // Recommended means the highlight category contains "Tipp"; a null highlight category is
    // dropped.
    filtered = filtered.filter { if (filter.isRecommended) it.highlightCategory?.contains("Tipp") ?: false else true }
    filteredNew.clear()
    filteredNew.addAll(filtered)
  }

  fun showFiltered(filter: Filter, callback: () -> Unit) {
    filter(filter)
    // Items match by id and contents always count as equal, so only insertions, removals and moves
    // are dispatched.
    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback(){
      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return filteredOld[oldItemPosition].id == filteredNew[newItemPosition].id
      }

      override fun getOldListSize() = filteredOld.size

      override fun getNewListSize() = filteredNew.size

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
      }
    })
    // filteredOld is replaced only after calculateDiff, because the callback reads both lists
    // while the diff is computed.
    filteredOld.clear()
    filteredOld.addAll(filteredNew)
    diffResult.dispatchUpdatesTo(mViewAdapter)
    callback()
  }
}
