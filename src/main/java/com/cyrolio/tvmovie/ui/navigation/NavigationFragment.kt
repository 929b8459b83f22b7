/*
 * Hosts a bottom navigation bar and switches a fixed set of child fragments inside one container,
 * using a tablet or a phone set of destinations. A tap passes through the listener, which rejects
 * ids found in neither set, then to onNavigationItemSelected: it resets the status bar, shows the
 * chosen child and hides the others, and then either collects consent or launches an in-app review
 * that was already prepared. The start page setting drives the first selection, and combined
 * settings LiveData decide when the review flow is requested. The view binding exists only between
 * onCreateView and onDestroyView, so the public entry points check mBinding before using it.
 */
package com.cyrolio.tvmovie.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.databinding.FragmentNavigationBinding
import com.cyrolio.tvmovie.extensions.setDefaultStatusBar
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.highlights.HighlightsFragment
import com.cyrolio.tvmovie.ui.home.HomeFragment
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.news.NewsScreenFragment
import com.cyrolio.tvmovie.ui.overview.OverviewFragment
import com.cyrolio.tvmovie.ui.program.ProgramFragment
import com.cyrolio.tvmovie.ui.settings.SettingsFragment
import com.cyrolio.tvmovie.utils.fireAndForgetOnIo
import com.cyrolio.tvmovie.utils.noteRatingShown
import com.cyrolio.utils.livedata.combine
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.Duration
import java.util.Date

class NavigationFragment : BaseFragment() {
    private var mBinding: FragmentNavigationBinding? = null

    /**
     * Throws IllegalStateException if read outside the view lifecycle, that is, before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(mBinding)

    private var startPage: Int = 0
    private var didInitialNavigation: Boolean = false
    /**
     * Lets a selection of the item already selected still load its fragment; it is true only
     * around the first setStartPos call.
     */
    private var forceItemSelected: Boolean = false
    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    /**
     * Stays true while the review is advised; ratingDone limits the launch to one per advised
     * period.
     */
    private var ratingRequested = false
    private var ratingDone = false
    /**
     * Set once and never reset, so the review manager is requested at most once per fragment
     * instance.
     */
    private var ratingFlowPrepared = false
    /**
     * Non-null only during the synchronous selection inside openOverview, where it is handed to
     * onPageSelected.
     */
    private var overviewDate: Date? = null

    private fun onNavigationItemSelected(item: MenuItem) {
        // The listener runs before the bar changes its selection, so equal ids mean the current
        // item was chosen again and nothing reloads.
        if (binding.navigation.selectedItemId != item.itemId || forceItemSelected) {
            val activity = activity as MainActivity
            activity.setDefaultStatusBar()
            loadFragment(item.itemId)
            // Consent takes precedence, so no review starts on a selection while consent is
            // missing.
            if (activity.isConsentMissing()) {
                activity.collectConsent()
            } else if (ratingRequested && !ratingDone) {
                // reviewInfo stays null until the asynchronous request succeeds; until then the
                // launch waits for a later selection.
                reviewInfo?.let { info ->
                    ratingDone = true
                    manager?.launchReviewFlow(activity, info)
                    settings.noteRatingShown().fireAndForgetOnIo()
                }
            }
        }
    }

    private fun loadFragment(itemId: Int) {
        // The id must be a key of the map for the current screen size, otherwise !! throws.
        val fragment = fragmentMap[itemId]!!

        val transaction = childFragmentManager.beginTransaction()

        // Children are added once and then only shown or hidden, so each one keeps its state
        // across tab switches.
        if (!fragment.isAdded) {
            transaction.add(R.id.nav_container, fragment)
        }

        fragmentMap.forEach {
            val iFrag = it.value
            if (it.key == itemId) {
                transaction.show(iFrag)
            } else if (iFrag.isVisible) {
                transaction.hide(iFrag)
            }
        }
        // commit only schedules the transaction, so the appearance tracking and onPageSelected
        // below run before the fragments are actually shown.
        transaction.commit()
        if (fragment is Screen) {
            fragment.trackAppearance()
        }

        if (fragment is IOnFragmentPageSelected) {
            fragment.onPageSelected(overviewDate)
        }
    }

    /**
     * One instance per screen, shared by both maps, so switching between maps reuses the same
     * fragment objects.
     */
    private val homeFragment = HomeFragment()
    private val overViewFragment = OverviewFragment()
    private val programFragment = ProgramFragment()
    private val newsFragment = NewsScreenFragment()
    private val settingsFragment = SettingsFragment()
    private val highlightsFragment = HighlightsFragment()

    private val smallScreenFragments: Map<Int, BaseFragment> by lazy {
        mapOf(
            R.id.navigation_home to homeFragment,
            R.id.navigation_news to newsFragment,
            R.id.navigation_overview to overViewFragment,
            R.id.navigation_program to programFragment,
            R.id.navigation_settings to settingsFragment,
        )
    }

    private val wideScreenFragments: Map<Int, BaseFragment> by lazy {
        mapOf(
            R.id.navigation_home to homeFragment,
            R.id.navigation_overview to overViewFragment,
            R.id.navigation_program to programFragment,
            R.id.navigation_highlights to highlightsFragment,
            R.id.navigation_settings to settingsFragment,
        )
    }

    /**
     * Returns the map of fragments depending on the current screen size.
     *
     * Uses the screen size to determine if it is a wide screen or not.
     */
    private val fragmentMap: Map<Int, Fragment>
        get() = if (systemUtils.isTablet()) {
            wideScreenFragments
        } else {
            smallScreenFragments
        }

    /**
     * Returns a set to check if the select item is known
     */
    private val knownItemIds: Set<Int> by lazy {
        (smallScreenFragments.keys.union(wideScreenFragments.keys)).toSet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, windowInsets ->
            // Consume left, top and right system bar insets and pass the rest to children
            val insets = WindowInsetsCompat(windowInsets).getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // Stores the top system bar inset on every insets dispatch, so the stored value
            // follows changes such as rotation.
            MainActivity.setStatusBarHeight(insets.top)
            ViewCompat.onApplyWindowInsets(v, windowInsets.inset(
                insets.left,
                insets.top,
                insets.right,
                0
            ))
            windowInsets
        }

        // remove tintings from our selector icons
        binding.navigation.itemIconTintList = null

        binding.navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener)
        binding.navigation.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED

        settings.START_PAGE_POSITION.observe(viewLifecycleOwner) { pos ->
            startPage = pos!!
            // Only the first emission navigates; later values only update startPage for
            // navigateToStartPos, and the flag survives onDestroyView.
            if (!didInitialNavigation) {
                didInitialNavigation = true;
                // Forces the load even if the bar already shows the start item, so the first child
                // is always added and shown.
                forceItemSelected = true
                setStartPos()
                forceItemSelected = false
            }
        }
        isRatingDialogAdvised.observe(viewLifecycleOwner) { isAdvised ->
            if (!isAdvised) {
                // Resetting both flags allows a new launch the next time the advice becomes true;
                // manager and reviewInfo are kept.
                ratingRequested = false
                ratingDone = false
            } else {
                ratingRequested = true
                setupReviewFlow()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentNavigationBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Returns true only if it moved the selection to the start page; it returns false with no
     * view, with no resolvable selected item, or when already there. It compares the menu item's
     * order to startPage, e.g. startPage 1 while an item with order 0 is selected selects the
     * overview and returns true.
     */
    fun navigateToStartPos(): Boolean {
        if (mBinding == null || getCurrentNavPosition() == null) {
            return false
        }
        val currentNavPosition = getCurrentNavPosition()
        if (currentNavPosition != null && currentNavPosition == startPage) {
            return false
        }
        setStartPos()
        return true
    }

    private fun getCurrentNavPosition(): Int? {
        return mBinding?.let { binding ->
            val selectedItemId = binding.navigation.selectedItemId
            binding.navigation.menu.findItem(selectedItemId)?.order
        }
    }

    /**
     * Set the starting position of the bottom navigation
     */
    private fun setStartPos() {
        mBinding?. let { binding ->
            binding.navigation.selectedItemId = when (startPage) {
                1 -> R.id.navigation_overview
                2 -> R.id.navigation_program
                else -> R.id.navigation_home
            }
        }
    }

    private val mOnNavigationItemSelectedListener by lazy {
        NavigationBarView.OnItemSelectedListener { item ->
            if (item.itemId in knownItemIds) {
                onNavigationItemSelected(item)
                true
            } else {
                // Returning false leaves the bar's selection unchanged.
                false
            }
        }
    }

    fun openOverview(date: Date? = null) {
        mBinding?.let { binding ->
            overviewDate = date
            // Setting selectedItemId calls the listener synchronously; the finally block clears
            // the date so later selections pass null.
            try {
                binding.navigation.selectedItemId = R.id.navigation_overview
            } finally {
                overviewDate = null
            }
        }
    }

    companion object {
        /**
         * Stored in milliseconds so they can be added directly to the epoch-millisecond
         * timestamps.
         */
        private val firstRatingDialogDelay = Duration.ofDays(5).toMillis()
        private val nextRatingDialogDelay = Duration.ofDays(10).toMillis()
        private val minAppStartsBetweenRatings = 5
    }

    /**
     * The review is due 10 days after the last one was shown, or, if none was shown, 5 days after
     * the app update; with both timestamps at 0 or below, the due time is Long.MAX_VALUE, so it
     * never becomes due. For example, an update at time T with no rating shown allows a review
     * from T plus 5 days, and only once the open counter reaches 5. distinctUntilChanged forwards
     * only changes of the combined result.
     */
    private val isRatingDialogAdvised = combine(
        combine(
            combine(
                settings.RATING_SHOWN_TIMESTAMP,
                settings.APP_UPDATE_TIMESTAMP
            ) { shownTs, updateTs ->
                if (shownTs > 0) {
                    shownTs + nextRatingDialogDelay
                } else if (updateTs <= 0) {
                    Long.MAX_VALUE
                } else {
                    updateTs + firstRatingDialogDelay
                }
            },
            Now.instant.map { it.toEpochMilli() }) { delayTs, nowTs ->
            delayTs <= nowTs
        },
        settings.APP_OPEN_COUNTER.map { count -> count >= minAppStartsBetweenRatings }) { tsAllowed, minCountOk ->
        tsAllowed && minCountOk
    }.distinctUntilChanged()

    private fun setupReviewFlow() {
        if (ratingFlowPrepared) {
            return
        }
        ratingFlowPrepared = true
        val context = context ?: return
        val manager = ReviewManagerFactory.create(context)
        this.manager = manager
        // Runs asynchronously; a failed request leaves reviewInfo null, so no review is launched.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewInfo = request.result
            }
        }
    }
}
