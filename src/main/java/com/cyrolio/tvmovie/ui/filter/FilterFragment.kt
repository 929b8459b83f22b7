/*
 * Shows a dialog for editing a Filter and passes the result to onEnd when Save is pressed. The
 * working copy lives in mFilter, and every control replaces it through modify. The duration slider
 * and the Live, Neu and Tipp buttons update it at once, while category choices stay in
 * FilterAdapter until Save copies them in. The slider spans 0 to 125.
 */
package com.cyrolio.tvmovie.ui.filter

import android.animation.LayoutTransition
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentFilterBinding
import com.cyrolio.tvmovie.extensions.setStatusBarColor
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.SystemUtils
import com.google.common.collect.ImmutableSet
import org.koin.android.ext.android.inject

// 125 stands for UNLIMITED
private fun Filter.MaxDuration.toInt() = when(this) {
    // A stored Value above 125 is clipped, so Value(200) becomes 125 and reads back from the
    // slider as UNLIMITED.
    Filter.MaxDuration.UNLIMITED -> 125
    is Filter.MaxDuration.Value -> duration.coerceAtMost(125)
}
/**
 * Converts a slider reading back into a maximum: 90 gives Value(90), 125 or more gives UNLIMITED,
 * and negative numbers become Value(0).
 */
private fun makeMaxDuration(value:Int) = if (value < 125) Filter.MaxDuration.Value(value.coerceAtLeast(0)) else Filter.MaxDuration.UNLIMITED

@Suppress("SpellCheckingInspection")
class FilterFragment(
    initfilter: Filter,
    private val onEnd: (filter: Filter) -> Unit,
) : DialogFragment() {

    private lateinit var categoriesAdapter: FilterAdapter

    private var mFilter = initfilter
    val filter: Filter
        get() = mFilter

    /**
     * Applies fn to the current working filter, stores the result and returns it, so the filter
     * getter reflects every edit immediately.
     */
    private fun modify(fn: (Filter) -> Filter): Filter {
        mFilter = fn(mFilter)
        return mFilter
    }

    private lateinit var binding: FragmentFilterBinding
    private val systemUtils: SystemUtils by inject()

    override fun onStart() {
        super.onStart()
        // Sizes the dialog window to three fifths of the screen width and four fifths of its
        // height, for example 600 by 1600 pixels on a 1000 by 2000 screen.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 3) / 5, (resources.displayMetrics.heightPixels * 4) / 5)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Removing the title must be requested here, before the dialog's content view is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCategories()
        initToolbar()
        // initRecyclerViews must run before initViews, because the header checkbox listener there
        // uses the lateinit categoriesAdapter.
        initRecyclerViews()
        initViews()
    }

    private var categories: List<String> = mutableListOf()
    private fun initCategories() {
        categories = mutableListOf(
            Filter.Category.SERIEN.displayName(requireContext()),
            Filter.Category.SPIELFILM.displayName(requireContext()),
            Filter.Category.UNTERHALTUNG.displayName(requireContext()),
            Filter.Category.REPORTAGE.displayName(requireContext()),
            Filter.Category.SPORT.displayName(requireContext()),
            Filter.Category.KINDER.displayName(requireContext())
        )
    }

    private fun initToolbar() {
        if (!systemUtils.isTablet())
            (activity as MainActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.paleGrey))

        binding.toolbarFilter.setNavigationOnClickListener {
            // On tablets the dialog dismisses itself; on other devices closing goes through the
            // activity's back handling.
            if (systemUtils.isTablet())
                dismiss()
            else
                activity?.onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            // Categories enter the filter only here; slider and flag changes were already applied
            // when they happened.
            modify {
                it.copy(categories = categoriesAdapter.value)
            }

            if (systemUtils.isTablet())
                dismiss()
            else
                activity?.onBackPressed()

            // onEnd runs after closing and receives the filter that now includes the adapter's
            // categories.
            onEnd(filter)
        }
    }

    private fun initRecyclerViews() {
        categoriesAdapter = FilterAdapter(
            resources.displayMetrics.density.toInt(),
        ) {
            // Keeps the header checkbox in line with the selection: it is ticked when all rows are
            // checked, and the indeterminate box shows when some but not all are. For example, 3
            // of 6 leaves the header unticked with the indeterminate box visible.
            val counter = categoriesAdapter.value.size
            binding.checkboxCategoriesFilter.isChecked = counter == categoriesAdapter.itemCount
            binding.checkboxCategoriesFilterIndeterminate.visibility = if (
                counter > 0 && counter < categoriesAdapter.itemCount
            ) View.VISIBLE else View.GONE
        }

        categoriesAdapter.value = filter.categories ?: ImmutableSet.of()
        // Setting value does not call onCheck, so it is called once here to bring the header in
        // line with the initial categories.
        categoriesAdapter.onCheck()

        binding.rvCategoriesFilter.layoutManager = LinearLayoutManager(context)
        binding.rvCategoriesFilter.adapter = categoriesAdapter
    }

    // Limits the value to the range 0..125.
    private fun Int.clampToDisplayableRange(): Int =
        this.coerceIn(0, 125)
    private fun initViews() {
        binding.containerFilter.layoutTransition =
            LayoutTransition().apply { disableTransitionType(LayoutTransition.DISAPPEARING) }

        binding.btnCategoriesFilter.setOnClickListener {
            binding.rvCategoriesFilter.visibility =
                if (binding.rvCategoriesFilter.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            // The arrow's rotation follows the list: 0 degrees while it is shown, 180 while it is
            // hidden.
            binding.ivCategoriesFilter.animate()
                .rotation(if (binding.rvCategoriesFilter.visibility == View.VISIBLE) 0.0f else 180.0f)
                .start()
        }

        binding.checkboxCategoriesFilterIndeterminate.setButtonDrawable(R.drawable.ic_check_box_indeterminate)

        binding.checkboxCategoriesFilter.setOnClickListener {
            // Ticking the header selects every category and unticking clears them all, so no
            // partial state remains and the indeterminate box is hidden.
            categoriesAdapter.value = if (
                binding.checkboxCategoriesFilter.isChecked
            ) Filter.Category.all else ImmutableSet.of()

            categoriesAdapter.notifyDataSetChanged()
            binding.checkboxCategoriesFilterIndeterminate.visibility = View.GONE
        }

        // The minimum is clamped to 0..125 and the maximum is converted with toInt, so both thumbs
        // start inside the slider's range.
        binding.sliderFilter.setValues(filter.minDuration.clampToDisplayableRange().toFloat(), filter.maxDuration.toInt().toFloat())
        setDurationText(filter.minDuration, filter.maxDuration.toInt())
        binding.sliderFilter.addOnChangeListener { slider, _, _ ->
            modify {
                // Both thumbs are read on each change and written into the working filter
                // together.
                it.copy(minDuration = slider.values[0].toInt(), maxDuration = makeMaxDuration(slider.values[1].toInt()))
            }
            setDurationText(filter.minDuration, filter.maxDuration.toInt())
        }

        binding.btnLiveFilter.setBackgroundResource(if (filter.liveOnly) R.drawable.ic_label_overview_live_pressed else R.drawable.ic_label_overview_live)
        binding.btnNewFilter.setBackgroundResource(if (filter.newOnly) R.drawable.ic_label_overview_neu_pressed else R.drawable.ic_label_overview_neu)
        binding.btnRecommendationFilter.setBackgroundResource(if (filter.recommendedOnly) R.drawable.ic_label_overview_tipp_pressed else R.drawable.ic_label_overview_tipp)

        // Each tag button flips its flag in the working filter, then redraws its pressed or normal
        // background from the new value.
        binding.btnLiveFilter.setOnClickListener {
            modify { it.copy(liveOnly = !it.liveOnly) }
            it.setBackgroundResource(if (filter.liveOnly) R.drawable.ic_label_overview_live_pressed else R.drawable.ic_label_overview_live)
        }

        binding.btnNewFilter.setOnClickListener {
            modify { it.copy(newOnly = !it.newOnly) }
            it.setBackgroundResource(if (filter.newOnly) R.drawable.ic_label_overview_neu_pressed else R.drawable.ic_label_overview_neu)
        }

        binding.btnRecommendationFilter.setOnClickListener {
            modify { it.copy(recommendedOnly = !it.recommendedOnly) }
            it.setBackgroundResource(if (filter.recommendedOnly) R.drawable.ic_label_overview_tipp_pressed else R.drawable.ic_label_overview_tipp)
        }
    }

    private fun setDurationText(start: Int, end: Int) {
        // When either value is 125 or more, its label shows the end-value string instead of a
        // number.
        if (start >= 125) {
            binding.tvStartRangeFilter.text = getString(R.string.range_filter_end_value)
        } else
            binding.tvStartRangeFilter.text = start.toString()

        if (end >= 125) {
            binding.tvEndRangeFilter.text = getString(R.string.range_filter_end_value)
        } else
            binding.tvEndRangeFilter.text = end.toString()
    }
}
