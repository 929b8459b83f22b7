/*
 * Turns a date, filter and caller data into a broadcast-list load and exposes its outcome as
 * LiveData. request() sets the input, which is combined with the selected channels and the EPG
 * period into a loader request. That request is handed to the loader along with loadToken, and
 * each response is mapped into State, from which date and filter are split out.
 */
package com.cyrolio.tvmovie.ui.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.repository.Activities
import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.timeline.LocalDateRange
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.utils.Try
import com.cyrolio.utils.livedata.combine
import java.time.LocalDate

class OverviewViewModel (listLoader: BroadcastListLoader,
                         channelSelection: ChannelSelection)
    : ViewModel() {

    // Identifies this view model's loads so their activity can be watched.
    private val loadToken = Any()
    private val input = MutableLiveData<Input>()

    /**
     * distinctUntilChanged drops a combined request equal to the one before it, so a re-emission
     * from any source does not trigger a new load.
     */
    private val response = listLoader.connect(
        combine(
            input, channelSelection.live, Now.epg.period, this::makeRequestFromInput)
            .distinctUntilChanged(),
        loadToken
    )

    val isLoading = Activities.watch(loadToken)

    val state = response.map(this::makeStateFromResponse)

    val date = state.map(State::date)

    val filter = state.map(State::filter)

    fun request(date: LocalDate,
                filter: Filter,
                clientData: Any?) {
        // Setting value must happen on the main thread, and each call replaces the previous input.
        input.value =  Input(date, filter, clientData)
    }

    private data class Input (val date: LocalDate,
                              val filter: Filter,
                              val clientData: Any?)

    private fun makeStateFromResponse(response: BroadcastListLoader.Response<Any?>)
            : State =
        State(
            response.request.date,
            response.request.filter,
            response.request.clientData,
            response.result
        )

    private fun makeRequestFromInput(input: Input,
                                     channels: List<Long>,
                                     period: LocalDateRange): BroadcastListLoader.Request<Any?> =
        BroadcastListLoader.Request(
            input.clientData,
            period.clamp(input.date),
            channels,
            input.filter)

    /**
     * The fields are copied from the response's request rather than from the latest input, so
     * date, filter and clientData match the result they accompany.
     */
    data class State(val date: LocalDate,
                     val filter: Filter,
                     val clientData: Any?,
                     val result: Try<List<Broadcast>>)
}
