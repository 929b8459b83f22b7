/*
 * Shows one channel's broadcast list for a single day, with a toolbar to switch day or channel,
 * jump to 20:15 or now, open search and go back. Each change calls request, which tags the call
 * with a growing counter and hands it to OverviewChannelViewModel. Observers on that view model
 * then update the channel, date, list and loading state. When a new list arrives, showContent uses
 * any pending target once: a broadcast id, a remembered timestamp, then the mOnContentLoaded
 * callback. Errors are matched against the counter so only the newest request can show a toast.
 */
package com.cyrolio.tvmovie.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.advertising.OVERVIEW_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.FragmentOverviewChannelBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.domain.logoFor
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.tvmovie.ui.views.ChannelPickerDialog
import com.cyrolio.tvmovie.ui.views.LocalDatePickerDialog
import com.cyrolio.tvmovie.ui.views.ProgressDialog
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OverviewChannelFragment : BaseFragment() {

    companion object {
        private const val CHANNEL_ID = "channel_id"
        private const val DATE = "date"
        private const val BROADCAST_ID = "broadcast_id"

        private val titleDateFormat =
            DateTimeFormatter.ofPattern("E, dd. MMMM").withLocale(Locale.GERMANY)

        private val databaseDateTimeFormat: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        /**
         * The channel id is stored as a long and the date as an epoch day; onCreateView reads them
         * back and overwrites the field defaults. A null broadcastId means no jump target.
         */
        fun newInstance(
            channelId: Int,
            date: LocalDate,
            broadcastId: String? = null,
        ): OverviewChannelFragment {
            val fragment = OverviewChannelFragment()
            val args = Bundle()
            args.putLong(CHANNEL_ID, channelId.toLong())
            args.putLong(DATE, date.toEpochDay())
            args.putString(BROADCAST_ID, broadcastId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The lambda makes the dialog look up the activity when it needs it, not when this field is
     * created.
     */
    private val progressDialog = ProgressDialog { activity }
    private val bookmarkViewModelFactory: BookmarkViewModel.Factory by inject()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels { bookmarkViewModelFactory }
    private val overviewViewModel: OverviewChannelViewModel by viewModel()
    private val channelSelection: ChannelSelection by inject()
    private val channels: ChannelSnapshot.Provider by inject()
    /**
     * Delegates to the progress dialog, so setting it shows or hides the dialog.
     */
    private var isLoading: Boolean
        get() = progressDialog.isLoading
        set(value) {
            progressDialog.isLoading = value
        }
    /**
     * Consumed and cleared by showContent after the next list load, so it scrolls only once.
     */
    private var mTargetBroadcastId: String? = null
    private var mTargetTimestamp: String? = null
    private lateinit var mAdapter: OverviewChannelAdapter
    private lateinit var binding: FragmentOverviewChannelBinding
    private var mCurrentChannelId: Long
    /**
     * Raised before every request, so the first request gets Long.MIN_VALUE + 1. Errors are only
     * shown when they carry the current value.
     */
    private var mRequestCounter: Long = Long.MIN_VALUE
    /**
     * Counter of the last request whose error was toasted. It stays below mRequestCounter until
     * one error for that request is shown.
     */
    private var mLastShownError: Long = Long.MIN_VALUE
    /**
     * Updated by the Now.epg.localDate observer; jumpToNow and jumpToToday2015 compare
     * mCurrentDate against it.
     */
    private var mCurrentDate: LocalDate = Now.epg.today()
    private var mToday: LocalDate = mCurrentDate
    var mOnContentLoaded: (() -> Unit)? = null

    private lateinit var mLayoutManager: LinearLayoutManager
    private var mChannels: List<Long> = ImmutableList.of()
    private var mBookmarkIds: Set<String> = ImmutableSet.of()
    private var mAdScreen: AdManager.Screen? = null
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    /**
     * Lazy because context is only available once the fragment is attached. SNAP_TO_START puts the
     * target row at the top of the list.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    init {
        mCurrentChannelId = -1
    }

    override val isOverlayFragment: Boolean
        get() = true

    /**
     * The defaults repeat the current date or channel, so callers pass only what changes. The
     * pre-increment gives each call a fresh id for error matching.
     */
    fun request(date: LocalDate = mCurrentDate, channel: Long = mCurrentChannelId) {
        overviewViewModel.request(date, channel, ++mRequestCounter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { args ->
            mCurrentChannelId = args.getLong(CHANNEL_ID)
            mCurrentDate = LocalDate.ofEpochDay(args.getLong(DATE))
            mTargetBroadcastId = args.getString(BROADCAST_ID)
        }
        binding = FragmentOverviewChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes any ad screen left from an earlier view of this same instance before making a
        // new one, so only one is held.
        mAdScreen?.dispose()
        mAdScreen = if (contentPermissions.showAdvertisements) {
            adManager.newScreen("overview1")
        } else {
            null
        }

        mAdapter = OverviewChannelAdapter(::onBroadcastSelected)
        mAdapter.setAdScreen(mAdScreen)
        mLayoutManager = LinearLayoutManager(context)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        binding.textDate.text = titleDateFormat.format(mCurrentDate)
        binding.textChannelName.text = ""

        channelSelection.live.observe(viewLifecycleOwner) { channels ->
            mChannels = channels
        }

        Now.epg.localDate.observe(viewLifecycleOwner) { today -> mToday = today }

        overviewViewModel.isLoading().observe(viewLifecycleOwner) {
            isLoading = it
        }

        // Both this observer and the channel observer below set the logo and name. Whichever
        // arrives last has both the snapshot and the channel id.
        channels.snapshot.observe(viewLifecycleOwner) {
            mChannelSnapshot = it
            mAdapter.logo = it.logoFor(mCurrentChannelId)
            binding.textChannelName.text = it.labelFor(mCurrentChannelId)
        }

        overviewViewModel.channel.observe(viewLifecycleOwner) {
            mCurrentChannelId = it
            mAdapter.logo = mChannelSnapshot.logoFor(mCurrentChannelId)
            binding.textChannelName.text = mChannelSnapshot.labelFor(mCurrentChannelId)
        }

        overviewViewModel.date.observe(viewLifecycleOwner) { date ->
            mCurrentDate = date
            binding.textDate.text = titleDateFormat.format(date)
        }

        // The list is set first so that showContent's position lookups run against the new
        // elements.
        overviewViewModel.broadcasts.observe(viewLifecycleOwner) { elements ->
            mAdapter.setElements(elements, mChannelSnapshot.logoFor(mCurrentChannelId))
            showContent()
        }

        // Pairs from older requests are skipped. The mLastShownError check limits the toast to one
        // per request, even if several pairs carry the current id.
        overviewViewModel.error.observe(viewLifecycleOwner) { error ->
            error.filter { it.first == mRequestCounter }.forEach { pair ->
                if (mLastShownError < mRequestCounter) {
                    mLastShownError = mRequestCounter
                    context?.let { ctx ->
                        Toast.makeText(
                            ctx,
                            MessageUtils.getErrorMessage(pair.second),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The "onContentLoaded" callback jumps into the loaded timetable, which
                    // cannot happen after a failed request, so it is reset to 'null' here.
                    mOnContentLoaded = null
                }
            }
        }

        bookmarkViewModel.broadcastIds.observe(viewLifecycleOwner) { bookmarkIds ->
            mAdapter.bookmarkIds = bookmarkIds
            mBookmarkIds = bookmarkIds
        }

        initToolBar()

        // The first load uses the values read from the arguments in onCreateView.
        request(mCurrentDate, mCurrentChannelId)
    }

    fun onBroadcastSelected(b: Broadcast) {
        mainActivity?.onBroadcastSelected(b)
        ga4Tracker.didSelectBroadcast(b.title ?: "", "overview")
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()
        // The ad screen is detached from the adapter before it is disposed. It is created again
        // only if ads are allowed and none exists.
        if (!contentPermissions.showAdvertisements) {
            if (mAdScreen != null) {
                mAdapter.setAdScreen(null)
                mAdScreen?.let {
                    mAdScreen = null
                    it.dispose()
                }
            }
        } else if (mAdScreen == null) {
            mAdScreen = adManager.newScreen("overview1")
            mAdapter.setAdScreen(mAdScreen)
        }
    }

    override fun onPause() {
        mAdScreen?.invalidate()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mAdScreen?.invalidate()
        }
    }

    override fun getTrackingInfo() = Option(
        ScreenTrackingInfo(
            "Broadcasts_Channel",
            "TVMm_Sendungen_Sender",
            OVERVIEW_AD_UNIT
        )
    )

    /**
     * A broadcast id wins over a timestamp, and at most one of them is used per load. The jump is
     * put off until the next layout pass so that rows for the new elements exist. The callback is
     * cleared before it runs so that it fires only once.
     */
    private fun showContent() {
        if (mTargetBroadcastId != null) {
            val id = mTargetBroadcastId!!
            mTargetBroadcastId = null
            binding.recyclerView
                .addOnLayoutChangeListener(JumpToPositionAfterFirstRelayout { mAdapter.getIndexById(id) })
        } else if (mTargetTimestamp != null) {
            val ts = mTargetTimestamp!!
            mTargetTimestamp = null
            binding.recyclerView
                .addOnLayoutChangeListener(JumpToPositionAfterFirstRelayout { mAdapter.getNearestStartPosition(ts) })
        }
        if (mOnContentLoaded != null) {
            val cb: () -> Unit = mOnContentLoaded!!
            mOnContentLoaded = null
            cb()
        }
    }

    private fun initToolBar() {
        // Pushes the app bar below the status bar by its height.
        val layoutParams = binding.appBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = MainActivity.statusBarHeight
        binding.appBar.layoutParams = layoutParams

        binding.button2015.setOnClickListener { jumpToToday2015() }
        binding.buttonNow.setOnClickListener { jumpToNow() }
        binding.btnSearch.setOnClickListener(::showSearchDialog)
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnBefore.setOnClickListener { moveToChannel(IndexMovement.PREVIOUS) }
        binding.btnAfter.setOnClickListener { moveToChannel(IndexMovement.NEXT) }
        binding.textChannelName.setOnClickListener { showChannelSelectionDialog() }
        binding.btnTimePicker.setSingleClickListener { showDateSelectionDialog() }
    }

    /**
     * Records the time of the first fully visible row, which the next showContent passes to
     * getNearestStartPosition. An empty adapter clears the target, so the next load does not
     * scroll.
     */
    private fun setScrollTime() {
        mTargetTimestamp = if (mAdapter.itemCount == 0) {
            null
        } else {
            val position = mLayoutManager.findFirstCompletelyVisibleItemPosition()
            mAdapter.getTime(position)
        }
    }

    private fun showSearchDialog(view: View) {
        mainActivity?.onSearchSelected(view.x + view.width / 2, view.y + view.height / 2)
    }

    private fun showChannelSelectionDialog() {
        val dialog = ChannelPickerDialog.newInstance(
            mChannelSnapshot.selection,
            mCurrentChannelId
        ) {
            // The picker result is used with !!, so a null choice would throw here.
            request(channel = it!!.id)
        }
        dialog.show(parentFragmentManager, "ChannelPickerDialog")
    }

    fun scrollToSelectedDateAt2015() {
        // Builds the same pattern as databaseDateTimeFormat, with time part "20:15:00", to find
        // the row nearest that start.
        val datetime = databaseDateTimeFormat.format(mCurrentDate.atTime(20, 15, 0))
        val position = mAdapter.getNearestStartPosition(datetime)
        smoothScroller.targetPosition = position
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    fun scrollToSelectedDateAtCurrentTime() {
        val datetime = databaseDateTimeFormat.format(
            mCurrentDate.atTime(LocalTime.now(Now.epg.zone))
        )
        val position = mAdapter.getNearestStartPosition(datetime)
        // Targets one row above the one getNearestStartPosition returns; max clamps a result of 0
        // to 0. For example, 7 scrolls to 6 and 0 stays 0.
        smoothScroller.targetPosition = max(0, position-1)
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * On today the list is already loaded, so it scrolls at once. Otherwise the scroll is stored
     * as mOnContentLoaded and runs after today's list arrives. It is dropped if that request
     * fails.
     */
    private fun jumpToToday2015() {
        if (mCurrentDate == mToday) {
            scrollToSelectedDateAt2015()
        } else {
            mOnContentLoaded = ::scrollToSelectedDateAt2015
            request(mToday)
        }
        ga4Tracker.didSelectTime("20:15", "overview")
    }

    private fun jumpToNow() {
        if (mCurrentDate == mToday) {
            scrollToSelectedDateAtCurrentTime()
        } else {
            mOnContentLoaded = ::scrollToSelectedDateAtCurrentTime
            request(mToday)
        }
        ga4Tracker.didSelectTime("now", "overview")
    }

    /**
     * The result is moved to the main thread before it touches views. The scroll time is saved
     * before the new date is requested.
     */
    private fun showDateSelectionDialog() {
        with(LocalDatePickerDialog) { showLocalDatePicker(mCurrentDate) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { date ->
                setScrollTime()
                request(date)
            }
            .subscribe()
    }

    /**
     * The scroll position is saved first so the new channel opens near the same time. Nothing
     * happens if the current channel is not in mChannels. The id is set right away, before the
     * view model confirms it. The request is skipped if the move lands on the same channel, as in
     * a one-item list.
     */
    private fun moveToChannel(m: IndexMovement) {
        setScrollTime()
        val currentIndex = mChannels.indexOf(mCurrentChannelId)
        if (currentIndex >= 0) {
            val futureIndex = m.apply(currentIndex, mChannels.size)
            val futureChannelId = mChannels[futureIndex]
            if (futureChannelId != mCurrentChannelId) {
                mCurrentChannelId = futureChannelId
                request(channel = futureChannelId)
            }
        }
    }

    /**
     * A one-shot listener: it removes itself on the first layout change. It runs finder only then,
     * so the index comes from the newly laid-out data. A negative index leaves the scroll
     * unchanged.
     */
    private inner class JumpToPositionAfterFirstRelayout(val finder: () -> Int) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            binding.recyclerView.removeOnLayoutChangeListener(this)
            val position = finder()
            if (position >= 0) {
                // Stops any running fling or smooth scroll so it cannot override the jump. Offset
                // 0 puts the row at the top.
                binding.recyclerView.stopScroll()
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    // The delta is derived from the list size so that moving back wraps around modulo size.
    enum class IndexMovement(private val delta: (Int) -> Int) {
        PREVIOUS({ it -> it - 1 }),
        NEXT({ it -> 1 });

        /**
         * With size 5, PREVIOUS from index 0 gives (0 + 4) % 5 = 4, and NEXT from index 4 gives (4
         * + 1) % 5 = 0.
         */
        fun apply(index: Int, size: Int): Int = (index + delta(size)) % size
    }
}
