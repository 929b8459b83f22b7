/*
 * Loads one channel's program for the overview screen and publishes it as view state. On first
 * start an IO coroutine fetches JSON for the current midnight time and channel, decodes it into
 * SimplifiedTvGuide, keeps broadcasts whose air time contains today's date, and maps the first
 * channel into ChannelData. Each step returns an Either, so any failure skips the state update and
 * shows an error whose callback closes the screen.
 */
package com.cyrolio.tvmovie.scenes.channel

import androidx.lifecycle.viewModelScope

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.right

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.utils.ChannelUtils
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.program.data.ChannelData
import com.cyrolio.tvmovie.scenes.program.data.SimplifiedTvGuide
import com.cyrolio.tvmovie.scenes.program.data.TVGuideChannels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChannelOverviewViewModel(input: ChannelOverviewViewInput) :
    BaseViewModel<ChannelOverviewState, ChannelOverviewViewInput>(
        ChannelOverviewState(),
        input
    ), KoinComponent {

    private val networkManager: NetworkBase by inject()
    private val json: Json by inject()

    /**
     * Loading is hidden right away; the fetched data arrives later through updateState.
     */
    override fun onFirstTime() {
        super.onFirstTime()
        hideLoading()
        fetchChannelData(
            date = TimeUtils.getCurrentDayForDisplay()
        )
    }

    fun onBackTapped() {
        input.onClosePressed()
    }

    private fun fetchChannelData(date: LocalDate) {
        // A Right replaces the channel and the list in one update; a Left shows its text as an
        // error, with onBackTapped as that error's callback.
        viewModelScope.launch(Dispatchers.IO) {
            val currentDateTime = TimeUtils.getCurrentDateTimeInMidnight().toString()
            networkManager.fetchContentForProgramScreen(
                currentDateTime,
                input.channel
            ).flatMap {
                processChannelContent(
                    content = it,
                    dateString = TimeUtils.getCurrentDateTimeInMidnight().date.toString(),
                    date = date
                )
            }.onRight {
                updateState { state ->
                    state.copy(
                        channel = it.modifiedChannel,
                        listOfBroadcast = it.broadcasts
                    )
                }
            }.onLeft {
                showError("$it") {
                    onBackTapped()
                }
            }
        }
    }

    private fun processChannelContent(
        content: JsonObject,
        dateString: String,
        date: LocalDate
    ): Either<Throwable, ChannelData> {
        // Filtering cannot fail; the decode and mapping steps produce a Left on failure.
        return decodeChannelResponse(content).flatMap {
            filterBroadcastsByDate(it, dateString).right()
        }.flatMap { channelResponse ->
            Either.catch { mapToChannelData(channelResponse, date) }
        }
    }

    private fun mapToChannelData(
        channelResponse: SimplifiedTvGuide,
        date: LocalDate
    ): ChannelData {
        // first() throws when results is empty, as when filtering found no channel; Either.catch
        // in processChannelContent turns that into a Left.
        val channel = ChannelUtils.prepareChannelData(
            channelResponse.results.first(),
            12000.0,
            date
        )
        val broadcasts =
            ChannelUtils.prepareLiveBroadcasts(channel)
        // Holds the prepared channel, the live broadcasts derived from it and the prepared
        // channel's full broadcast list.
        return ChannelData(
            channel.channel,
            broadcasts,
            channel.broadcasts
        )
    }

    private fun filterBroadcastsByDate(
        channelResponse: SimplifiedTvGuide,
        dateString: String
    ): SimplifiedTvGuide {
        // Broadcasts from every result are merged, and one is kept when its airTime text contains
        // the date string in yyyy-MM-dd form.
        val filteredBroadcasts = channelResponse.results
            .flatMap { it.broadcasts }
            .filter { it.airTime.contains(dateString) }

        // All kept broadcasts go to the first result's channel; with no channel the result list is
        // empty.
        val channel = channelResponse.results.firstOrNull()?.channel
        return SimplifiedTvGuide(
            results = if (channel != null) {
                listOf(TVGuideChannels(channel, filteredBroadcasts))
            } else {
                emptyList()
            }
        )
    }

    /**
     * Decoding errors from the injected Json are caught and returned as a Left instead of being
     * thrown.
     */
    private fun decodeChannelResponse(content: JsonObject): Either<Throwable, SimplifiedTvGuide> {
        return Either.catch {
            json.decodeFromJsonElement<SimplifiedTvGuide>(content)
        }
    }

}
