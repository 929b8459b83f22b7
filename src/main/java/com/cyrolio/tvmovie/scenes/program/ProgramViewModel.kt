/*
 * Drives a TV program guide screen. It reads the user's selected channels from StorageManager,
 * fetches each channel's schedule for one day through networkManager, decodes that data and trims
 * it to the day, then publishes channel rows plus one currently airing entry per channel into the
 * view state. Day and hour navigation, quick-action positions from EPGScrollService and horizontal
 * scrolling all lead into onDatePicked. That method either refetches for a new date or recomputes
 * live entries for the same date. The dayChangeInProgress flag is shared across these paths so
 * scroll events caused by a programmatic jump are not read as user scrolling, and filtering only
 * rewrites order and shouldShow flags on the loaded lists.
 */
package com.cyrolio.tvmovie.scenes.program

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.flatMap
import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.providers.ClockProvider
import com.cyrolio.tvmovie.base.providers.DefaultClockProvider
import com.cyrolio.tvmovie.base.storage.SettingsManager
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.storage.models.DocumentData
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.utils.ChannelUtils
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ChannelData
import com.cyrolio.tvmovie.scenes.program.data.ChannelSort
import com.cyrolio.tvmovie.scenes.program.data.EPGScrollService
import com.cyrolio.tvmovie.scenes.program.data.FilterType
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import com.cyrolio.tvmovie.scenes.program.data.LiveFlag
import com.cyrolio.tvmovie.scenes.program.data.NewFlag
import com.cyrolio.tvmovie.scenes.program.data.ProgramDetailRequestPlace
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.data.SimplifiedTvGuide
import com.cyrolio.tvmovie.scenes.program.data.TIPPFlag
import com.cyrolio.tvmovie.scenes.program.data.TVChannelLogo
import com.cyrolio.tvmovie.scenes.program.data.TVGuideChannels
import com.cyrolio.tvmovie.scenes.program.data.TimeSort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.inject

class ProgramViewModel(private val programInput: ProgramInput) :
    BaseViewModel<ProgramViewState, ProgramInput>(ProgramViewState(), programInput) {

    /**
     * Becomes true in onScroll once more than a tenth of the width has been scrolled past, and
     * every day change resets it. Only while it is true can scrolling near the left edge switch to
     * the previous day, so a freshly loaded day sitting at its left edge does not jump straight
     * back.
     */
    var didScrollAwayFromStart: Boolean = false
    /**
     * Lets onProgramViewIsReshown ignore the first reshow with unchanged channels; only later
     * reshows scroll to the current time.
     */
    private var hasSkippedFirstTimeReshown = false

    /**
     * Both are resolved lazily through Koin injection on first use.
     */
    private val networkManager: NetworkBase by inject()
    private val json: Json by inject()

    /**
     * Position read at construction, kept until the first fetch has published every channel, then
     * replayed once and cleared so the scroll lands on loaded rows.
     */
    private var pendingQuickAction: RequestedScrollPosition? = null

    /**
     * Set when a programmatic date or time jump starts. Cleared when a fetch finishes, when the
     * channel list is empty, or when resetAutomaticScroll runs. While set, onScroll only updates
     * the shown time and never switches days.
     */
    private var dayChangeInProgress = false

    /**
     * Holds the running fetch so that a new date request cancels the previous one.
     */
    private var fetchJob: Job? = null

    init {
        // Check for pending quick action and apply it
        EPGScrollService.lastKnownPosition()?.let { position ->
            pendingQuickAction = position
            dayChangeInProgress = true
            // Applied right away and also saved, because pendingQuickAction is replayed again
            // after the first fetch completes.
            handleScrollPositionChange(position)
        }

        viewModelScope.launch {
            // collectLatest drops an unfinished handler when a newer position arrives; since the
            // handler is synchronous, each emission still reaches onDatePicked.
            EPGScrollService.position.collectLatest { position ->
                // Set the flag before handling the new position
                dayChangeInProgress = true
                handleScrollPositionChange(position)
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The stale entry is marked under this view model's id both here and on every resume.
        AdaStaleManager.setStaleEntry(viewModelId)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Every resume after the first shows the view again, e.g. after the channels were edited.
        if (!isFirstTimeCreated) onProgramViewIsReshown()
        super.onResume(owner)
        AdaStaleManager.setStaleEntry(viewModelId)
    }


    /**
     * Maps a quick-action request to a date and time: BROADCAST_START keeps the displayed date at
     * 20:15, while JETZT and BROADCAST_NAVIGATE both go to today at the current time. Each passes
     * true so the view animates to the target.
     */
    fun handleScrollPositionChange(position: RequestedScrollPosition) {
        when (position) {
            is RequestedScrollPosition.BROADCAST_START -> {
                onDatePicked(Pair(uiState.value.fullCurrentDate, LocalTime(20,15,0)),inRequestedUserScroll = true)
            }

            is RequestedScrollPosition.JETZT -> {
                onDatePicked(Pair(TimeUtils.getCurrentDayForDisplay(), TimeUtils.getCurrentTime()),inRequestedUserScroll = true)

            }

            is RequestedScrollPosition.BROADCAST_NAVIGATE -> {
                onDatePicked(Pair(TimeUtils.getCurrentDayForDisplay(), TimeUtils.getCurrentTime()),inRequestedUserScroll = true)
            }
        }
    }

    /**
     * Read from SettingsManager on each call, so a changed setting applies without reloading.
     */
    fun isEpgStickyTitle():Boolean {
        return SettingsManager.isEpgStickyTitle
    }

    /**
     * Retargets the displayed date at the current clock time and passes on the present
     * initialScrollAnimation value, which onDatePicked writes back unchanged. Because the date
     * stays the same, no fetch runs, only live entries are recomputed.
     */
    fun requestScrollToCurrentTime() {
        onDatePicked(Pair(uiState.value.fullCurrentDate, TimeUtils.getCurrentTime()), uiState.value.initialScrollAnimation)

        if(uiState.value.initialScrollAnimation) {
            hideLoading()
        }
    }


    /**
     * Initial load: shows loading and sets today as the displayed date. On the IO dispatcher it
     * then collects the documentData of every selected program, stores it as userChannels and
     * fetches today's schedule. isFirstTime is set so a pending quick action is replayed
     * afterwards.
     */
    override fun onFirstTime() {
        showLoading()
        initCurrentTime()

        viewModelScope.launch(Dispatchers.IO) {
            val userChannels = mutableListOf<DocumentData>()

            StorageManager.getPrograms().forEach {
                if (it.isSelected) {
                    userChannels.add(it.documentData)
                }
            }

            updateState { it.copy(userChannels = userChannels) }

            val currentDate = TimeUtils.getCurrentDayForDisplay(DefaultClockProvider())
            fetchEPGDataForDate(
                userChannels = userChannels,
                date = currentDate,
                isFirstTime = true
            )
        }

    }

    /**
     * Compares the current selection with the stored userChannels using list equality, which is
     * order-sensitive. Any difference reloads everything through onFirstTime; otherwise the first
     * such reshow is skipped and later ones scroll to the current time.
     */
    fun onProgramViewIsReshown() {
        viewModelScope.launch(Dispatchers.IO) {
            val userChannels = mutableListOf<DocumentData>()

            StorageManager.getPrograms().forEach {
                if (it.isSelected) {
                    userChannels.add(it.documentData)
                }
            }

            if (userChannels != uiState.value.userChannels) {
                onFirstTime()
            } else {
                if (hasSkippedFirstTimeReshown) {
                    requestScrollToCurrentTime()
                } else {
                    hasSkippedFirstTimeReshown = true
                }
            }
        }
    }

    /**
     * Reloads the selection and refetches the currently displayed date rather than today.
     * isFirstTime is false, so a pending quick action is not replayed. Unlike onFirstTime, this
     * coroutine runs on viewModelScope's default main dispatcher.
     */
    fun onRefresh() {
        startRefreshing()
        AdaStaleManager.setStaleEntry(viewModelId)

        viewModelScope.launch {
            val userChannels = mutableListOf<DocumentData>()


            StorageManager.getPrograms().forEach {
                if (it.isSelected) {
                    userChannels.add(it.documentData)
                }
            }
            updateState { it.copy(userChannels = userChannels) }

            showLoading()
            fetchEPGDataForDate(
                userChannels = userChannels,
                date = uiState.value.fullCurrentDate,
                isFirstTime = false
            )
        }

    }

    /**
     * The parameter lets a caller supply another clock; only the date is stored, and
     * fullCurrentTime is left unchanged.
     */
    fun initCurrentTime(clockProvider: ClockProvider = DefaultClockProvider()) {
        val currentDate = TimeUtils.getCurrentDayForDisplay(clockProvider)

        updateState {
            it.copy(
                fullCurrentDate = currentDate,
            )
        }
    }

    /**
     * Called once the automatic scroll has finished: stops further animation and clears
     * dayChangeInProgress so onScroll interprets scrolling again.
     */
    fun resetAutomaticScroll() {
        updateState {
            it.copy(initialScrollAnimation = false)
        }
        dayChangeInProgress = false
    }

    /**
     * Fetches channels one after another in userChannels order, collecting results into lists
     * local to this call. A Right result raises the counter and adds either the mapped channel or,
     * when the day has no broadcasts, a placeholder row. A Left result hides loading and shows an
     * error, then the loop moves on to the next channel.
     */
    private fun fetchEPGDataForDate(
        userChannels: List<DocumentData>,
        date: LocalDate,
        isFirstTime: Boolean
    ) {
        var userChannelFetched = 0
        val listOfChannels = mutableListOf<Pair<Channel, List<ProgramEntry>>>()
        val listOfLivePrograms = mutableListOf<Pair<Channel, ProgramEntry>>()

        // Cancelling before relaunching keeps an older date's fetch from finishing later and
        // overwriting the newer date's rows.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            if (userChannels.isEmpty()) {
                updateState {
                    it.copy(
                        listOfChannels = listOfChannels,
                        listOfLivePrograms = listOfLivePrograms
                    )
                }
                hideLoading()
                dayChangeInProgress = false
            }
            userChannels.forEach { channel ->
                val response = networkManager.fetchContentForProgramScreen(
                    date.toString(),
                    channel.originId.toString()
                )
                // Stops here if a newer fetch cancelled this job while the request was in flight,
                // before anything is counted or published.
                ensureActive()

                val channelData = response.flatMap {
                    processChannelContent(it, date = date)
                }

                if (channelData.isRight()) {
                    val data = channelData.getOrNull()

                    userChannelFetched += 1

                    if (data != null) {
                        listOfChannels.add(Pair(data.modifiedChannel, data.broadcasts))
                        // Only the first live entry per channel is kept; a channel with nothing
                        // airing at fullCurrentTime gets no live row.
                        if (data.liveBroadcasts.isNotEmpty()) {
                            listOfLivePrograms.add(
                                Pair(
                                    data.modifiedChannel,
                                    data.liveBroadcasts.first()
                                )
                            )
                        }
                    } else {
                        // Placeholder row built from the stored DocumentData, so the channel still
                        // appears with no broadcasts; missing logo fields fall back to empty
                        // strings and zero sizes.
                        listOfChannels.add(
                            Pair(
                                Channel(
                                    originId = channel.originId.toLong(),
                                    name = channel.name,
                                    logo = TVChannelLogo(
                                        channel.logo?.imageId ?: "",
                                        channel.logo?.height ?: 0,
                                        channel.logo?.width ?: 0,
                                        channel.logo?.url ?: "",
                                    )
                                ),
                                emptyList()
                            )
                        )
                    }

                    // The final publish runs only once every channel has come back Right, because
                    // only Right results raise the counter. An empty userChannels never enters the
                    // loop; its empty lists are published before the loop.
                    if (userChannelFetched == userChannels.size) {
                        updateState {
                            it.copy(
                                listOfChannels = listOfChannels,
                                listOfLivePrograms = listOfLivePrograms
                            )
                        }
                        hideLoading()
                        dayChangeInProgress = false
                        // The timeline marker is placed at the current clock time, converted to a
                        // double by TimeUtils, whichever date was fetched.
                        updateState {
                            it.copy(currentTimelineOffset= TimeUtils.convertLocalTimeToDouble(TimeUtils.getCurrentTime()))

                        }

                        // The pending quick action is replayed only after a first-time load; every
                        // other completion scrolls to the current time.
                        if (isFirstTime && pendingQuickAction != null) {
                            pendingQuickAction?.let {
                                handleScrollPositionChange(it)
                                pendingQuickAction = null
                            }
                        } else {
                            requestScrollToCurrentTime()
                        }
                    }
                }

                // The Left carries the throwable from the network call or from decoding; its
                // toString text becomes the error message.
                channelData.leftOrNull()?.let {
                    hideLoading()
                    showError(it.toString(), null)
                }
            }
        }
    }

    /**
     * Either.catch turns a serialization exception into a Left instead of letting it escape the
     * fetch loop.
     */
    private fun decodeChannelResponse(content: JsonObject): Either<Throwable, SimplifiedTvGuide> =
        Either.catch {
            json.decodeFromJsonElement(SimplifiedTvGuide.serializer(), content)
        }

    private fun filterBroadcastsByDate(
        channelResponse: SimplifiedTvGuide,
        dateString: String
    ): SimplifiedTvGuide {
        // Merges the broadcasts of every result and keeps those whose airTime text contains the
        // date text from LocalDate.toString, in yyyy-MM-dd form, so entries on other days drop
        // out.
        val filteredBroadcasts = channelResponse.results
            .flatMap { it.broadcasts }
            .filter { broadcast -> broadcast.airTime.contains(dateString) }

        // All kept broadcasts are attached to the first result's channel; with no result or no
        // channel, an empty result list is returned.
        val newChannel = channelResponse.results.firstOrNull()?.channel?.let { channel ->
            TVGuideChannels(
                channel = channel,
                broadcasts = filteredBroadcasts
            )
        }

        return SimplifiedTvGuide(
            results = if (newChannel != null) listOf(newChannel) else emptyList()
        )
    }

    private fun mapToChannelData(
        channelResponse: SimplifiedTvGuide,
        date: LocalDate
    ): ChannelData? {
        // Returns null when the first result is missing or has no broadcasts, which the fetch loop
        // turns into a placeholder row.
        return if (channelResponse.results.isNotEmpty() && channelResponse.results.first().broadcasts.isNotEmpty()) {
            // maxSize is chunkWidth times 24, e.g. a chunkWidth of 200 gives 4800.
            val channel = ChannelUtils.prepareChannelData(
                rawChannelData = channelResponse.results.first(),
                maxSize = input.chunkWidth * 24,
                date = date
            )

            // Live entries are computed against fullCurrentTime at mapping time, not the clock, so
            // they follow the hour the user navigated to.
            ChannelData(
                channel.channel,
                ChannelUtils.prepareLiveBroadcasts(
                    channel,

                    time = uiState.value.fullCurrentTime
                ),
                channel.broadcasts
            )
        } else {
            null
        }
    }

    private fun processChannelContent(
        content: JsonObject,
        date: LocalDate
    ): Either<Throwable, ChannelData?> {
        // A decoding failure skips both maps; a Right null means the channel had nothing on that
        // date.
        return decodeChannelResponse(content)
            .map { filterBroadcastsByDate(it, date.toString()) }
            .map { mapToChannelData(it, date) }
    }

    fun updatePresentStyle() {
        // Toggles between LIST and EPG; when switching to LIST, live entries are rebuilt first so
        // the list reflects the current fullCurrentTime.
        val style = if (uiState.value.programStyle == ProgramStyles.LIST) ProgramStyles.EPG
        else {
            updateLiveBroadcasts()
            ProgramStyles.LIST
        }

        updateState { it.copy(programStyle = style) }
    }

    /**
     * Rebuilds one live entry per loaded channel from the stored rows at fullCurrentTime. A
     * channel without one is skipped by return@forEach, which ends only that iteration. The result
     * replaces any earlier sort order of the live list.
     */
    private fun updateLiveBroadcasts() {
        val liveBroadcasts = mutableListOf<Pair<Channel, ProgramEntry>>()

        uiState.value.listOfChannels.forEach { channel ->
            liveBroadcasts.addAll(
                listOf(

                    Pair(
                        channel.first,
                        ChannelUtils.prepareLiveBroadcasts(
                            rawChannelContent = TVGuideChannels(
                                channel = channel.first,
                                broadcasts = channel.second
                            ),

                            time = uiState.value.fullCurrentTime
                        ).firstOrNull() ?: return@forEach
                    )
                )
            )
        }

        updateState { it.copy(listOfLivePrograms = liveBroadcasts) }
    }

    /**
     * Stops the automatic scroll animation but, unlike resetAutomaticScroll, leaves
     * dayChangeInProgress untouched.
     */
    fun handleDecomposition() {
        updateState { it.copy(initialScrollAnimation = false) }
    }

    /**
     * Only the first checked sorting option counts: TimeSort orders live entries by runtime,
     * ChannelSort by channel name, and anything else keeps the present order.
     */
    fun updateFilterValue(filterValue: FilterValue) {
        val sortingOptions = filterValue.sortingOptionsTags
            .filter { it.isChecked }
            .map { it.filterType }

        val sortingListOfLivePrograms = when (sortingOptions.firstOrNull()) {
            is TimeSort -> uiState.value.listOfLivePrograms.sortedBy { pair ->
                pair.second.runtime
            }

            is ChannelSort -> uiState.value.listOfLivePrograms.sortedBy { pair ->
                pair.first.name
            }

            else -> uiState.value.listOfLivePrograms
        }

        // Every entry is reset to visible first, so a new filter replaces the earlier one instead
        // of stacking on it.
        var sortedLiveProgram =
            sortingListOfLivePrograms.map { it.copy(second = it.second.copy(shouldShow = true)) }
        var currentChannelList =
            uiState.value.listOfChannels.map { pair -> pair.copy(second = pair.second.map { it.copy(shouldShow = true) }) }
                .toMutableList()

        // Apply the filters
        val categoryFilterOptions = filterValue.categoriesFilterTags
            .filter { it.isChecked }
            .map { it.filterTag }


        val flagFilterOptions = filterValue.tipFilterTags
            .filter { it.isChecked }
            .map { it.filterType }

        val isLive = flagFilterOptions.any { filterTag: FilterType -> filterTag is LiveFlag }
        val isNew = flagFilterOptions.any { filterTag: FilterType -> filterTag is NewFlag }
        val isTIPP = flagFilterOptions.any { filterTag: FilterType -> filterTag is TIPPFlag }

        // Inclusive range, e.g. the pair (30, 90) keeps runtimes 30 through 90.
        val durationRange = filterValue.durationRange.first..filterValue.durationRange.second

        currentChannelList = currentChannelList.map { channel ->
            channel.copy(
                second = channel.second.map { program ->
                    val runtime = program.runtime
                    // An entry stays visible only if its runtime is known and in range, its
                    // category is checked and it passes the flag test; with no category checked,
                    // every entry is hidden.
                    val inDuration = runtime != null && runtime in durationRange
                    val inCategories = categoryFilterOptions.contains(program.categoryName)
                    // With no flag checked everything passes; otherwise one match is enough. For
                    // example, with New and TIPP checked, an entry that is not new but has a
                    // highlightCategory stays visible.
                    val inFlags =
                        !isLive && !isNew && !isTIPP || (
                                (isLive && program.flags.isLive) ||
                                        (isNew && program.flags.isNew) ||
                                        (isTIPP && program.highlightCategory != null)
                                )

                    program.copy(shouldShow = inDuration && inCategories && inFlags)
                }
            )
        }.toMutableList()

        // Live entries get the same visibility test as the channel rows.
        sortedLiveProgram = sortedLiveProgram.map { liveProgram ->
            liveProgram.copy(
                second = liveProgram.second.copy(
                    shouldShow = liveProgram.second.runtime in durationRange &&
                            categoryFilterOptions.contains(liveProgram.second.categoryName) &&
                            (!isLive && !isNew && !isTIPP || (
                                    (isLive && liveProgram.second.flags.isLive) ||
                                            (isNew && liveProgram.second.flags.isNew) ||
                                            (isTIPP && liveProgram.second.highlightCategory != null)
                                    ))
                )
            )
        }


        // Stores the checked tags and range so the filter UI can show them again, and marks the
        // filter as in use.
        updateState {
            it.copy(
                listOfChannels = currentChannelList,
                listOfLivePrograms = sortedLiveProgram.toMutableList(),
                categoryFilterOptions = filterValue.categoriesFilterTags.toList(),
                sortingFilterOptions = filterValue.sortingOptionsTags.toList(),
                tipFilterTags = filterValue.tipFilterTags.toList(),
                duration = filterValue.durationRange,
                isFilterUsed = true
            )
        }
    }

    /**
     * Makes every entry visible and resets the tags: all categories checked, sorting and flag tags
     * unchecked, duration set to (0, 14440). The live list keeps the order the last sort gave it.
     */
    fun clearFilter() {
        val sortedLiveProgram = uiState.value.listOfLivePrograms.map { it.copy(second = it.second.copy(shouldShow = true)) }
        val currentChannelList = uiState.value.listOfChannels.map { pair -> pair.copy(second = pair.second.map { it.copy(shouldShow = true) }) }.toMutableList()

        updateState {
            it.copy(
                listOfChannels = currentChannelList,
                listOfLivePrograms = sortedLiveProgram.toMutableList(),
                categoryFilterOptions = uiState.value.categoryFilterOptions.map { tag -> tag.copy(isChecked = true) },
                sortingFilterOptions = uiState.value.sortingFilterOptions.map { tag -> tag.copy(isChecked = false) },
                tipFilterTags = uiState.value.tipFilterTags.map { tag -> tag.copy(isChecked = false) },
                duration =  Pair(0,14440),
                isFilterUsed = false
            )
        }
    }

    /**
     * Clears didScrollAwayFromStart so the new day cannot bounce straight back, sets
     * dayChangeInProgress, then jumps to 8:00 on the following day with animation.
     */
    fun selectNextDay(currentDate: () -> LocalDate) {
        didScrollAwayFromStart = false
        dayChangeInProgress = true
        val nextDay = TimeUtils.getNextDay(currentDate())
        return onDatePicked(Pair(nextDay, LocalTime(8, 0, 0)),true)
    }

    fun incrementTime(currentTime: () -> LocalTime) {
        // Wraps at midnight: hour 23 gives 0, which then switches to the next day instead of
        // recomputing live entries.
        val nextHour = (currentTime().hour + 1) % 24
        val time = LocalTime(nextHour, 0)

        updateState {
            it.copy(
                fullCurrentTime = time
            )
        }

        if (uiState.value.fullCurrentTime.hour == 0) {
            selectNextDay { uiState.value.fullCurrentDate }
        } else {
            updateLiveBroadcasts()
        }

        // Going back an hour is always possible after a step forward; stepping forward from 23:00
        // needs a valid next day.
        updateState {
            it.copy(
                canGoHourBefore = true,
                canGoHourAfter = time.hour != 23 || uiState.value.canGoDayAfter
            )
        }
    }

    fun decrementTime(currentTime: () -> LocalTime) {
        // Adding 23 before the modulo steps back one hour without a negative result: hour 0 gives
        // 23, which then switches to the previous day.
        val previousHour = (currentTime().hour + 23) % 24
        val time = LocalTime(previousHour, 0)

        updateState {
            it.copy(
                fullCurrentTime = time
                )
        }

        if (uiState.value.fullCurrentTime.hour == 23) {
            selectPreviousDay{uiState.value.fullCurrentDate}
        } else {
            updateLiveBroadcasts()
        }

        updateState {
            it.copy(
                canGoHourBefore = time.hour != 0 || uiState.value.canGoDayBefore,
                canGoHourAfter = true
            )
        }
    }

    /**
     * Mirrors selectNextDay for the day before, also landing at 8:00.
     */
    fun selectPreviousDay(currentDate: () -> LocalDate) {
        didScrollAwayFromStart = false
        dayChangeInProgress = true
        val previouseDay = TimeUtils.getPreviousDay(currentDate())
        return onDatePicked(Pair(previouseDay, LocalTime(8, 0, 0)),true)
    }

    /**
     * Shared jump target for quick actions, hour stepping, day changes and scrolling.
     */
    fun onDatePicked(dateData: Pair<LocalDate, LocalTime>, inRequestedUserScroll:Boolean = false) {
        // Availability is checked on the neighbours of the picked date; for example, picking the
        // last valid day makes isValidAfterDay false.
        val isValidBeforeDay =
            TimeUtils.isValidBeforeDay(dateData.first.minus(DatePeriod(days = 1)))
        val isValidAfterDay =
            TimeUtils.isValidAfterDay(dateData.first.plus(DatePeriod(days = 1)))

        // In LIST style the time is stored first, so the updateLiveBroadcasts call below uses the
        // picked time.
        if (uiState.value.programStyle == ProgramStyles.LIST) {
            updateState {
                it.copy(
                    fullCurrentTime = LocalTime(dateData.second.hour, dateData.second.minute),

                    )
            }
        }

        // A new date starts an asynchronous fetch while the update below switches fullCurrentDate
        // immediately; the same date only recomputes live entries.
        if (dateData.first != uiState.value.fullCurrentDate) {
            showLoading()
            fetchEPGDataForDate(
                userChannels = uiState.value.userChannels,
                date = dateData.first,
                isFirstTime = false
            )
        } else {
            updateLiveBroadcasts()
        }

        // Hour stepping is blocked only at the edges: hour 0 without a valid previous day, or hour
        // 23 without a valid next day.
        updateState {
            it.copy(
                initialScrollAnimation = inRequestedUserScroll,
                fullCurrentDate = dateData.first,
                broadcastTargetTime = TimeUtils.convertLocalTimeToDouble(dateData.second),
                canGoDayBefore = isValidBeforeDay,
                canGoDayAfter = isValidAfterDay,
                canGoHourBefore = dateData.second.hour != 0 || isValidBeforeDay,
                canGoHourAfter = dateData.second.hour != 23 || isValidAfterDay,

                )
        }
    }

    /*
     * scrollValue  = Einheiten in pixel
     * fullWidth = die gesamte scrollbare Breite
     * scrollWidth = Die breite der angezeigten Hauptansicht
     * */
    fun onScroll(
        scrollValue: Float,
        fullWidth: Float,
        scrollWidth: Float
    ) {
        // Anteil der gescrollten Strecke an der gesamten Breite
        val scrollFraction = scrollValue.toDouble() / fullWidth
        // Positions are in hours of a 24-hour scale: scrollValue 1200 on a fullWidth of 4800 with
        // a scrollWidth of 600 gives leftAbs 6.0 and rightAbs 9.0.
        val leftAbs = scrollFraction * 24 // zeigt an, wo wir im Scrollen sind
        val rightAbs = (scrollValue.toDouble() + scrollWidth) / fullWidth * 24

        val mins = (leftAbs * 60).toInt()
        // Hier sind wir im "Endlosscrollen"
        val normalized = ((mins % 1440) + 1440) % 1440 // nach Mitternacht
        // The double modulo keeps negative or oversized values inside one day: -30 minutes becomes
        // 1410, shown as 23:30, and 1500 becomes 60, shown as 1:00.
        val hours = normalized / 60
        val minutes = normalized % 60
        val shownTime = "${hours}:${minutes.toString().padStart(2, '0')}"

        // The shown time is updated on every scroll event, even during a programmatic jump.
        updateState { it.copy(fullCurrentTime = LocalTime(hours, minutes)) }

        // Wenn gerade durch den Picker gesprungen wird, nicht interpretieren
        if (dayChangeInProgress) return

        // Wir zählen markieren, wann man das erste mal "aus" dem Programm rauscrollt, damit wir Rückwärts nie überspringen
        if (scrollFraction > 0.1 && !didScrollAwayFromStart) {
            didScrollAwayFromStart = true

        }

        // 0.30 of an hour is 18 minutes: once the user has scrolled away, returning to within that
        // distance of the left edge loads the previous day.
        if (didScrollAwayFromStart && leftAbs <= 0.30) {
            return selectPreviousDay { uiState.value.fullCurrentDate }

        }

        // Tested on the right edge rather than leftAbs; returning right after the day change skips
        // the log line.
        if (rightAbs >= 27.450) {
            return selectNextDay { uiState.value.fullCurrentDate }
        }

        LoggerManager.log(
            "LeftAbs=$leftAbs  RightAbs=$rightAbs  shown=$shownTime"
        )
    }


    fun onProgramTapped(
        url: String,
        name: String,
        programDetailRequestPlace: ProgramDetailRequestPlace
    ) {
        // Passes the name, the request place label and url appended to a fixed base to ga4Tracker,
        // then hands input a SavableBroadcast holding only the relative url.
        ga4Tracker.didSelectBroadcast(
            name,
            programDetailRequestPlace.label,
            "https://www.broadcastguide.example/tv" + url
        )
        input.onProgramTapped(SavableBroadcast(webUrl = url))
    }

    fun onChannelTapped(channelId: String) {
        input.onChannelTapped(channelId)
    }



}
