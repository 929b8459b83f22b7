/*
 * Shows saved broadcasts in a vertical list and saved series in a paged carousel with a dot
 * indicator, both fed by a BookmarkViewModel shared across the activity. The presenter is attached
 * before the views are set up, and it is handed to both adapters. Each channel snapshot update is
 * pushed into both adapters and also kept here, so later list data is drawn against the latest
 * snapshot. Toolbar buttons switch the broadcast list into a delete mode and send the selected ids
 * to the presenter.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolio.tvmovie.databinding.FragmentBookmarkBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.utils.showAlarmPreferenceDialog
import com.cyrolio.utils.Option
import org.koin.android.ext.android.inject

class BookmarkFragment : BaseFragment(), BookmarkView {

    private lateinit var binding: FragmentBookmarkBinding

    private val bookmarksFactory: BookmarkViewModel.Factory by inject()
    /**
     * Scoped to the activity, so it outlives this fragment being popped and is shared with other
     * fragments of the same activity.
     */
    internal val bookmarks: BookmarkViewModel by activityViewModels { bookmarksFactory }

    private val presenter: BookmarkPresenter by inject()
    private val channelSnapshots: ChannelSnapshot.Provider by inject()
    private val bookmarkAdapter by lazy { BookmarkAdapter(presenter) }
    private val seriesAdapter by lazy { SeriesAdapter(presenter, systemUtils, ga4Tracker) }

    /**
     * Starts empty, so list data arriving before the first snapshot emission still renders.
     */
    private var mChannelSnapshot: ChannelSnapshot = ChannelSnapshot.empty

    private val trackingInfo = Option(ScreenTrackingInfo(gaName = "Favorites", ivwCategory = "TVMm_Favoriten"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookmarkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters are lazy and are first built just below, after the presenter is attached
        // to this view and lifecycle.
        presenter.attach(this, lifecycle)

        initSeriesAdapter()
        initRecyclerViewFavorite()

        // observe channel snapshots
        channelSnapshots.snapshot.observe(viewLifecycleOwner) {
            mChannelSnapshot = it
            seriesAdapter.channelSnapshot = it
            bookmarkAdapter.channelSnapshot = it
        }

        initToolBar()
        initTablet()
    }

    override fun onResume() {
        super.onResume()
        // The same view lifecycle owner survives pause and resume, so without this removal each
        // resume would stack another observer and run setData repeatedly. Re-observing also
        // replays the latest LiveData value, refreshing both lists on return.
        bookmarks.broadcasts.removeObservers(viewLifecycleOwner)
        bookmarks.series.removeObservers(viewLifecycleOwner)

        bookmarks.broadcasts.observe(viewLifecycleOwner) { data ->
            bookmarkAdapter.setData(data, mChannelSnapshot)
        }

        bookmarks.series.observe(viewLifecycleOwner) { data ->
            setSeriesListVisibility(data.size)
            seriesAdapter.setData(data, mChannelSnapshot)
        }

    }

    override fun getTrackingInfo(): Option<ScreenTrackingInfo> = trackingInfo

    /**
     * True only while resumed, from onResume until onPause.
     */
    override fun isViewVisible(): Boolean = lifecycle.currentState == Lifecycle.State.RESUMED

    private fun initSeriesAdapter() {
        binding.viewpagerSeries.adapter = seriesAdapter
        binding.dotsIndicator.setViewPager2(binding.viewpagerSeries)
    }

    private fun initRecyclerViewFavorite() {
        binding.recyclerFavorite.apply {
            // list is embedded in a scrolling parent, so it does not scroll itself
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }
            adapter = bookmarkAdapter
            // With no item animator, delete-mode toggles and new data redraw rows without
            // animations.
            itemAnimator = null
        }
    }

    private fun initToolBar() {
        binding.btnClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.btnDelete.setOnClickListener {
            // Entering delete mode swaps the delete and alarm buttons for the single confirm
            // button.
            binding.btnDelete.visibility = View.GONE
            binding.btnAlarm.visibility = View.GONE
            binding.btnDeleteConfirm.visibility = View.VISIBLE
            bookmarkAdapter.setDeleteMode(true)
        }

        binding.btnDeleteConfirm.setOnClickListener {
            binding.btnDelete.visibility = View.VISIBLE
            binding.btnAlarm.visibility = View.VISIBLE
            binding.btnDeleteConfirm.visibility = View.GONE

            bookmarkAdapter.setDeleteMode(false)

            // Selected ids go to the presenter in one call, even when the list is empty, then one
            // analytics event is sent per broadcast, with a null title sent as an empty string.
            bookmarkAdapter.getDeleteList().let { list ->
                presenter.deleteMultipleFavorites(list.map { broadcast -> broadcast.id })

                list.forEach { broadcast ->
                    ga4Tracker.didRemoveBroadcastFromFavorites(broadcast.title ?: "")
                }
            }
        }

        binding.btnAlarm.setOnClickListener {
            settings.showAlarmPreferenceDialog(requireContext()) {
                // Runs after the alarm preference dialog's callback; the Rx chain does nothing
                // until subscribed here.
                bookmarks.refreshNotifications().subscribe()
            }
        }
    }

    private fun initTablet() {
        if (systemUtils.isTablet()) {
            // For example, a portrait width of 1200 px with 80 dp converting to 160 px gives a
            // width of 1040 px for both the header and the divider.
            val width = systemUtils.getTabletPortraitWidth() - systemUtils.convertDpToPx(80)
            binding.textSavedSeries.layoutParams.width = width
            binding.textSavedSeries.requestLayout()
            binding.divider.layoutParams.width = width
            binding.divider.requestLayout()
        }
    }

    override fun setSeriesListVisibility(size: Int) {
        // A size of 0 hides the header, the carousel and the divider together, and any other size
        // shows all three.
        val visible = size != 0
        binding.textSavedSeries.visibility = if (visible) View.VISIBLE else View.GONE
        binding.viewpagerSeries.visibility = if (visible) View.VISIBLE else View.GONE
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun activity(): Activity = activity as Activity
}
