/*
 * Shows a day of TV broadcasts as a scrollable grid, with a column of channel logos, a 24-hour
 * time bar, and rows drawn by ProgramWrapperAdapter from data loaded by ProgramPresenter. The
 * shown day and the category filter are kept in the shared EPGUtils state, and every trigger
 * writes EPGUtils.selectedDate before it calls presenter.loadBroadcasts. The triggers are the Now
 * button, the date spinner, the picker dialog, over-scrolling past a day edge and channel snapshot
 * changes. Each trigger also sets the scrollTo lambda, and fillEPG2 runs it once showContent has
 * rebuilt the grid, so the caller chooses where the view lands after loading. onCreateView must
 * run before onViewCreated, because the binding, the hour width and the ad areas created there are
 * used by everything after it.
 */
package com.cyrolio.tvmovie.ui.program

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolio.advertising.AdArea
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.advertising.standardFrameLayoutParams
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.OVERVIEW_AD_UNIT
import com.cyrolio.tvmovie.advertising.PROGRAM_AD_UNIT
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.databinding.FragmentProgramBinding
import com.cyrolio.tvmovie.databinding.ItemChannelLogoBinding
import com.cyrolio.tvmovie.databinding.ItemEpgTimeBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.showIn
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.repository.Activities
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.tvmovie.ui.filter.FilterFragment
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.ui.navigation.IOnFragmentPageSelected
import com.cyrolio.tvmovie.ui.overview.didUpdateFilter
import com.cyrolio.tvmovie.ui.views.IDialogListener
import com.cyrolio.tvmovie.ui.views.PickerDialog
import com.cyrolio.tvmovie.ui.views.ProgressDialog
import com.cyrolio.tvmovie.utils.ConnectionListener
import com.cyrolio.tvmovie.utils.ConnectionUtils
import com.cyrolio.tvmovie.utils.TimeUtils
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject

/**
 * Implements ProgramView so the presenter can be attached to it, and IOnFragmentPageSelected so a
 * page switch can refresh the floating button and reload.
 */
class ProgramFragment : BaseFragment(), ProgramView, IOnFragmentPageSelected {
    /**
     * Returns null while the fragment is not attached.
     */
    override fun context(): Context? = context

    private lateinit var binding : FragmentProgramBinding
    private var mAdScreen: AdManager.Screen? = null
    /**
     * Pixel width of one hour in the grid, read in onCreateView; getXFactor multiplies by it, so
     * offsets are zero before the view exists.
     */
    private var hourWidth = 0
    /**
     * Days between today and the shown day, kept in step by the Now button, the picker, the
     * spinner and over-scrolling.
     */
    private var currentDayOffset = 0
    /**
     * Spinner position to restore, never the picker entry itself; larger day offsets are clamped
     * to dropDownItems.lastIndex.
     */
    private var lastDropDownPos = 0
    private var shouldShowFAB = false
    /**
     * Set only after the first load in onViewCreated, so the snapshot observer and onPageSelected
     * do not load before the initial request.
     */
    private var isInitialized: Boolean = false
    private var hasContentChanged = false
    private lateinit var wrapperAdapter: ProgramWrapperAdapter
    /**
     * Action run after each grid fill; assigned in onViewCreated before the first load, then
     * replaced by each trigger before it loads.
     */
    private lateinit var scrollTo : () -> Unit
    private val progressDialog: ProgressDialog = ProgressDialog { activity }

    private var upperAdArea: AdArea? = null
    private var lowerAdArea: AdArea? = null
    /**
     * Always true, so both ad areas are built in onCreateView.
     */
    private val showAdsHere = true
    private val upperAdSlot = AdSlotKey.index(PROGRAM_AD_UNIT, 1, AdPlacement.TOP)
    private val lowerAdSlot = AdSlotKey.index(PROGRAM_AD_UNIT, 10, AdPlacement.BOTTOM)

    private val bookmarksFactory: BookmarkViewModel.Factory by inject()
    private val bookmarks : BookmarkViewModel by activityViewModels { bookmarksFactory }
    private val presenter by inject<ProgramPresenter>()
    private val channelSnapshotProvider by inject<ChannelSnapshot.Provider>()
    /**
     * Starts empty; fillChannel skips every channel id that is missing from its index.
     */
    private var channelSnapshot = ChannelSnapshot.empty
    private var keepTitlesVisible : Boolean = true
    /**
     * Read at call time by the adapter's bookmark predicate, so replacing the set and calling
     * updateAppearance is enough to redraw the marks.
     */
    private var bookmarkIds: Set<String> = ImmutableSet.of()

    /**
     * On reconnect, offers the floating button only while the presenter holds no data;
     * disconnecting withdraws the offer without hiding a button already shown.
     */
    private val connectionListener = object : ConnectionListener {
        override fun onConnected() {
            if (presenter.dataSet.isEmpty()) {
                shouldShowFAB = true
                showFAB()
            }
        }

        override fun onDisconnected() {
            shouldShowFAB = false
        }
    }
    override fun getTrackingInfo(): Option<ScreenTrackingInfo> = Option(
        ScreenTrackingInfo("Broadcasts_Program", "TVMm_Sendungen_Program", PROGRAM_AD_UNIT))

    /**
     * Initial value for the picker; updated only when a time is confirmed there.
     */
    private var lastSelectedDate = Date()
    private val timeOnlyFormat = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Also used as a horizontal offset for the channel column in the time bar margin and the
     * centering math.
     */
    private val channelHeight by lazy { resources.getDimension(R.dimen.epg_channel_height).toInt() }

    /**
     * Fixed on first access; every pixel offset from getXFactor is measured from this moment, even
     * after the clock passes midnight.
     */
    private val startDate: Date by lazy { TimeUtils.getDateCurrent() }
    private var selectedFilter = Filter()
    /**
     * Values are lambdas so that the lateinit binding is read only when a chip is toggled; a view
     * may be null when the layout has no such chip.
     */
    private val categoryViews: Map<Filter.Category, () -> TextView?> =
        ImmutableMap.of<Filter.Category, () -> TextView?>(
            Filter.Category.SERIEN, { binding.categorySerien },
            Filter.Category.SPIELFILM, { binding.categorySpielfilm },
            Filter.Category.UNTERHALTUNG, { binding.categoryUnterhaltung },
            Filter.Category.REPORTAGE, { binding.categoryReportage },
            Filter.Category.SPORT, { binding.categorySport },
            Filter.Category.KINDER, { binding.categoryKinder })
    /**
     * The last entry opens the date picker, as setupDateDropDown and createDatePicker rely on.
     */
    private val dropDownItems: List<String> by lazy { dropDownItemsDefault() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read here so the value exists before any scroll math runs.
        hourWidth = resources.getDimension(R.dimen.epg_hour_width).toInt()

        binding = FragmentProgramBinding.inflate(inflater, container, false)

        // Only the containers are wired up here; onContentPermissionsChanged fills or clears them.
        lowerAdArea = if (showAdsHere) {
            AdArea(
                binding.adContainerLower,
                AdArea.standardFrameLayoutParams()
            )
        } else null

        upperAdArea = if (showAdsHere) {
            AdArea(
                binding.adContainerUpper,
                AdArea.standardFrameLayoutParams()
            )
        } else null

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any loadBroadcasts call in this method.
        presenter.attach(this, lifecycle)

        // The loading flag drives the progress dialog, and isNotLoading uses it to ignore
        // over-scrolls while a load is running.
        Activities.watch(presenter.loadTrackingToken).observe(viewLifecycleOwner) { loading ->
            setLoading(loading)
        }
        initToolBar()

        // This observer can be registered before wrapperAdapter exists, so the value is kept in
        // the field and copied into the adapter when the adapter is created.
        settings.KEEP_TITLES_VISIBLE.observe(viewLifecycleOwner) { keep ->
            if (keep != keepTitlesVisible) {
                keepTitlesVisible = keep
                if (::wrapperAdapter.isInitialized) {
                    wrapperAdapter.keepTitlesVisible = keep
                }
            }
        }


        // The adapter gets the time bar scroller and the time line, so it can move them together
        // with the grid, plus callbacks for day-edge over-scrolls and bookmark lookups.
        wrapperAdapter = ProgramWrapperAdapter(
            binding.timeBarScroll,
            binding.timeLine,
            { direction -> onOverScrolled(direction) },
            { broadcastId -> broadcastId in bookmarkIds }).apply {
                keepTitlesVisible = this@ProgramFragment.keepTitlesVisible
        }

        // After the first load, a new snapshot reloads the same day so the rows and logos match
        // the current channel set.
        channelSnapshotProvider.snapshot.observe(viewLifecycleOwner) { snapshot ->
            channelSnapshot = snapshot
            if (isInitialized) {
                presenter.loadBroadcasts(EPGUtils.selectedDate)
            }
        }
        // The first load ends centered on the current time.
        scrollTo = {
            scrollToDateCentered(TimeUtils.getDateCurrent())
        }

        // Balanced by unregisterListener in onDestroyView.
        ConnectionUtils.registerListener(connectionListener)

        // The first load always shows day offset 0, matching the spinner's default position.
        EPGUtils.selectedDate = TimeUtils.getDateAt(0)
        setDateText()
        presenter.loadBroadcasts(EPGUtils.selectedDate)
        isInitialized = true

        // Bookmark changes only restyle the rows; nothing is reloaded.
        bookmarks.broadcastIds.observe(viewLifecycleOwner) { ids ->
            bookmarkIds = ids
            wrapperAdapter.updateAppearance()
        }
    }

    override fun onDestroyView() {
        // onViewCreated registers the listener again for the next view.
        ConnectionUtils.unregisterListener(connectionListener)
        super.onDestroyView()
    }

    /**
     * One ad screen is created while ads are allowed and fills both slots; when ads are not
     * allowed, the areas are cleared, and the field is set to null before dispose, so
     * onHiddenChanged will not refill from a disposed screen.
     */
    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()

        if (contentPermissions.showAdvertisements) {
            if (mAdScreen == null) {
                mAdScreen = adManager.newScreen("program")
                lowerAdArea?.fill(lowerAdSlot, mAdScreen)
                upperAdArea?.fill(upperAdSlot, mAdScreen)
            }
        } else {
            lowerAdArea?.clear()
            upperAdArea?.clear()
            mAdScreen?.let {
                mAdScreen = null
                it.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // An interstitial is requested on every resume and again each time the fragment becomes
        // visible.
        requestInterstitial(OVERVIEW_AD_UNIT)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            requestInterstitial(OVERVIEW_AD_UNIT)

            // Refills only while an ad screen exists, so no ads reappear after they were turned
            // off.
            mAdScreen?.let {
                lowerAdArea?.fill(lowerAdSlot, mAdScreen)
                upperAdArea?.fill(upperAdSlot, mAdScreen)
            }
        }
    }

    /**
     * The button is shown only while the fragment is RESUMED; tapping it hides it and clears the
     * flag, so the next call keeps it hidden.
     */
    private fun showFAB() {
        val fab = mainActivity?.fab
        if (shouldShowFAB) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                fab?.setOnClickListener {
                    shouldShowFAB = false
                    fab.hide()
                }
                fab?.show()
            }
        } else {
            fab?.hide()
        }
    }

    override fun onPageSelected(date: Date?) {
        showFAB()

        // Resetting stackFromEnd makes fillTimeBar rewind the time bar to its start for this
        // reload.
        if (isInitialized && hasContentChanged) {
            EPGUtils.stackFromEnd = false
            presenter.loadBroadcasts(EPGUtils.selectedDate)
            hasContentChanged = false
        }
    }

    private fun initToolBar() {
        // The offset and lastDropDownPos are zeroed before setSelection(0), so the spinner
        // listener sees pos equal to lastDropDownPos and does not start a second load.
        binding.appBar.buttonNow.setOnClickListener {
            val dateAt = TimeUtils.getDateAt(0)
            lastDropDownPos = 0
            currentDayOffset = 0
            binding.toolbar?.dateSpinner?.setSelection(0)

            scrollTo = {
                scrollToDateCentered(TimeUtils.getDateAt(0))
            }
            EPGUtils.selectedDate = dateAt
            presenter.loadBroadcasts(EPGUtils.selectedDate)

            ga4Tracker.didSelectTime("now", "program")
        }

        // Scrolls within the day already loaded; nothing is reloaded.
        binding.appBar.button2015.setOnClickListener {
            smoothScrollToDate(TimeUtils.getDate2015(0))

            ga4Tracker.didSelectTime("20:15", "program")
        }
        // Passes the button's center point to the search screen.
        binding.appBar.btnSearch.setOnClickListener { view ->
            mainActivity?.onSearchSelected(view.x + view.width / 2, view.y + view.height / 2)
        }
        binding.appBar.btnFavorite.setSingleClickListener {
            mainActivity?.openFavorite()
        }
        binding.categorySerien?.setOnClickListener { toggleFilter(Filter.Category.SERIEN) }
        binding.categorySpielfilm?.setOnClickListener { toggleFilter(Filter.Category.SPIELFILM) }
        binding.categoryUnterhaltung?.setOnClickListener { toggleFilter(Filter.Category.UNTERHALTUNG) }
        binding.categoryReportage?.setOnClickListener { toggleFilter(Filter.Category.REPORTAGE) }
        binding.categorySport?.setOnClickListener { toggleFilter(Filter.Category.SPORT) }
        binding.categoryKinder?.setOnClickListener { toggleFilter(Filter.Category.KINDER) }
        binding.toolbar?.btnFilter?.setOnClickListener { createFilterDialog() }
        binding.btnTimePicker?.setOnClickListener { createDatePicker() }

        setupDateDropDown()

        // Swallows every touch, so the time bar moves only when the code scrolls it.
        binding.timeBarScroll.setOnTouchListener { _, _ -> true }
    }

    /**
     * The restore lambda runs when the picker is dismissed. Example: lastDropDownPos is lastIndex
     * and currentDayOffset is 3, so the spinner text becomes getEPGTime(getDateAt(3)). Offsets 0
     * and 1 reuse the spinner's own labels instead.
     */
    private fun createDatePicker() {

        // restores the spinner state when the picker is dismissed
        val restoreDropDown: () -> Unit = {
            if (lastDropDownPos == dropDownItems.lastIndex)
            {
                if (currentDayOffset != 0 && currentDayOffset != 1){
                    (binding.toolbar?.dateSpinner?.getChildAt(0) as? TextView)?.text=
                        TimeUtils.getEPGTime(TimeUtils.getDateAt(currentDayOffset))
                } else{
                    (binding.toolbar?.dateSpinner?.getChildAt(0) as? TextView)?.text=
                        dropDownItems[currentDayOffset]
                }
            } else {
                binding.toolbar?.dateSpinner?.setSelection(lastDropDownPos)
            }
        }


        // Opens at the last confirmed time, not the time shown in the grid.
        val dialog = PickerDialog.newInstance(lastSelectedDate , restoreDropDown)

        dialog.setListener( object : IDialogListener {
            override fun onTimeSet(selectedDate: Date, dateOffsetFromNow: Int, time: Int) {
                lastSelectedDate = selectedDate
                currentDayOffset = dateOffsetFromNow
                // Example with lastIndex 4: offset 2 selects item 2, and offset 6 clamps to 4. The
                // spinner text is then written directly, because selecting the last item would
                // open the picker again.
                lastDropDownPos = if (dateOffsetFromNow < dropDownItems.lastIndex) {
                    dateOffsetFromNow
                } else { dropDownItems.lastIndex }

                if (lastDropDownPos == dropDownItems.lastIndex){
                    (binding.toolbar?.dateSpinner?.getChildAt(0) as? TextView)?.text=
                        TimeUtils.getEPGTime(selectedDate)
                } else {
                    binding.toolbar?.dateSpinner?.setSelection(lastDropDownPos)
                }


                // The view centers on the chosen time, while selectedDate below is the day from
                // getDateAt(dateOffsetFromNow).
                scrollTo = {
                    scrollToDateCentered(selectedDate)
                }

                EPGUtils.selectedDate = TimeUtils.getDateAt(dateOffsetFromNow)
                binding.timeLine.visibility = View.GONE
                presenter.loadBroadcasts(EPGUtils.selectedDate)
                ga4Tracker.didSelectTime(hourAndMinute(selectedDate), "program")
            }
        })

        dialog.show(parentFragmentManager, "DatePickerDialog")
    }

    /**
     * Formats in the EPG zone, not the device zone, so a pick at 20:15 EPG time is tracked as
     * "20:15".
     */
    private fun hourAndMinute(date: Date):String {
        return timeOnlyFormat.format(date.toInstant().atZone(Now.epg.zone).toLocalDateTime().toLocalTime())
    }

    private val isNotLoading: Boolean
        get() = !isLoading

    private val isLoading : Boolean
        get() = progressDialog.isLoading

    private fun setLoading(loading:Boolean) {
       progressDialog.isLoading = loading
    }

    /**
     * The steps run in order: the time bar resets its scroll first, and the grid is filled last
     * because fillEPG2 posts scrollTo.
     */
    override fun showContent(programList: List<Pair<Int, List<Broadcast>>>) {
        setDateText()
        fillTimeBar()
        fillChannel(programList)
        fillEPG2(programList)
    }

    private fun setDateText() {
        binding.txtDate?.text = EPGUtils.selectedDate.let(TimeUtils::getEPGTime)
    }


    /**
     * The adapter and a new LinearLayoutManager are set on every load; the rows follow programList
     * order, and the channel ids are dropped here.
     */
    private fun fillEPG2(programList: List<Pair<Int, List<Broadcast>>>) {
        binding.containerProgram.apply {
            adapter = wrapperAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }


        wrapperAdapter.setData(programList.map { it.second }, channelSnapshot)
        // Posted so the scroll runs after the new rows have been laid out.
        binding.horizontalScroll.post { scrollTo() }
    }

    // one logo per channel known to the current snapshot
    private fun fillChannel(programList: List<Pair<Int, List<Broadcast>>>) {
        // Rebuilt on every load; tapping a logo opens that channel's overview for the shown day,
        // with the date taken in the EPG zone.
        binding.containerChannel.apply {
            val layoutInflater = LayoutInflater.from(context)

            removeAllViews()

            programList.forEach { (channelId, _) ->
                val channel = channelSnapshot.index[channelId.toLong()] ?: return@forEach

                val channelItem =
                    ItemChannelLogoBinding.inflate(layoutInflater, this, false)

                channel.logo.showIn(channelItem.channelImg)

                channelItem.root.setOnClickListener {
                    val date = EPGUtils.selectedDate.toInstant()
                        .atZone(Now.epg.zone)
                        .toLocalDate()
                    mainActivity?.showChannelOverview(channelId, date)
                }

                addView(channelItem.root)
            }
        }
    }

    /**
     * Builds 24 hourly labels starting at selectedDate; only the first label gets a start margin,
     * which lines the bar up past the channel column.
     */
    private fun fillTimeBar() {
        binding.timeBar.apply {

            val layoutInflater = LayoutInflater.from(context)
            removeAllViews()

            // scrollTo at beginning or end

            if (!EPGUtils.stackFromEnd) {
                binding.timeBarScroll.scrollTo(0, 0)
            } else {
                binding.timeBarScroll.isSmoothScrollingEnabled= false
                binding.timeBarScroll.fullScroll(View.FOCUS_RIGHT)
                binding.timeBarScroll.isSmoothScrollingEnabled=true
            }

            // show time from 00 - 24
            // initialize calendar with selected date
            val calendar = Calendar.getInstance()
            calendar.time = EPGUtils.selectedDate

            // Each pass advances the calendar by exactly one hour, so the time labels stay hourly;
            // only slot 18's date label is taken from the following hour.
            for (i in 0..23) {
                val itemContainer = FrameLayout(context)

                val programItemBinding =
                    ItemEpgTimeBinding.inflate(layoutInflater, itemContainer, true)

                if (i == 0) {
                    val timeBarItemLayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The channel column's size minus 3dp.
                    timeBarItemLayoutParams.marginStart = channelHeight - systemUtils.convertDpToPx(3)
                    itemContainer.layoutParams = timeBarItemLayoutParams
                }

                programItemBinding.epgTimeTxt.text = TimeUtils.airTimeFormat.format(calendar.time)

                // at slot 18 the hour is advanced before the date label is set
                if (i == 18) {
                    calendar.add(Calendar.HOUR, 1)
                }
                programItemBinding.epgDateTxt.text = TimeUtils.getEPGTime(calendar.time)

                // add one hour
                if (i != 18) {
                    calendar.add(Calendar.HOUR, 1)
                }

                binding.timeBar.addView(itemContainer)
            }
        }
    }

    /**
     * direction is added in days, so -1 and +1 step one day. A backward step is ignored while
     * selectedDate is before getDateAt(1).
     */
    private fun onOverScrolled(direction: Int) {

        if (isNotLoading) {
            // no scrolling back before today
            val today = TimeUtils.getDateAt(1)
            if (direction == -1 && EPGUtils.selectedDate.before(today)) return

            val calendar = Calendar.getInstance()
            calendar.time = EPGUtils.selectedDate
            calendar.add(Calendar.DAY_OF_YEAR, direction)

            // transfer calendar to date format
            EPGUtils.selectedDate = calendar.time

            // An empty action keeps the grid where the adapter leaves it after the load.
            scrollTo = {}
            presenter.loadBroadcasts(EPGUtils.selectedDate)

            // Example with lastIndex 4: offset 2 selects item 2, offset 3 selects item 3 and
            // overwrites its text with the date, and offset 5 stays on the picker entry and shows
            // the date text. lastDropDownPos is updated before setSelection, so the spinner
            // listener does not load again.
            currentDayOffset += direction
            println(currentDayOffset)

            println(currentDayOffset < dropDownItems.lastIndex)
            lastDropDownPos = if (currentDayOffset < dropDownItems.lastIndex) currentDayOffset else dropDownItems.lastIndex


            if (lastDropDownPos == dropDownItems.lastIndex){
                (binding.toolbar?.dateSpinner?.getChildAt(0) as? TextView)?.text=
                    TimeUtils.getEPGTime(TimeUtils.getDateAt(currentDayOffset))
            }
            else if (lastDropDownPos == dropDownItems.lastIndex-1){
                binding.toolbar?.dateSpinner?.setSelection(lastDropDownPos)
                (binding.toolbar?.dateSpinner?.getChildAt(0) as? TextView)?.text= TimeUtils.getEPGTime(TimeUtils.getDateAt(currentDayOffset))
            } else {
                binding.toolbar?.dateSpinner?.setSelection(lastDropDownPos)
            }
        }
    }



    /**
     * Offsets are absolute from startDate, so subtracting scrollX gives the distance still to
     * scroll. Example: hourWidth 200, target 2.5 h after startDate, scrollX 300 gives 500 - 300 =
     * 200.
     */
    internal fun smoothScrollToDate(toPos: Date) {
        val xFactor = getXFactor(toPos.time - startDate.time)
        wrapperAdapter.scrollToPos(xFactor - binding.timeBarScroll.scrollX)
    }

    /**
     * Subtracting half the screen width puts the target at the screen's center, and adding
     * channelHeight allows for the channel column.
     */
    internal fun smoothScrollToDateCentered(toPos: Date) {
        val centerX = systemUtils.getScreenWidth() / 2
        val xFactor = getXFactor(toPos.time - startDate.time)
        wrapperAdapter.scrollToPos(xFactor - centerX + channelHeight -
                binding.timeBarScroll.scrollX)
    }

    // jumps without smoothing and places the time line in the middle afterwards
    private fun scrollToDateCentered(toPos: Date) {

        val centerX = systemUtils.getScreenWidth() / 2
        val xFactor = getXFactor(toPos.time - startDate.time)

        val scrollHeight = channelHeight + if (systemUtils.isTablet()) systemUtils.convertDpToPx(20) else 0
        wrapperAdapter.scrollToPos(xFactor - centerX + scrollHeight -
                binding.timeBarScroll.scrollX, false)

        Handler(Looper.getMainLooper()).postDelayed({
            setTimeLinePosition(centerX - channelHeight)
        }, 100)
    }

    /**
     * Converts a time difference to a horizontal offset in pixels.
     * @param difference time difference in milliseconds
     * @return the offset, hourWidth pixels per hour
     */
    private fun getXFactor(difference: Long): Int {
        // The division by 60.0f makes the result a float, so fractions of an hour survive.
        // Example: 5,400,000 ms is 1.5 h, which with hourWidth 200 gives 300 px; negative
        // differences give negative offsets.
        val hours = difference / 1000 / 60 / 60.0f
        return (hourWidth * hours).toInt()
    }

    private fun setTimeLinePosition(x: Int) {
        binding.timeLine.x = x.toFloat()
    }

    /**
     * Tablets show the filter as a dialog, and phones add it to R.id.frame with slide animations
     * and a back stack entry; without a fragment manager nothing opens.
     */
    private fun createFilterDialog() {
        val supportFragmentManager = activity?.supportFragmentManager

        val dialog = FilterFragment(selectedFilter) { selected ->
            selectedFilter = selected
            toggleFilters()
        }

        if (supportFragmentManager != null)
            if (systemUtils.isTablet()) {
                dialog.show(supportFragmentManager, "dialog")

            } else {
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in,
                    0,
                    0,
                    R.anim.slide_out
                ).add(R.id.frame, dialog).addToBackStack(null).commit()
            }
    }

    /**
     * On tablets, each selected category passes through toggleFilter with inversed true. Because
     * the category is already in the set, contains(...) != true is false, so the else branch adds
     * it again (the set ignores duplicates) and only paints the chip as selected.
     */
    private fun toggleFilters() {
        if (systemUtils.isTablet())
            selectedFilter.categories?.forEach { category -> toggleFilter(category, true) }

        // Published before updateAppearance, because the adapter reads its styling from EPGUtils.
        EPGUtils.selectedFilter = selectedFilter
        wrapperAdapter.updateAppearance()

        if (!EPGUtils.isFilterActive()) {
            binding.badgeFilter?.visibility = View.GONE
            binding.horizontalScroll.background = ContextCompat.getDrawable(requireContext(), R.color.epg_filter_off)
        } else {
            binding.badgeFilter?.visibility = View.VISIBLE
            binding.horizontalScroll.background = ContextCompat.getDrawable(requireContext(), R.color.epg_filter_on)
            context?.let {
                ga4Tracker.didUpdateFilter(selectedFilter, it, "program")
            }
        }
    }


    /**
     * A plain tap removes a category that is present, in unselected style, or adds one that is
     * absent, in selected style; inversed swaps which branch a present category takes.
     */
    private fun toggleFilter(category: Filter.Category, inversed: Boolean = false) {
        selectedFilter.categories.let { categories ->
            if (categories.contains(category) != inversed) {
                selectedFilter = selectedFilter.copy(
                    categories = ImmutableSet.builder<Filter.Category>().addAll (
                        categories.asSequence().filter { it != category }.iterator()
                    ).build())
                categoryViews[category]!!.invoke()?.let {
                    it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_favorite_series)
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryBlue))
                }
            } else {
                selectedFilter = selectedFilter.copy(
                    categories = ImmutableSet.builder<Filter.Category>().addAll (categories).add(category).build()
                )
                categoryViews[category]!!.invoke()?.let {
                    it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_category_selected)
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }


        // Same publish-then-redraw order as in toggleFilters, followed by the badge, the
        // background and the tracking.
        EPGUtils.selectedFilter = selectedFilter
        wrapperAdapter.updateAppearance()

        if (!EPGUtils.isFilterActive()) {
            binding.badgeFilter?.visibility = View.GONE
            binding.horizontalScroll.background = ContextCompat.getDrawable(requireContext(), R.color.epg_filter_off)
        } else {
            binding.badgeFilter?.visibility = View.VISIBLE
            binding.horizontalScroll.background = ContextCompat.getDrawable(requireContext(), R.color.epg_filter_on)
            context?.let {
                ga4Tracker.didUpdateFilter(selectedFilter, it, "program")
            }
        }
    }


    /**
     * init toolbar date drop down
     */
    private fun setupDateDropDown() {
        // Filled from dropDownItems, whose last entry stands for the picker.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            dropDownItems
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.toolbar?.dateSpinner?.adapter = adapter

        binding.toolbar?.dateSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                // The picker entry starts no load itself; createDatePicker loads or restores the
                // spinner later.
                if (pos == dropDownItems.lastIndex){
                    createDatePicker()
                }

                else if (lastDropDownPos != pos) {
                    currentDayOffset = pos

                    if (pos != dropDownItems.lastIndex) {
                        val date = TimeUtils.getDateAt(pos)

                        // An empty action leaves the horizontal position unchanged after the new
                        // day loads.
                        scrollTo = { }
                        EPGUtils.selectedDate = date
                        presenter.loadBroadcasts(EPGUtils.selectedDate)
                        ga4Tracker.didSelectTime(hourAndMinute(date), "program")
                    }
                }
                // Recorded for every position except the picker entry, so dismissing the
                // picker can restore it.
                if (pos != dropDownItems.lastIndex) lastDropDownPos = pos
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
