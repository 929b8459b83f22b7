/*
 * Holds the whole state of the program guide screen as one immutable data class extending
 * BaseViewState. It pairs each Channel with its ProgramEntry list for the grid, and each Channel
 * with a single ProgramEntry for the live list. It also holds the selected date and time, the
 * timeline offset and scroll request, flags for day and hour navigation, and three groups of
 * FilterTags plus a duration window. A new state is normally made with copy(), but listOfChannels
 * and listOfLivePrograms are typed MutableList, so their contents can also change in place and be
 * shared between copies.
 */
package com.cyrolio.tvmovie.scenes.program

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.base.storage.models.DocumentData
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ChannelSort
import com.cyrolio.tvmovie.scenes.program.data.Film
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.Kinder
import com.cyrolio.tvmovie.scenes.program.data.LiveFlag
import com.cyrolio.tvmovie.scenes.program.data.NewFlag
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.scenes.program.data.Reportage
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.data.Serie
import com.cyrolio.tvmovie.scenes.program.data.Sport
import com.cyrolio.tvmovie.scenes.program.data.TIPPFlag
import com.cyrolio.tvmovie.scenes.program.data.TimeSort
import com.cyrolio.tvmovie.scenes.program.data.Unterhaltung

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Every category filter starts checked, while every sort option and Live, Neu and TIPP flag starts
 * unchecked, so isFilterUsed begins false. duration runs from 0 to 24 * 60 = 1440, the number of
 * minutes in a day. Kotlin evaluates the default for validDates on each construction that omits
 * it, so TimeUtils computes the dates from the current display day at that moment. Copies made
 * with copy() keep the existing dates instead.
 */
data class ProgramViewState(
    val initialScrollAnimation: Boolean = true,
    val userChannels: List<DocumentData> = mutableListOf(),
    val listOfChannels: MutableList<Pair<Channel, List<ProgramEntry>>> = mutableListOf(),
    val listOfLivePrograms: MutableList<Pair<Channel, ProgramEntry>> = mutableListOf(),
    val currentTimelineOffset: Double = 0.0,
    val programStyle: ProgramStyles = ProgramStyles.EPG,
    val isRequestedAutomaticScroll: Boolean = false,
    val fullCurrentDate: LocalDate = LocalDate(
        year = 2000,
        monthNumber = 1,
        dayOfMonth = 1
    ),
    val fullCurrentTime: LocalTime = LocalTime(
        hour = 0,
        minute = 0,
        second = 0
    ),
    val broadcastTargetTime: Double = 0.0,
    val canGoDayBefore: Boolean = true,
    val canGoDayAfter: Boolean = true,
    val canGoHourBefore: Boolean = true,
    val canGoHourAfter: Boolean = true,
    val scrollPosition: RequestedScrollPosition = RequestedScrollPosition.JETZT,
    val validDates: List<LocalDate> = TimeUtils.getAllValidDates(TimeUtils.getCurrentDayForDisplay()),
    val categoryFilterOptions: List<FilterTags> = listOf(
        FilterTags(filterTag = "Film", isChecked = true, filterType = Film()),
        FilterTags(filterTag = "Serie", isChecked = true, filterType = Serie()),
        FilterTags(filterTag = "Unterhaltung", isChecked = true, filterType = Unterhaltung()),
        FilterTags(filterTag = "Reportage", isChecked = true, filterType = Reportage()),
        FilterTags(filterTag = "Sport", isChecked = true, filterType = Sport()),
        FilterTags(filterTag = "Kinder", isChecked = true, filterType = Kinder())
    ),
    val sortingFilterOptions: List<FilterTags> = listOf(
        FilterTags(filterTag = "Nach Dauer sortiert", isChecked = false, filterType = TimeSort()),
        FilterTags(filterTag = "Nach Sender sortiert", isChecked = false, filterType = ChannelSort())
    ),
    val tipFilterTags: List<FilterTags> = listOf(
        FilterTags(filterTag = "Live", isChecked = false, filterType = LiveFlag()),
        FilterTags(filterTag = "Neu", isChecked = false, filterType = NewFlag()),
        FilterTags(filterTag = "TIPP", isChecked = false, filterType = TIPPFlag())
    ),
    val duration: Pair<Int, Int> = Pair(0, 24 * 60),
    val isFilterUsed: Boolean = false
) : BaseViewState()
