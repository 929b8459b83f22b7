/*
 * Turns a single-channel day request into a list of broadcasts. Each input is clamped to the EPG
 * period, filtered against the live channel selection, and passed to the loader. The date,
 * channel, broadcast list and error are then split back out of the loader's response. The same
 * load token ties the loader connection to the loading-state watcher.
 */
package com.cyrolio.tvmovie.ui.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.repository.Activities
import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.utils.Option
import com.cyrolio.utils.livedata.combine
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import java.time.LocalDate

class OverviewChannelViewModel(loader: BroadcastListLoader, channelSelection: ChannelSelection) :
    ViewModel() {

    private val mLoadToken = Any()
    private val mInputRequest = MutableLiveData<BroadcastListLoader.Request<Any?>>()

    /**
     * distinctUntilChanged stops a period or selection update that leaves the adjusted request
     * unchanged from starting another load.
     */
    val response : LiveData<BroadcastListLoader.Response<Any?>> = loader.connect(
        mInputRequest.combine(Now.epg.period) { request, period ->
            request!!.copy(date = period.clamp(request.date))
        }.combine(channelSelection.live.map(::channelValidator)) { request, channels ->
            request.copy(channels = channels(request.channels))
        }.distinctUntilChanged(), mLoadToken
    )

    private val mirror : LiveData<BroadcastListLoader.Request<Any?>> = response.map { it.request }
    private val isLoading = Activities.watch(mLoadToken)
    /**
     * These are read back from the response, so they reflect the adjusted request that was loaded,
     * not the raw input. A channel that the selection filtered out keeps the requested id.
     */
    val date : LiveData<LocalDate> = mirror.map { it.date }
    /**
     * The fallback reads the latest input, so request() must have run. For example, request(d, 42)
     * against selection [1, 2] loads an empty channel list, and 42 is emitted.
     */
    val channel : LiveData<Long> = mirror.map { it.channels.firstOrNull() ?: mInputRequest.value!!.channels.first() }
    /**
     * A failed load yields an empty list here, so failures show up only through error.
     */
    val broadcasts : LiveData<List<Broadcast>> = response.map { it.fold({ _, r -> r }, { _, _ -> ImmutableList.of() }) }
    /**
     * The request's clientData travels with the throwable, so callers can tell which request
     * failed.
     */
    val error : LiveData<Option<Pair<Any?, Throwable>>> = response.map { it.fold({ _, _ -> Option.empty }, { request, t -> Option(request.clientData to t) }) }

    fun isLoading() : LiveData<Boolean> = isLoading
    fun request(date: LocalDate, channel: Long, clientData: Any? = null) =
        mInputRequest.setValue(BroadcastListLoader.Request(clientData, date, ImmutableList.of(channel)))

    // Keeps only the channels that are part of the given selection.
    fun channelValidator(selection: List<Long>) : (Collection<Long>) -> ImmutableList<Long> {
        // The result follows the input's order and keeps its duplicates. For example, selection
        // [3, 1] and input [1, 5, 1] give [1, 1].
        val unique = ImmutableSet.copyOf(selection)
        return { collection ->
            ImmutableList.builder<Long>().apply {
                for (number in collection) if (unique.contains(number)) add(number)
            }.build()
        }
    }
}
