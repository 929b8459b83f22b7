/*
 * Shows a paged list of news articles in a RecyclerView with swipe-to-refresh. Paging data from
 * the view model is handed to the adapter on the view's lifecycle, and the adapter's load-state
 * listener stops the refresh spinner once a refresh ends. An ad screen is created or disposed as
 * content permissions change, and it is invalidated on pause, hide, suspend and refresh. Scrolling
 * moves a background view up by the list's vertical scroll offset.
 */
package com.cyrolio.tvmovie.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.databinding.FragmentNewsBinding
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.utils.isWideDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFragment: BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val mViewModel: PagingNewsViewModel by viewModel()
    private lateinit var binding: FragmentNewsBinding
    lateinit var mViewManager: RecyclerView.LayoutManager
    private lateinit var mViewAdapter: PagingNewsAdapter
    private var mAdScreen: AdManager.Screen? = null
    private val mScrollListener = ScrollListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes a screen left from an earlier view before making a new one, because
        // onViewCreated runs again each time the view is recreated.
        mAdScreen?.dispose()
        mAdScreen = if (contentPermissions.showAdvertisements) adManager.newScreen("news") else null

        mViewManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener(this)

        mViewAdapter = PagingNewsAdapter(requireContext().isWideDisplay()).apply {
            onClickHandler = requireMainActivity()::onArticleSelected
            addLoadStateListener {
                // Both NotLoading and Error count as not loading, so a failed refresh also stops
                // the spinner.
                if (!it.refresh.loading) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }

        binding.recyclerView.run {
            setHasFixedSize(false)
            layoutManager = mViewManager
            adapter = mViewAdapter

            addOnScrollListener(mScrollListener)
        }

        // Passing the view lifecycle ties submission to that lifecycle, so the data stops going to
        // the adapter once the view is destroyed.
        mViewModel.pageData.observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycle
                .let { mViewAdapter.submitData(it, pagingData) }
        }
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()

        if (!contentPermissions.showAdvertisements) {
            // The view model's reference is cleared first, and mAdScreen is set to null before
            // dispose, so neither keeps pointing at a disposed screen.
            if (mAdScreen != null) {
                mViewModel.adScreen = null
                mAdScreen?.let {
                    mAdScreen = null
                    it.dispose()
                }
            }
        } else if (mAdScreen == null) {
            // Only one screen is created, and it is shared by the fragment and the view model.
            mViewModel.adScreen = adManager.newScreen("news").also { mAdScreen = it }
        }
    }

    /**
     * The when covers all three LoadState subclasses, so it needs no else branch.
     */
    private val LoadState.loading: Boolean
        get() = when(this) {
            is LoadState.Loading -> true
            is LoadState.NotLoading -> false
            is LoadState.Error -> false
        }

    override fun onCustomResume() {
        // The base resume handling runs only on tablets and is skipped on other devices.
        if (systemUtils.isTablet()) {
            super.onCustomResume()
        }
    }

    override fun onPause() {
        super.onPause()
        mAdScreen?.invalidate()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            mAdScreen?.invalidate()
        }
    }

    fun onSuspend() {
        mAdScreen?.invalidate()
    }

    override fun onRefresh() {
        mAdScreen?.invalidate()
        // Reloads from the first page. The load-state listener set in onViewCreated clears the
        // spinner when the reload ends.
        mViewAdapter.refresh()
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        val layoutManager: LinearLayoutManager by lazy { mViewManager as LinearLayoutManager }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollY = recyclerView.computeVerticalScrollOffset()
            // For example, an offset of 300 px gives a translationY of -300, so the background
            // moves up in step with the list. backgroundBlue is nullable, so the move is skipped
            // when the view is null.
            binding.backgroundBlue?.translationY =-scrollY.toFloat()
        }
    }
}
