/*
 * Shows one day's broadcast listing in a RecyclerView, narrowed by date and category filter, with
 * ads, bookmarks and a live "now" marker fed into the adapter. Each change of date or filter goes
 * through request(), which stores a pending ScrollAction, increments a generation counter and asks
 * OverviewViewModel for data tagged with that generation. handleResponse applies only the response
 * carrying the latest generation, then refreshes the date caption and filter hints. The layout
 * change listener runs the pending scroll once the new rows are laid out. onViewCreated registers
 * all observers before its first request.
 */
package com.cyrolio.tvmovie.ui.overview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.OVERVIEW_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.FragmentOverviewBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.timeline.LocalDateRange
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.tvmovie.ui.filter.FilterFragment
import com.cyrolio.tvmovie.ui.filter.describeFilter
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.ui.navigation.IOnFragmentPageSelected
import com.cyrolio.tvmovie.ui.views.IDialogListener
import com.cyrolio.tvmovie.ui.views.PickerDialog
import com.cyrolio.tvmovie.ui.views.ProgressDialog
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.utils.Option
import com.cyrolio.utils.Try
import com.google.common.collect.ImmutableList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class OverviewFragment :
    BaseFragment(),
    OverviewView,
    IOnFragmentPageSelected {
    /**
     * The dialog receives a lambda, so the hosting activity is looked up on each use rather than
     * captured here; isLoading below simply forwards to the dialog's own property.
     */
    private val progressDialog = ProgressDialog { activity }
    private var isLoading by progressDialog::isLoading

    private val bookmarksFactory: BookmarkViewModel.Factory by inject()
    private val overviewViewModel: OverviewViewModel by viewModel()
    /**
     * Bookmarks are scoped to the activity and built by the injected factory, so other screens
     * share the same bookmark state; overviewViewModel is scoped to this fragment.
     */
    private val bookmarks: BookmarkViewModel by activityViewModels { bookmarksFactory }
    private val channels: ChannelSnapshot.Provider by inject()

    // Overview Adapter
    // =================================================================================

    private var mAdapter: OverviewAdapter? = null
    /**
     * Null while advertisements are not permitted; this fragment creates and disposes the screen
     * and hands it to the adapter.
     */
    private var mAdScreen: AdManager.Screen? = null
    /**
     * Both are assigned in onViewCreated; the layout listener and the scroll helpers read them, so
     * they must not run before the view exists.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Runs the scroll deferred by request(). It waits for three things: rows exist, the latest
     * requested generation has been applied by handleResponse, and a scroll is pending.
     */
    private val changeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val recyclerView = mRecyclerView
            if (recyclerView.childCount > 0 &&
                mNextGeneration == mCurrentGeneration &&
                mScrollAction != ScrollAction.NONE
            ) {
                // Jumps without animation because the data set has just been replaced and the
                // previous position has no relation to the target.
                scrollToPosition(smoothly = false, action = mScrollAction)
                // Cleared so later layout passes, such as scrolling or rebinding, do not pull the
                // list back to the same spot.
                mScrollAction = ScrollAction.NONE
            }
        }
    }

    override fun getTrackingInfo() =
        Option(
            ScreenTrackingInfo(
                "Broadcasts_Overview",
                "TVMm_Sendungen_Overview",
                OVERVIEW_AD_UNIT
            )
        )

    // Positioning
    // =================================================================================

    private val categoryViews: Map<Filter.Category, () -> TextView?> by lazy {
        // Values are lambdas so the binding is read when a view is needed, after onCreateView;
        // each lambda may yield null when the current layout lacks that category view.
        mapOf(
            Filter.Category.SERIEN to { binding.categorySerienOverview },
            Filter.Category.SPIELFILM to { binding.categorySpielfilmOverview },
            Filter.Category.UNTERHALTUNG to { binding.categoryUnterhaltungOverview },
            Filter.Category.REPORTAGE to { binding.categoryReportageOverview },
            Filter.Category.SPORT to { binding.categorySportOverview },
            Filter.Category.KINDER to { binding.categoryKinderOverview }
        )
    }
    /**
     * Created on first use and reused for every smooth scroll; only its targetPosition changes
     * between scrolls.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // align the target item with the top of the list
                return SNAP_TO_START
            }
        }
    }

    /**
     * today and tomorrow follow the start of mPeriod, which the Now.epg.period observer replaces,
     * so both move when the programme period rolls over.
     */
    private val today: LocalDate
        get() = mPeriod.start
    private val tomorrow: LocalDate
        get() = mPeriod.start.plusDays(1)
    /**
     * Latest instant from Now.instant; the same value is pushed to the adapter.
     */
    private var mNow: Instant = Instant.now()
    private var mPeriod: LocalDateRange = LocalDateRange(Now.epg.today(), 14)

    // State managed by sending requests to the view model
    // =================================================================================

    /** generation of the latest request sent to the view model */
    private var mNextGeneration: Long = Long.MIN_VALUE
    /** the last generation for which an error was shown */
    private var mErrorGeneration: Long = Long.MIN_VALUE
    // State managed by handling results from the view model
    // =================================================================================

    @VisibleForTesting()
    var mCurrentDate: LocalDate =
        mPeriod.start

    private var mCurrentFilter: Filter = Filter.default
    private var mCurrentGeneration: Long = Long.MIN_VALUE
    /**
     * Scroll to perform after the response for mNextGeneration is laid out; set by request() and
     * consumed by the layout listener.
     */
    private var mScrollAction: ScrollAction = ScrollAction.NONE

    /**
     * Defaults come from the last applied response, so callers change only the date or only the
     * filter. Two quick category taps before a response arrives both start from the same applied
     * filter. Tracking is skipped when the fragment is detached.
     */
    private fun request(
        date: LocalDate = mCurrentDate,
        filter: Filter = mCurrentFilter,
        scrollAction: ScrollAction = ScrollAction.NONE
    ) {
        mScrollAction = scrollAction
        mNextGeneration++

        overviewViewModel.request(date, filter, mNextGeneration)
        context?.let { ga4Tracker.didUpdateFilter(filter, it, "overview") }
    }

    /**
     * Same day: scroll at once with animation. Other day: load it and let the layout listener
     * scroll after the data arrives. For example, with Monday shown, Monday 20:15 scrolls
     * directly, while Tuesday 20:15 requests Tuesday with Time(20:15).
     */
    private fun requestOrScrollTo(date: LocalDateTime) {
        if (date.toLocalDate() == mCurrentDate) {
            scrollToPosition(
                smoothly = true,
                action = ScrollAction.Time(date.toLocalTime())
            )
        } else {
            request(
                date = date.toLocalDate(),
                scrollAction = ScrollAction.Time(date.toLocalTime())
            )
        }
    }

    /**
     * Dates outside today and tomorrow use titleDateFormat, a German short weekday plus day and
     * month.
     */
    private fun updateDatePickerCaption() {
        val date = when (mCurrentDate) {
            tomorrow -> "Morgen"
            today -> "Heute"
            else -> titleDateFormat.format(mCurrentDate)
        }

        binding.txtDate?.text = date
        binding.dateSpinner?.apply {
            // Show selected item in textbox
            setSelection(-1)
            (getChildAt(0) as? TextView)?.text = date
        }
    }

    /**
     * Entry order is a contract with onItemSelected: positions 0 to 4 mean today plus that many
     * days, and position 5 opens the time picker. The list is rebuilt when the period changes
     * because the labels depend on today.
     */
    private fun updateDatePickerEntries() {
        val names = ImmutableList.builder<String>()
            .add("Heute")
            .add("Morgen")
            .add(titleDateFormat.format(today.plusDays(2)))
            .add(titleDateFormat.format(today.plusDays(3)))
            .add(titleDateFormat.format(today.plusDays(4)))
            .add("Andere Zeit")
            .build()
        with(ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names)) {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // dateSpinner may be absent in some layouts, in which case no adapter is set and only
            // txtDate shows the date.
            binding.dateSpinner?.adapter = this
        }
        updateDatePickerCaption()
    }

    /**
     * A blank description hides both the filter bar and the badge; otherwise the bar shows the
     * description text.
     */
    private fun updateFilterHints() {
        val context = requireContext()
        val description = context.describeFilter(mCurrentFilter)
        if (!description.isBlank()) {
            binding.filter.root.visibility = View.VISIBLE
            binding.filter.txtFilterPlaceholder.text = description
            binding.badgeFilter.visibility = View.VISIBLE
        } else {
            binding.filter.root.visibility = View.GONE
            binding.badgeFilter.visibility = View.GONE
        }

        // highlight the selected categories
        Filter.Category.values().forEach { category -> toggleFilter(category, mCurrentFilter.categories.contains(category)) }
    }

    /**
     * Responses tagged with an older generation are dropped. For example, if requests 5 and 6 are
     * in flight and 5 answers first, it is ignored and only 6 is applied. Matching also sets
     * mCurrentGeneration, which unlocks the pending scroll in the layout listener.
     */
    internal fun handleResponse(response: OverviewViewModel.State) {
        if (response.clientData == mNextGeneration) {
            mCurrentGeneration = mNextGeneration
            mCurrentDate = response.date
            mCurrentFilter = response.filter

            when (val result = response.result) {
                is Try.Success -> {
                    mAdapter?.setElements(result.value)
                }
                is Try.Failure -> {
                    // A failed load empties the list, so rows from the previous date or filter do
                    // not stay on screen.
                    mAdapter?.setElements(
                        ImmutableList.of()
                    )
                    // show the error only once per generation
                    if (mErrorGeneration < mCurrentGeneration) {
                        mErrorGeneration = mCurrentGeneration
                        context?.toast(MessageUtils.getErrorMessage(result.cause))
                    }
                }
            }

            updateDatePickerCaption()
            updateFilterHints()
        }
    }

    override fun onPageSelected(date: Date?) {
        // Converts the picked Date into EPG-zone local time before deciding between scrolling and
        // loading; a null date is ignored.
        date?.let { requestOrScrollTo(Instant.ofEpochMilli(it.time).atZone(Now.epg.zone).toLocalDateTime()) }
    }

    lateinit var binding: FragmentOverviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        // Set up the ad screen
        if (contentPermissions.showAdvertisements) {
            // The fragment outlives its view, so a screen left from a previous view is disposed
            // before a new one replaces it.
            mAdScreen?.dispose()
            mAdScreen = adManager.newScreen("overviewall")
        }

        // The adapter reports channel taps, broadcast taps and streaming-link taps back to this
        // fragment.
        mAdapter = OverviewAdapter(
            this::onChannelSelected,
            this::onBroadcastClicked,
            this::onZattooLinkClicked
        ).apply { setAdScreen(mAdScreen) }

        mLayoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }

        mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Row count and heights change with every date or filter, so fixed sizing is turned
            // off.
            setHasFixedSize(false)
            addOnLayoutChangeListener(changeListener)
            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        Now.instant.observe(viewLifecycleOwner) {
            mNow = it
            mAdapter?.setNow(it)
        }
        Now.epg.period.observe(viewLifecycleOwner) {
            mPeriod = it
            updateDatePickerEntries()
        }

        overviewViewModel.isLoading.observe(viewLifecycleOwner) {
            isLoading = it
        }
        bookmarks.broadcastIds.observe(viewLifecycleOwner) {
            // A bookmark change can affect any row, so the whole list is rebound.
            mAdapter?.apply {
                bookmarkIds = it
                notifyDataSetChanged()
            }
        }
        channels.snapshot.observe(viewLifecycleOwner) { mAdapter?.setChannels(it) }
        overviewViewModel.state.observe(viewLifecycleOwner, this::handleResponse)

        // observe, then request. always.
        request(scrollAction = ScrollAction.Time(Now.epg.time()))
    }

    /**
     * An interstitial is requested on every resume and, in onHiddenChanged, whenever the fragment
     * is shown again.
     */
    override fun onResume() {
        super.onResume()
        requestInterstitial(OVERVIEW_AD_UNIT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebinds rows only while visible so layout-dependent content matches the new
        // configuration.
        if (isVisible) {
            mRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()

        // On revocation the adapter drops the screen first, then the field is cleared and the
        // screen disposed, so nothing keeps using a disposed screen. On grant a screen is created
        // only if none exists.
        if (!contentPermissions.showAdvertisements) {
            if (mAdScreen != null) {
                mAdapter?.setAdScreen(null)
                mAdScreen?.let {
                    mAdScreen = null
                    it.dispose()
                }
            }
        } else if (mAdScreen == null) {
            adManager
                .newScreen("overviewall")
                .also { mAdScreen = it }
                .also { mAdapter?.setAdScreen(it) }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            // Invalidates the ad screen while hidden; showing the fragment again requests an
            // interstitial instead.
            mAdScreen?.invalidate()
        } else {
            requestInterstitial(OVERVIEW_AD_UNIT)
        }
    }

    override fun refreshAds() {
    }

    /**
     * Returns null when no row is fully visible or the adapter has no time for that position.
     */
    private fun startDateTimeOfFirstVisibleEntry(): LocalDateTime? {
        return mLayoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { mAdapter?.startLocalDateTimeAt(it) }
    }

    /**
     * Keeps the clock time while date or filter changes. For example, if the top row starts at
     * 18:30 on Monday and Tuesday is picked, Time(18:30) is queued and later resolved against
     * Tuesday.
     */
    private fun preserveCurrentlyVisibleTimeOfDay(): ScrollAction =
        Option(startDateTimeOfFirstVisibleEntry())
            .fold({ ScrollAction.NONE }, { ScrollAction.Time(it.toLocalTime()) })

    private fun initToolbar() {
        binding.appBar.buttonNow.setSingleClickListener { jumpToCurrentTime() }

        binding.appBar.button2015.setSingleClickListener { jumpToPrimeTime() }

        binding.btnTimePicker.setSingleClickListener { createTimeDialog() }

        binding.btnFilter.setSingleClickListener { createFilterDialog() }

        binding.appBar.logoImageView.setOnClickListener { toTop() }

        // Passes the centre of the search button, in its parent's coordinates, to the activity.
        binding.appBar.btnSearch.setOnClickListener { view ->
            mainActivity?.onSearchSelected(
                view.x + view.width / 2,
                view.y + view.height / 2
            )
        }

        binding.appBar.btnFavorite.setSingleClickListener { mainActivity?.openFavorite() }

        binding.filter.btnRemoveFilter.setSingleClickListener {
            request(filter = Filter.default)
        }

        binding.dateSpinner?.apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Selecting the date already shown sends no request.
                    if (position in 0..4) {
                        val date = today.plusDays(position.toLong())
                        if (date != mCurrentDate) {
                            request(date = date, scrollAction = preserveCurrentlyVisibleTimeOfDay())
                        }
                    } else if (position == 5) {
                        createTimeDialog()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }

        // Each category button toggles its category in the applied filter and keeps the visible
        // time of day; buttons missing from the layout get no listener.
        binding
            .categorySerienOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.SERIEN),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
        binding
            .categorySpielfilmOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.SPIELFILM),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
        binding
            .categoryUnterhaltungOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.UNTERHALTUNG),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
        binding
            .categoryReportageOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.REPORTAGE),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
        binding
            .categorySportOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.SPORT),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
        binding
            .categoryKinderOverview?.setOnClickListener {
                request(
                    filter = mCurrentFilter.toggleCategory(Filter.Category.KINDER),
                    scrollAction = preserveCurrentlyVisibleTimeOfDay()
                )
            }
    }

    private fun createTimeDialog() {
        // The picker opens at noon of the shown date, converted through the EPG time zone so the
        // date cannot shift.
        val picker = PickerDialog.newInstance(
            Date.from(mCurrentDate.atTime(LocalTime.NOON).atZone(Now.epg.zone).toInstant())
        )
        picker.setListener(
            object : IDialogListener {
                override fun onTimeSet(date: Date, offset: Int, time: Int) {
                    val localDateTime = Instant.ofEpochMilli(date.time).atZone(Now.epg.zone).toLocalDateTime()
                    requestOrScrollTo(localDateTime)
                    // Adds the layout listener again so the scroll queued by requestOrScrollTo is
                    // picked up after the next layout.
                    mRecyclerView.addOnLayoutChangeListener(changeListener)
                    ga4Tracker.didSelectTime(localDateTime.toLocalTime().toString(), "overview")
                }
            }
        )
        picker.show(parentFragmentManager, "TimePickerDialog")
    }

    private fun jumpToCurrentTime() {
        // Uses the first day of the EPG period with the current EPG clock time, so it loads that
        // day if another is shown.
        val time = today.atTime(Now.epg.time())
        requestOrScrollTo(time)
        ga4Tracker.didSelectTime("now", "overview")
    }

    private fun jumpToPrimeTime() {
        // 20:15 on the first day of the period, loaded first if another day is shown.
        val time = today.atTime(LocalTime.of(20, 15))
        requestOrScrollTo(time)
        ga4Tracker.didSelectTime("20:15", "overview")
    }

    private fun toTop() {
        val recyclerView = mRecyclerView
        // Stops any running fling or smooth scroll first so it cannot carry the list away from the
        // top.
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(0)
    }

    @VisibleForTesting
    internal fun onBroadcastClicked(broadcast: Broadcast) {
        mainActivity?.onBroadcastSelected(broadcast)
        // A missing title is tracked as an empty string.
        ga4Tracker.didSelectBroadcast(broadcast.title ?: "", "overview")
    }

    @VisibleForTesting
    internal fun onZattooLinkClicked(broadcast: Broadcast) =
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(broadcast.zattooLink())))

    /**
     * The finder runs only now, against the adapter's current rows. Positions outside 0 until
     * itemCount, such as a negative not-found result, are ignored. Example: first visible 3,
     * target 15, difference 12, so it scrolls smoothly; target 40 jumps straight there with the
     * row aligned to the top.
     */
    private fun scrollToPosition(smoothly: Boolean = true, itemFinder: () -> Int) {
        val position = itemFinder()

        val adapter = mAdapter
        if (adapter != null && position >= 0 && position < adapter.itemCount) {
            val layoutManager = mLayoutManager
            val previous = layoutManager.findFirstVisibleItemPosition()
            val recyclerView = mRecyclerView
            recyclerView.stopScroll()

            if (smoothly && (abs(position - previous) < 20)) {
                // smooth scroll only for short distances, otherwise jump directly
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            } else {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * NONE does nothing; Time is resolved on mCurrentDate and Broadcast by its id, both through
     * the adapter, so a null adapter means no scroll.
     */
    private fun scrollToPosition(smoothly: Boolean = true, action: ScrollAction) {
        when (action) {
            ScrollAction.NONE -> Unit
            ScrollAction.BEGINNING -> scrollToPosition(smoothly) { 0 }
            is ScrollAction.Time -> { mAdapter?.let { scrollToPosition(smoothly) { it.findByTime(mCurrentDate.atTime(action.time)) } } }
            is ScrollAction.Broadcast -> { mAdapter?.let { scrollToPosition(smoothly) { it.findById(action.broadcast) } } }
        }
    }

    // Fragment Selection
    // =================================================================================

    override fun context(): Context? = context

    /**
     * Opens the channel view for the date currently shown, optionally focused on one broadcast.
     */
    override fun onChannelSelected(channelId: Int, broadcastId: String?) {
        mainActivity?.showChannelOverview(channelId, mCurrentDate, broadcastId)
    }

    // Dialogs
    // =================================================================================

    private fun createFilterDialog() {
        // Open filter screen
        val fragManager = activity?.supportFragmentManager
        // The filter screen starts from the applied filter; its result is requested while keeping
        // the visible time of day.
        val filterFrag = FilterFragment(mCurrentFilter) { request(filter = it, scrollAction = preserveCurrentlyVisibleTimeOfDay()) }

        fragManager?.apply {
            // Tablets show the filter as a dialog; other devices add it full screen into
            // R.id.frame with slide animations and a back stack entry, so Back closes it.
            if (systemUtils.isTablet()) {
                filterFrag.show(this, "dialog")
            } else {
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
                    .add(R.id.frame, filterFrag)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Categories whose view is absent from the layout are skipped; active ones get the selected
     * background with white text, inactive ones the outlined style with blue text.
     */
    private fun toggleFilter(category: Filter.Category, active: Boolean) {
        // Set category filter design
        if (!active) {
            categoryViews[category]?.invoke()?.apply {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_favorite_series)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryBlue))
            }
        } else {
            categoryViews[category]?.invoke()?.apply {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_category_selected)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    companion object {
        /**
         * Short weekday and day.month in German, used for both spinner entries and the caption.
         */
        private val titleDateFormat =
            DateTimeFormatter.ofPattern("EE dd.MM")
                .withLocale(Locale.GERMANY)
    }
}
