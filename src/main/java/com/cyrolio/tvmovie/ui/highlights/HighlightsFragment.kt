/*
 * Shows a scrollable list of highlight categories for one date, with a date header, toolbar
 * shortcuts and a background that moves with the list. The view model supplies the selected date
 * and the result events. The fragment keeps the latest date and channel snapshot in fields, so the
 * date picker and the adapter can read them later. Channel snapshots from the injected provider
 * reach the adapter as soon as they arrive. Result events pass through a counter check, so an
 * error that has already been shown is not shown again when the event is delivered a second time.
 */
package com.cyrolio.tvmovie.ui.highlights

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.tvmovie.data.Categories
import com.cyrolio.tvmovie.databinding.FragmentHighlightsBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.views.LocalDatePickerDialog
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableList
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.format.DateTimeFormatter
import java.util.Locale

class HighlightsFragment : BaseFragment() {
    private lateinit var binding: FragmentHighlightsBinding
    private val highlightsViewModel: HighlightsViewModel by viewModel()
    private val channelsProvider: ChannelSnapshot.Provider by inject()

    private lateinit var mAdapter: HighlightsAdapter

    /**
     * Counter of the last error event shown. It starts at Long.MIN_VALUE so that the first event
     * passes the check whatever its counter is.
     */
    private var mLastCounter = Long.MIN_VALUE
    /**
     * Serves as the date the picker opens on. It holds today until the view model's date observer
     * replaces it.
     */
    private var mDate = Now.epg.today()
    private var mChannels = ChannelSnapshot.empty

    override fun getTrackingInfo(): Option<ScreenTrackingInfo> =
            Option(ScreenTrackingInfo("Broadcasts_Highlights", "TVMm_Sendungen_Highlights"))

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = FragmentHighlightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = HighlightsAdapter()
        channelsProvider.snapshot.observe(viewLifecycleOwner) {
            mChannels = it
            mAdapter.channelSnapshot = it
        }

        binding.highlightsContainer.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The background moves up by exactly the list's total scroll offset, so a
                    // scroll of 120 px shifts it 120 px.
                    val loc = recyclerView.computeVerticalScrollOffset()
                    // Apply parallax
                    binding.backgroundBlue.translationY = -loc.toFloat()
                }
            })
        }

        initToolbar()

        highlightsViewModel.date.observe(viewLifecycleOwner) {
            mDate = it
            binding.txtDate.text = dateFormat.format(it)
        }

        highlightsViewModel.results.observe(viewLifecycleOwner) { event ->
            if (event.counter > mLastCounter) {
                if (event is HighlightsViewModel.Result.Ok) {
                    showContent(event.categories)
                } else if (event is HighlightsViewModel.Result.Error) {
                    mLastCounter = event.counter
                    // The context can be null when the fragment is detached, and then the toast is
                    // skipped.
                    context?.let { context -> context.toast(MessageUtils.getErrorMessage(event.cause)) }
                }
            }
        }
    }

    override fun onPageSelected() {
        getMainActivity()?.fab?.hide()
    }

    private fun initToolbar() {

        binding.logoImageView.setOnClickListener {
            binding.highlightsContainer.smoothScrollToPosition(0)
        }

        binding.btnFavorite.setOnClickListener {
            getMainActivity()?.openFavorite()
        }
        binding.btnSearch.setOnClickListener { v ->
            getMainActivity()?.onSearchSelected(
                    v.x + v.width / 2, v.y + v.height / 2)
        }

        binding.txtDate.setSingleClickListener {
            // Opens the picker on the stored date and hands a picked date to select on the main
            // thread.
            with(LocalDatePickerDialog) { showLocalDatePicker(mDate) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(highlightsViewModel::select)
                    .subscribe()
        }
    }

    private fun showContent(data: Categories) {

        // Null and empty category lists are both shown as an empty list with a notice, so old rows
        // do not stay on screen.
        if (data.categories.isNullOrEmpty()) {
            mAdapter.setData(ImmutableList.of(), mChannels)
            Toast.makeText(context, "Keine Highlights verfügbar.", Toast.LENGTH_LONG).show()
        } else {
            mAdapter.setData(data.categories, mChannels)
        }
    }

    companion object {

        /**
         * Formats the date as a short weekday, a two-digit day and the full month name, in German.
         */
        private val dateFormat: DateTimeFormatter = DateTimeFormatter
                .ofPattern("E, dd. MMMM")
                .withLocale(Locale.GERMANY)
    }
}
