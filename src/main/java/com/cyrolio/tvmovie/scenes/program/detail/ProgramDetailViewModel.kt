/*
 * Backs the broadcast detail screen, starting from the broadcast handed in through the input and
 * replacing it with fuller data once the detail request succeeds. On first start it fetches
 * details by the last segment of the broadcast's web URL, unless that URL contains "/wer-streamt",
 * in which case it only hides loading. A successful response is parsed, its text paragraphs are
 * run through the HTML parser, and the channel id is looked up among stored programs by channel
 * name. The favourite and calendar flags are always re-read from StorageManager after each change
 * and on resume. Adding to a calendar on Android may first open a calendar picker, and the user
 * must then trigger the calendar action again.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.bauermobileshared.cache.TaboolaStaleManager
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.expectactuals.PlatformType
import com.cyrolio.tvmovie.base.expectactuals.platformType
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.SerializableLocalDateTime
import com.cyrolio.tvmovie.base.utils.ShareUtil
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.program.data.BroadcastDetail
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailParagraph
import com.cyrolio.tvmovie.scenes.program.data.toSavableBroadcast
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarInfo
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarRepository
import com.cyrolio.tvmovie.ui.VideoPlayerCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The initial state already holds the broadcast from the input, so the screen has data to show
 * before any fetch completes.
 */
class ProgramDetailViewModel(articleInput: ProgramDetailViewInput) :
    BaseViewModel<ProgramDetailViewState, ProgramDetailViewInput>(
        state = ProgramDetailViewState(
            broadcast = articleInput.broadcast
        ),
        _input = articleInput
    ), KoinComponent {

    private val calendarService: CalendarRepository by inject()
    private val networkManager: NetworkBase by inject()

    private val htmlParser: HTMLParser by inject()
    /**
     * Stays null until a detail fetch succeeds and a stored program matches the channel name, and
     * onChannelOverview does nothing while it is null.
     */
    var channelId: Int? = null

    override fun onFirstTime() {
        super.onFirstTime()
        viewModelScope.launch {
            // For example, a webUrl ending in "/some-show-123" fetches "some-show-123". A URL
            // containing "/wer-streamt" skips the request and only hides loading after 500 ms.
            if (!input.broadcast.webUrl.contains("/wer-streamt")) {
                val url = input.broadcast.webUrl.substringAfterLast("/")
                fetchProgramDetails(url)
            } else {
                delay(500)
                hideLoading()
            }
        }
    }

    /**
     * Marks the Taboola and Ada entries keyed by this view model's id as stale and drops its
     * cached video players.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TaboolaStaleManager.setStaleEntry(viewModelId)
        AdaStaleManager.setStaleEntry(viewModelId)
        VideoPlayerCache.clearCache(viewModelId)
    }

    /**
     * Refreshes both stored flags each time the screen resumes, then marks the Ada entry stale.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshFavoritesState()
        AdaStaleManager.setStaleEntry(viewModelId)
    }

    /**
     * Takes both flags from StorageManager for the broadcast currently in state, overwriting
     * whatever flags that broadcast copy carried.
     */
    private fun refreshFavoritesState() {
        updateState {
            it.copy(
                broadcast = it.broadcast.copy(
                    isFavourite = StorageManager.isBroadcastFavourite(uiState.value.broadcast),
                    isAlreadyAddedToCalendar = StorageManager.isBroadcastInCalendar(uiState.value.broadcast)
                )
            )
        }
    }

    fun onBackTapped() {
        input.onClosePressed()
    }

    fun onChannelOverview() {
        // The id is passed on as a string, for example 42 becomes "42".
        if (channelId != null) input.onChannelOverview(channelId.toString())
    }

    fun onShareTapped(link: String) {
        // replace url to true url to share it
        ShareUtil().shareLink("https://www.programguide.example$link")
    }

    fun dismissCalendarPickerDialogTapped() {
        updateState { it.copy(isCalendarPickerDialogShown = false) }
    }

    /**
     * Only remembers the calendar and closes the picker. The event itself is added on the next
     * calendarAction call, which then skips the picker.
     */
    fun onCalendarChosen(calendar: CalendarInfo) {
        updateState { it.copy(chosenCalendar = calendar) }
        dismissCalendarPickerDialogTapped()
    }

    fun calendarAction(
        calendarData: CalendarEventData,
        context: Context
    ) {
        LoggerManager.log("Adding to calendar: $calendarData")
        // Works as a toggle on the current flag: a broadcast already in the calendar is removed,
        // otherwise it is added.
        if (uiState.value.broadcast.isAlreadyAddedToCalendar) {
            deleteFromCalendar(calendarData, context)
        } else {
            addToCalendar(calendarData, context)
        }
    }

    private fun deleteFromCalendar(
        calendarData: CalendarEventData,
        context: Context
    ) {
        // The stored state and the UI flag are set to the inverse of the result. A successful
        // delete makes both false, while a failed one leaves them true.
        val isSuccess = calendarService.deleteFromCalendar(calendarData, context)
        StorageManager.toggleBroadcastCalendarState(
            broadcast = uiState.value.broadcast,
            actionType = !isSuccess
        )
        updateState {
            it.copy(
                broadcast = it.broadcast.copy(
                    isAlreadyAddedToCalendar = !isSuccess
                )
            )
        }
    }

    private fun addToCalendar(
        calendarData: CalendarEventData,
        context: Context
    ) {
        // With no calendar chosen yet on Android, this step only lists calendars and shows the
        // picker, then returns without adding anything.
        if (platformType == PlatformType.ANDROID && uiState.value.chosenCalendar == null) {
            val accountList = calendarService.listAllCalendars(context = context)
            updateState {
                it.copy(
                    isCalendarPickerDialogShown = true,
                    calendarPickerDialogOptions = accountList
                )
            }
            return
        }
        // Off Android, or once a calendar is chosen, the event is added. With no choice it falls
        // back to CalendarInfo(0L, "").
        val isSuccess = calendarService.addEventToCalendar(
            event = calendarData,
            context = context,
            calendarInfo = uiState.value.chosenCalendar ?: CalendarInfo(0L, "")
        )
        if (isSuccess) {
            ga4Tracker.didAddBroadcastToCalendar(
                uiState.value.broadcast.title,
                "https://www.programguide.example/tv" + calendarData.url
            )
        }
        // The saved copy takes its start and end times from the calendar data rather than from the
        // broadcast in state. The stored flag follows the add result.
        StorageManager.toggleBroadcastCalendarState(
            broadcast = uiState.value.broadcast.copy(
                startTime = SerializableLocalDateTime.from(calendarData.startTime),
                endTime = SerializableLocalDateTime.from(calendarData.endTime)
            ),
            actionType = isSuccess
        )
        updateState {
            it.copy(
                broadcast = it.broadcast.copy(
                    isAlreadyAddedToCalendar = isSuccess
                )
            )
        }
    }

    /**
     * The flags are re-read before tracking, so the branch below sees the new favourite state: an
     * add is tracked when it is now true, a removal otherwise.
     */
    fun toggleBroadcastToFavourites() {
        StorageManager.toggleBroadcastToFavourites(broadcast = uiState.value.broadcast)
        refreshFavoritesState()
        if (uiState.value.broadcast.isFavourite) {
            ga4Tracker.didAddBroadcastToFavorites(
                uiState.value.broadcast.title,
                "https://www.programguide.example/tv" + uiState.value.broadcast.webUrl
            )
        } else {
            ga4Tracker.didRemoveBroadcastFromFavorites(
                uiState.value.broadcast.title,
                "https://www.programguide.example/tv" + uiState.value.broadcast.webUrl
            )
        }
    }

    private fun fetchProgramDetails(url: String?) {
        if (url == null) return
        // The request and the parsing run on the IO dispatcher, and channelId is assigned from
        // that coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            networkManager.fetchContentForProgramDetailScreen(url = url).fold(
                ifLeft = { error ->
                    println("Error $error")
                    delay(500)
                    hideLoading()
                    showError(message = "Network error", onBackTapped = {
                        onBackTapped()
                    })
                },
                ifRight = { data ->
                    try {
                        val detail = BroadcastDetail.parse(data)
                        // Text paragraphs are rewritten in place. A null text is sent as an empty
                        // string, and only the first element the parser returns is kept, cast to a
                        // text paragraph.
                        detail.body.paragraphs.forEach { paragraph ->
                            if (paragraph is ProgramDetailParagraph.Text) {
                                val parsedParagraph =
                                    htmlParser.parseHtml(
                                        listOf(NewsDetailParagraph.Text(text = paragraph.text ?: ""))
                                    ).first()
                                paragraph.text = (parsedParagraph as NewsDetailParagraph.Text).text
                            }
                        }
                        // Look up the stored channel by name to get its id
                        val channelName = detail.body.additionalHeaders.metadata?.top?.channelName
                        // The match is by exact name against the stored programs. With no match,
                        // or no channel name, channelId becomes null and the broadcast is built
                        // with an empty channel string.
                        val channel =
                            StorageManager.getPrograms().firstOrNull { it.documentData.name == channelName }
                        channelId = channel?.documentData?.originId
                        updateState {
                            it.copy(
                                broadcastDetailContent = detail,
                                broadcast = detail.toSavableBroadcast(channelId?.toString() ?: "")
                            )
                        }
                        // The broadcast rebuilt from the detail gets its favourite and calendar
                        // flags from StorageManager here.
                        refreshFavoritesState()
                        delay(500)
                        hideLoading()
                    } catch (e: Exception) {
                        Logger.i("Error decoding ProgramDetailContent $e")
                        delay(500)
                        hideLoading()
                        showError(
                            message = "", onBackTapped = { onBackTapped() }
                        )
                    }
                })
        }
    }
}
