/*
 * Loads one day's broadcasts for the selected channels and hands them to the view, grouped per
 * channel. The chain reads the selection, asks the loader for that day, groups and sorts on the
 * computation scheduler, then updates dataSet and the view on the main thread. Failures clear
 * dataSet, show a toast and end as an empty list.
 */
package com.cyrolio.tvmovie.ui.program

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.repository.Activities
import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.utils.MessageUtils
import com.google.common.collect.ImmutableList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import java.util.Date

class ProgramPresenter(private val repository: BroadcastListLoader,
                       channelSelection: ChannelSelection) : BasePresenter<ProgramView>() {

  /**
   * Passed to trackActivity so this load can be identified among tracked activities.
   */
  val loadTrackingToken = Any()
  private val channelSelection: ChannelSelection = channelSelection;

  // Orders by position in the channel selection, then by channel id
  private val itemOrder = Comparator.comparingInt<Pair<Int, Pair<Int, List<Broadcast>>>>({it.first})
      .thenComparingInt({ it.second.first })

  /**
   * Written on the main thread in the success and error handlers; volatile makes each new list
   * visible to readers on other threads.
   */
  @Volatile
  var dataSet: ImmutableList<Pair<Int, List<Broadcast>>> = ImmutableList.of()

  fun loadBroadcasts(time: Date) {

    // The request is per calendar day, so the instant is turned into a local date in the EPG zone.
    val date = time.toInstant().atZone(Now.epg.zone).toLocalDate()

    val programList =
      this.channelSelection.read().flatMap { channelIds: List<Long> ->
        Single.just(BroadcastListLoader.Request(null, date, channelIds))
          .flatMap(repository::load)
          .observeOn(Schedulers.computation())
          .map { it.result.get() }
          .flatMapObservable { Observable.fromIterable(it) }
          .groupBy { it.channelId ?: Int.MIN_VALUE }
          .flatMap { groupedObservable ->
            groupedObservable.collect({ ImmutableList.builder<Broadcast>() }, { b: ImmutableList.Builder<Broadcast>,
                                                                                t: Broadcast ->
              b.add(t)
            }).flatMapObservable {
              // The key is never null here, because broadcasts without a channel were grouped
              // under Int.MIN_VALUE.
              Observable.just(groupedObservable.key!! to it.build())
            }
          }
          .map {
            // Selection order comes first. With ids [7, 3], channel 3 gets 1, and an unselected
            // channel or Int.MIN_VALUE gets Int.MAX_VALUE and sorts last, then by channel id.
            val index = channelIds.indexOf(it.first.toLong())
            (if (index < 0) Int.MAX_VALUE else index) to it
          }
          .sorted(itemOrder)
          .map { it.second }
          .collect({ ImmutableList.builder<Pair<Int, List<Broadcast>>>() },
                   { b: ImmutableList.Builder<Pair<Int, List<Broadcast>>>, t -> b.add(t) })
          .map { it.build() }
      }

    autoClear(with(Activities) {
      programList
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess {
          dataSet = it
          view()?.showContent(it)
        }
        .doOnError {
          // Clearing here keeps an earlier day's list from standing after a failed load.
          dataSet = ImmutableList.of()
          view()
              ?.context()
              ?.toast(MessageUtils.getErrorMessage(it))
        }
        .onErrorReturnItem(ImmutableList.of())
        .trackActivity(loadTrackingToken)
    }.subscribe())
  }
}
