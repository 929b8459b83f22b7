/*
 * Shows a search screen that opens and closes with a circular reveal centred on the "cx"/"cy"
 * arguments, lists query suggestions while the search field has focus, and pages through results.
 * A query or scope choice goes through submitSearch to searchViewModel.search. The view model's
 * result LiveData then emits a Result, and its observer resets paging and calls fetchNextPage.
 * That method loads the first page with Result.fetch() and later pages with Page.next(), appending
 * each to SearchResultAdapter. mDisposable is shared by all of these as the handle of the one page
 * request allowed at a time, and it is cleared whenever a new search or result replaces it.
 * Channel snapshots, bookmark ids and the ad screen are kept in fields and pushed into the
 * adapter, so they survive the adapter being created later.
 */
package com.cyrolio.tvmovie.ui.search

import android.animation.Animator
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolio.advertising.AdManager
import com.cyrolio.advertising.AdPlacement
import com.cyrolio.advertising.AdSlotKey
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.SEARCH_AD_UNIT
import com.cyrolio.tvmovie.databinding.FragmentSearchBinding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.extensions.FragmentOnBackPressedListener
import com.cyrolio.tvmovie.extensions.setDefaultStatusBar
import com.cyrolio.tvmovie.extensions.toast
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.bookmark.BookmarkViewModel
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.views.SearchScope
import com.cyrolio.tvmovie.ui.views.SelectSearchScopeDialog
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the back-press handler, so the host can play the closing animation before it
 * removes the screen.
 */
class SearchFragment : BaseFragment(), FragmentOnBackPressedListener {

    override fun getTrackingInfo() = Option(
        ScreenTrackingInfo(
            gaName = "Search",
            ivwCategory = "TVMm_Suche",
            adZone = SEARCH_AD_UNIT
        )
    )

    /**
     * Four ad slots of SEARCH_AD_UNIT at indices 1, 2, 3 and 10, the last two both MIDDLE; handed
     * unchanged to the result adapter in initRecyclerView.
     */
    private val adChoices: List<AdSlotKey> = ImmutableList.of(
        AdSlotKey.index(
            SEARCH_AD_UNIT,
            1,
            AdPlacement.TOP
        ),
        AdSlotKey.index(
            SEARCH_AD_UNIT,
            2,
            AdPlacement.FIRST_MIDDLE
        ),
        AdSlotKey.index(
            SEARCH_AD_UNIT,
            3,
            AdPlacement.MIDDLE
        ),
        AdSlotKey.index(
            SEARCH_AD_UNIT,
            10,
            AdPlacement.MIDDLE
        )
    )

    private val bookmarksFactory by inject<BookmarkViewModel.Factory>()
    /**
     * Scoped to the activity, so the bookmark state is the same instance other screens of that
     * activity see; built with the injected factory.
     */
    private val bookmarks by activityViewModels<BookmarkViewModel> { bookmarksFactory }
    private val channelSnapshotProvider by inject<ChannelSnapshot.Provider>()
    private val searchViewModel by viewModel<SearchViewModel>()

    /**
     * Row callbacks are bound to this fragment's methods once, when the fragment instance is
     * created.
     */
    private val suggestionAdapter = SearchSuggestionAdapter().apply {
        onDelete = ::onSuggestionDeleted
        onSelect = ::onSuggestionSelected
    }
    /**
     * Created once per fragment instance and reused when the view is recreated, so loaded results
     * survive view recreation.
     */
    private var mAdapter: SearchResultAdapter? = null
    /**
     * Last result taken from the view model; compared by equality to tell a new search from a
     * re-delivered one.
     */
    private var mCurrentResult: SearchViewModel.Result? = null
    /**
     * Null means no page of the current result has arrived yet, which makes fetchNextPage call
     * fetch() rather than next().
     */
    private var mCurrentPage: SearchViewModel.Page? = null
    /**
     * Non-null while a page request is running; fetchNextPage starts nothing while it is set.
     */
    private var mDisposable: Disposable? = null
    private var mAdScreen: AdManager.Screen? = null
    /**
     * Updated from each new result; a submitted query equal to it is ignored.
     */
    private var mCurrentQuery: String = ""
    private var mCurrentScope: SearchScope = SearchScope.SELECTED_CHANNELS
    /**
     * Set when a suggestion is picked and cleared on the next submit, so only that submit is
     * tracked as a recent-query search.
     */
    private var mLastSelectedSuggestion: String = ""
    /**
     * Ensures the keyboard toggle in the suggestions observer runs only on the first emission.
     */
    private var mSuggestionsInitiallyLoaded = false
    private var mChannels = ChannelSnapshot.empty
    private var mBookmarkIds: Set<String> = ImmutableSet.of()
    /**
     * Built on first use by showProgress, with the fragment's context.
     */
    private val dialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_loading)
        }
    }

    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs once, after the first layout, because the reveal needs measured sizes; the listener
        // removes itself at once.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)

                // get the center for the clipping circle
                val cx = arguments?.getInt("cx") ?: 0
                // Without arguments both default to 0, the top-left corner.
                val cy = arguments?.getInt("cy") ?: 0

                // get the final radius for the clipping circle
                val finalRadius = max(view.measuredWidth, view.measuredHeight) / 2 + max((view.measuredWidth - cx), (view.measuredHeight - cy))

                // Radius is half the larger side plus the larger distance to the far edges.
                // Example with 1080x1920, cx 900, cy 100: 1920/2 = 960, max(180, 1820) = 1820,
                // radius 2780.
                ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius.toFloat()).apply {
                    duration = 500
                    start()
                }
            }
        })
        super.onViewCreated(view, savedInstanceState)

        initToolBar()
        initTablet()
        initRecyclerView()

        updateFilterBadge()

        // Values are stored even when no adapter exists yet, so initRecyclerView can hand them
        // over later.
        channelSnapshotProvider.snapshot.observe(viewLifecycleOwner) { snapshot ->
            mChannels = snapshot
            mAdapter?.channels = snapshot
        }
        bookmarks.broadcastIds.observe(viewLifecycleOwner) { ids ->
            mBookmarkIds = ImmutableSet.copyOf(ids)
            mAdapter?.bookmarkIds = mBookmarkIds
        }

        binding.suggestionRecycler.apply {
            adapter = suggestionAdapter
            layoutManager = LinearLayoutManager(context)
        }
        searchViewModel.isBusy().observe(viewLifecycleOwner, Observer { isBusy ->
            showProgress(isBusy)
        })
        // LiveData gives a new observer its latest value, so after view recreation the same result
        // comes again; the equality check keeps that from wiping the loaded pages.
        searchViewModel.result.observe(viewLifecycleOwner, Observer { result ->
            if (result != mCurrentResult) {
                // Any request for the previous result is dropped, so its page can no longer be
                // appended to the new list.
                mDisposable?.run {
                    mDisposable = null
                    dispose()
                }
                mCurrentResult = result
                mCurrentQuery = result.query
                mCurrentScope = result.scope
                mCurrentPage = null
                mAdapter?.run {
                    // The list is emptied and paging marked ended until the first page arrives;
                    // the page handler then sets endOfDataSeen from page.isLast.
                    endOfDataSeen = true
                    items = ImmutableList.of()
                }
                updateFilterBadge()
                fetchNextPage()
            }
        })
        searchViewModel.suggestions.observe(viewLifecycleOwner, Observer { result ->
            suggestionAdapter.items = result
            // The keyboard is toggled once, when the first suggestions arrive.
            if (!mSuggestionsInitiallyLoaded) {
                mSuggestionsInitiallyLoaded = true
                val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })
        // Clearing focus fires the focus listener in initToolBar, which hides the suggestions and
        // this scrim.
        binding.scrim.setOnClickListener {
            binding.searchBar.clearFocus()
        }
        val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()
        // Acts only when the wanted ad state differs from the current one. With ads turned off,
        // the screen is disposed and set to null; with ads turned on, a new "search" screen is
        // created.
        val hadAds = mAdScreen != null
        val hasAds = contentPermissions.showAdvertisements
        if (hadAds != hasAds) {
            if (!hasAds) {
                val adScreen = mAdScreen
                if (adScreen != null) {
                    mAdScreen = null
                    adScreen.dispose()
                }
            } else if (mAdScreen == null) {
                mAdScreen = adManager
                    .newScreen("search")
            }
            // Passes the new screen, or null, to an existing adapter; a later adapter takes it in
            // initRecyclerView.
            mAdapter?.adScreen = mAdScreen
        }
    }

    /**
     * setQuery with submit true goes through onQueryTextSubmit, where submitSearch sees the query
     * equal this value and tracks it as a recent query.
     */
    fun onSuggestionSelected(suggestion: String) {
        mLastSelectedSuggestion = suggestion
        binding.searchBar.setQuery(suggestion, true)
    }

    /**
     * Deletion runs on the io scheduler; its outcome is not observed here. New suggestions arrive
     * through the suggestions LiveData.
     */
    fun onSuggestionDeleted(suggestion: String) {
        searchViewModel
            .removeSuggestion(suggestion)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun initToolBar() {
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar below the status bar, whose height MainActivity provides.
        params.topMargin = MainActivity.statusBarHeight
        binding.toolbar.layoutParams = params

        binding.searchBar.apply {
            // Suggestions and scrim are visible exactly while the field has focus.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.suggestionRecycler.visibility = View.VISIBLE
                    binding.scrim.visibility = View.VISIBLE
                } else {
                    binding.suggestionRecycler.visibility = View.GONE
                    binding.scrim.visibility = View.GONE
                }
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    binding.searchBar.clearFocus()
                    // Empty queries and a repeat of the current query are not submitted; focus is
                    // cleared in every case, which hides the suggestions.
                    if (query != null && query.isNotEmpty() && query != mCurrentQuery) {
                        submitSearch(query = query)
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every edit updates the suggestion prefix; null becomes the empty string.
                    searchViewModel.setSuggestionPrefix(newText ?: "")
                    return false
                }
            })
        }

        binding.btnFilter.setOnClickListener {
            showScopeSelection()
        }

        binding.btnCancel.setOnClickListener {
            dismissSearch()
        }


        // Remove search src text left padding to align with search icon
        // & show "lato" font for hint text.
        binding.searchBar.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            ?.apply {
                // A missing font resource leaves the default typeface.
                try {
                    typeface = ResourcesCompat.getFont(context, R.font.lato)
                } catch (e: Resources.NotFoundException) {
                    /* do nothing */
                }
                setHintTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                // Text size, 22 on tablets and 16 otherwise, is given in scaled pixels.
                textSize = if (systemUtils.isTablet()) 22f else 16f
                setPadding(paddingStart, paddingTop, 0, paddingBottom)
            }

        binding.searchBar.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
            ?.apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

        binding.searchBar.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)
            ?.apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(0, 0, 0, 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

        // focus edit text field & displays keyboard directly when fragment starts
        if(mAdapter == null) binding.searchBar.isIconified = false
    }

    private fun initTablet() {
        if (systemUtils.isTablet()) {
            // On tablets the search box and suggestion list are as wide as the portrait width
            // minus 80dp.
            val tabletViewWidth4SearchBox =
                systemUtils.getTabletPortraitWidth() - systemUtils.convertDpToPx(80)
            binding.searchBar.layoutParams.run {
                width = tabletViewWidth4SearchBox
            }
            binding.suggestionRecycler.layoutParams.run {
                width = tabletViewWidth4SearchBox
            }
            binding.searchBar.requestLayout()
        }
    }

    private fun showScopeSelection() {
        // Only a changed scope triggers a search, and it reuses the current query through
        // submitSearch's default.
        SelectSearchScopeDialog(mCurrentScope) {
            if (it != mCurrentScope) {
                submitSearch(
                    scope = it
                )
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Plays the reveal backwards, from the full radius to 0 over 350 ms, using the same centre and
     * radius formula as the opening animation.
     */
    private fun dismissSearch(){
        binding.searchBar.clearFocus()

        // get the center for the clipping circle
        val cx = arguments?.getInt("cx") ?: 0
        val cy = arguments?.getInt("cy") ?: 0

        // get the final radius for the clipping circle
        val finalRadius = max(view?.measuredWidth ?: 0, view?.measuredHeight ?: 0) / 2 + max(((view?.measuredWidth ?: 0) - cx), ((view?.measuredHeight ?: 0) - cy))

        val anim = ViewAnimationUtils.createCircularReveal(view,
            cx,
            cy,
            finalRadius.toFloat(),
            0f
        )
            .apply {
                duration = 350
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // some work after animation end
                        view?.visibility = View.GONE
                        // Pops the "searchFragment" entry and everything above it, then restores
                        // the default status bar; this requires the host to be a MainActivity.
                        parentFragmentManager.popBackStack("searchFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        (activity as MainActivity).setDefaultStatusBar()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        anim.start()
    }

    /**
     * Shows or dismisses the shared loading dialog as the view model's busy state changes.
     */
    private fun showProgress(isBusy: Boolean) {
        if (isBusy) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    private fun updateFilterBadge() {
        // The badge is shown only when the search covers all available channels instead of the
        // selected ones.
        binding.badgeFilter.visibility = when (mCurrentScope) {
            SearchScope.SELECTED_CHANNELS -> View.GONE
            SearchScope.AVAILABLE_CHANNELS -> View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        // The adapter starts with the stored channels, bookmarks and ad screen and with
        // endOfDataSeen false; a recreated view only re-attaches it.
        if (mAdapter == null) {
            mAdapter = SearchResultAdapter(systemUtils).apply {
                onBroadcastSelected = requireMainActivity()::onBroadcastSelected
                onNextPageRequested = ::fetchNextPage
                channels = mChannels
                adScreen = mAdScreen
                adChoices = this@SearchFragment.adChoices
                endOfDataSeen = false
                bookmarkIds = mBookmarkIds
            }
        }
        // A new layout manager is attached on every view creation, since the adapter may outlive
        // the previous view.
        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Defaults let a scope change reuse the current query, and a query change reuse the current
     * scope.
     */
    private fun submitSearch(
        query: String = mCurrentQuery,
        scope: SearchScope = mCurrentScope
    ) {
        val cleanedQuery = query.trim()
        // An all-blank query does nothing; with an empty current query, a scope change also does
        // nothing.
        if (cleanedQuery.isNotEmpty()) {
            // Compared before trimming. A suggestion "abc" submitted as "abc" counts as a recent
            // query, while a typed " abc" does not.
            val byRecentQuery = mLastSelectedSuggestion == query
            mLastSelectedSuggestion = ""
            mDisposable?.run {
                mDisposable = null
                dispose()
            }
            // Results come back through the result observer, not as a return value.
            searchViewModel.search(cleanedQuery, scope)
            // The untrimmed query is what gets tracked.
            ga4Tracker.trackSearch(query, byRecentQuery)
        }
    }

    fun fetchNextPage() {
        // While a request is running, further calls return at once, so at most one page request
        // exists at a time.
        if (mDisposable == null) {
            // Takes the next page when one has been loaded, else the first page of the current
            // result; with neither, nothing is subscribed and mDisposable stays null.
            mDisposable = (mCurrentPage?.next() ?: mCurrentResult?.fetch())?.run {
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }?.subscribe({ page ->
                mDisposable = null
                // Worked out before mCurrentPage is replaced, since the null check is how the
                // first page is recognised.
                val isFirstPage = mCurrentPage == null
                mCurrentPage = page
                // Only an empty first page shows the no-broadcasts text.
                binding.txtNoBroadcasts.visibility = if (page.data.isEmpty() && isFirstPage) View.VISIBLE else View.GONE
                mAdapter?.run {
                    endOfDataSeen = page.isLast
                    addItems(page.data)
                }
            }, { e ->
                mDisposable = null
                // On failure the guard is cleared so a later call can retry; the error toast is
                // shown only while a context is attached.
                context?.run { toast(MessageUtils.getErrorMessage(e)) }
            })
        }
    }

    /**
     * Same closing animation as dismissSearch, but the caller's onEnd does the removal instead of
     * this fragment popping the back stack.
     */
    override fun onBackPressed(onEnd: () -> Unit) {
        // get the center for the clipping circle
        val cx = arguments?.getInt("cx") ?: 0
        val cy = arguments?.getInt("cy") ?: 0

        // get the final radius for the clipping circle
        val finalRadius = max(view?.measuredWidth ?: 0, view?.measuredHeight ?: 0) / 2 + max(((view?.measuredWidth ?: 0) - cx), ((view?.measuredHeight ?: 0) - cy))

        val anim: Animator = ViewAnimationUtils.createCircularReveal(view,
            cx,
            cy,
            finalRadius.toFloat(),
            0f
        )
            .apply {
                duration = 350
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // some work after animation end
                        view?.visibility = View.GONE
                        onEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        anim.start()
    }

    override fun onDestroyView() {
        // Dismissed with the view so the dialog does not stay on screen without it.
        if (dialog.isShowing) dialog.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The request and ad screen are released with the fragment, not its view, matching the
        // adapter's lifetime.
        mDisposable?.run {
            mDisposable = null
            dispose()
        }
        mAdScreen?.run {
            mAdScreen = null
            dispose()
        }
        super.onDestroy()
    }
}

/**
 * Gives the current params to action and assigns whatever it returns back to the view.
 */
fun View.modifyLayoutParams(action: (ViewGroup.LayoutParams) -> ViewGroup.LayoutParams) {
    this.layoutParams = action(layoutParams)
}
