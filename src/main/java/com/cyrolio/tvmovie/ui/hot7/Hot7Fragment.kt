/*
 * Shows a list of broadcasts in a RecyclerView through Hot7Adapter, built from Hot7ViewModel's
 * broadcasts plus the latest channel snapshot and trailer set, which are cached in fields.
 * onViewCreated wires everything in order: it replaces the ad screen, registers the LiveData
 * observers, builds the adapter, sets up the list and registers a connection listener, which
 * onDestroyView removes. The ad screen is created or disposed as content permissions change, and
 * it is invalidated on pause or hide. After a reconnect with an empty list, the main activity's
 * floating button is shown so the user can trigger a refresh.
 */
package com.cyrolio.tvmovie.ui.hot7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolio.advertising.AdManager
import com.cyrolio.tvmovie.databinding.FragmentHot7Binding
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.main.adManager
import com.cyrolio.tvmovie.ui.views.MarginItemDecoration
import com.cyrolio.tvmovie.utils.ConnectionListener
import com.cyrolio.tvmovie.utils.ConnectionUtils
import com.cyrolio.tvmovie.utils.MessageUtils
import com.cyrolio.tvmovie.utils.convertDpToPx
import com.google.common.collect.ImmutableSet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class Hot7Fragment : BaseFragment() {

    private lateinit var binding: FragmentHot7Binding
    private val channelsProvider: ChannelSnapshot.Provider by inject()
    private val hot7ViewModel: Hot7ViewModel by viewModel()
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Built in onViewCreated after the channel and trailer observers are registered, so those
     * observers reach it through safe calls.
     */
    private var mViewAdapter: Hot7Adapter? = null
    /**
     * Set only by onConnected when the adapter has no items; the button click and onDisconnected
     * clear it.
     */
    private var shouldShowFAB = false

    /**
     * The button is shown only while the fragment is RESUMED; in any other state with the flag
     * set, the call leaves the button as it is. A click refreshes the ViewModel and hides the
     * button again.
     */
    fun showFAB() {
        val fab = getMainActivity()?.fab
        if (shouldShowFAB) {
            if (this.lifecycle.currentState == Lifecycle.State.RESUMED) {
                fab?.setOnClickListener {
                    hot7ViewModel.refresh()
                    shouldShowFAB = false
                    fab?.hide()
                }
                fab?.show()
            }

        } else {
            fab?.hide()
        }

    }

    /**
     * Latest channel and trailer values, kept so each broadcasts update can pass them to
     * setElements together with the new list.
     */
    private var mChannels: ChannelSnapshot = ChannelSnapshot.empty
    private var mTrailers: Set<String> = ImmutableSet.of()
    private val mScrollListener = ScrollListener()
    private var mAdScreen: AdManager.Screen? = null
    private var mLastError: Throwable? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHot7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment outlives its view, so a screen left from an earlier view is disposed before
        // a new one is made.
        mAdScreen?.dispose()
        mAdScreen = if (contentPermissions.showAdvertisements) {
            adManager.newScreen("hot7")
        } else null

        viewManager = LinearLayoutManager(context)

        channelsProvider.snapshot.observe(viewLifecycleOwner, Observer {
            mChannels = it
            mViewAdapter?.channels = it
        })

        hot7ViewModel.trailers.observe(viewLifecycleOwner, Observer {
            mTrailers = it
            mViewAdapter?.trailers = it
        })

        mViewAdapter = Hot7Adapter().apply {
            adScreen = mAdScreen
            onItemSelected = requireMainActivity()::onBroadcastSelected
        }

        hot7ViewModel.lastError.observe(viewLifecycleOwner, Observer { maybeError ->
            val error: Throwable? = maybeError.getOrNull()
            // mLastError outlives the view, so when LiveData redelivers the same error to a
            // recreated view no second toast appears; a null value resets it, so a later error
            // shows again.
            if (error != mLastError) {
                mLastError = error
                if (mLastError != null) {
                    val message = MessageUtils.getErrorMessage(mLastError!!)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
        hot7ViewModel.broadcasts.observe(viewLifecycleOwner, Observer {
            mViewAdapter?.setElements(it, mChannels, mTrailers)
        })

        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = viewManager
            adapter = mViewAdapter
            addOnScrollListener(mScrollListener)
            val marginPx = requireContext().convertDpToPx(24)
            addItemDecoration(MarginItemDecoration(t = marginPx))
        }

        ConnectionUtils.registerListener(connectionListener)
    }

    override fun onDestroyView() {
        // onViewCreated registers the listener again for the next view.
        ConnectionUtils.unregisterListener(connectionListener)
        super.onDestroyView()
    }

    override fun onContentPermissionsChanged() {
        super.onContentPermissionsChanged()
        // When ads are turned off, the adapter is detached from the screen before the screen is
        // disposed, so the adapter never holds a disposed screen. When ads are turned on and no
        // screen exists, a new one is created and handed to the adapter.
        if (!contentPermissions.showAdvertisements) {
            if (mAdScreen != null) {
                mViewAdapter?.adScreen = null
                val adScreen: AdManager.Screen? = mAdScreen
                if (adScreen != null) {
                    mAdScreen = null
                    adScreen.dispose()
                }
            }
        } else {
            if (mAdScreen == null) {
                mAdScreen = adManager.newScreen("hot7")
                mViewAdapter?.adScreen = mAdScreen
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onSuspend()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onSuspend()
        }
    }

    /**
     * Called from both onPause and onHiddenChanged, since a hidden fragment may stay resumed.
     */
    fun onSuspend() {
        mAdScreen?.invalidate()
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {

        // Moves the blue background up together with the scrolled list content.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The offset is the total distance scrolled in pixels: after scrolling 300 px, the
            // background sits at -300, moving one to one with the content.
            val parallaxTranslation = recyclerView.computeVerticalScrollOffset().toFloat()
            binding.backgroundBlue.translationY = -parallaxTranslation
        }
    }

    private val connectionListener = object : ConnectionListener {
        override fun onConnected() {
            mViewAdapter?.let {
                // An empty adapter after reconnecting means no broadcasts were loaded, so a manual
                // refresh is offered.
                if (it.itemCount == 0) {
                    shouldShowFAB = true
                    showFAB()
                }
            }
        }

        override fun onDisconnected() {
            // Only clears the flag, so the next showFAB call hides the button.
            shouldShowFAB = false
        }
    }
}
