/*
 * Base fragment that keeps a local copy of content permissions from an injected provider's
 * LiveData and records screen views with the IVW and GA4 trackers. Observation of permissions is
 * bound to the view lifecycle: it starts in onViewCreated and is removed in onDestroyView, so a
 * recreated view registers afresh. Screen tracking runs through onCustomResume, called when the
 * view is created and whenever the fragment is shown again.
 */
package com.cyrolio.tvmovie.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cyrolio.pur.ContentPermissions
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.tracking.IvwTracker
import com.cyrolio.tvmovie.tracking.ScreenTrackingInfo
import com.cyrolio.tvmovie.tracking.trackScreenView
import com.cyrolio.tvmovie.ui.main.MainActivity
import com.cyrolio.tvmovie.utils.Settings
import com.cyrolio.tvmovie.utils.SystemUtils
import com.cyrolio.utils.Option
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    /**
     * Null means not observing; the null check prevents registering twice.
     */
    private var mContentPermissionsObserver: Observer<ContentPermissions>? = null
    private val mContentPermissionsProvider by inject<ContentPermissions.Provider>()

    protected val systemUtils by inject<SystemUtils>()
    protected val settings by inject<Settings>()
    protected val ga4Tracker by inject<GA4Tracker>()
    protected val ivwTracker by inject<IvwTracker>()

    /**
     * Starts empty and is replaced only when the provider emits a different value.
     */
    private var mContentPermissions = ContentPermissions.empty

    val contentPermissions: ContentPermissions
        get() = mContentPermissions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startObservingContentPermissionChanges()

        // Track the screen as soon as the view exists
        onCustomResume()
    }

    override fun onDestroyView() {
        stopObservingContentPermissionChanges()

        super.onDestroyView()
    }

    private fun startObservingContentPermissionChanges() {
        if (mContentPermissionsObserver == null) {
            mContentPermissionsObserver =
                Observer<ContentPermissions> { newValue ->
                    if (newValue != mContentPermissions) {
                        mContentPermissions = newValue
                        onContentPermissionsChanged()
                    }
                }
            // viewLifecycleOwner throws if no view exists, so this must run no earlier than
            // onViewCreated.
            mContentPermissionsProvider.contentPermissions.observe(
                viewLifecycleOwner,
                mContentPermissionsObserver!!
            )
        }
    }

    private fun stopObservingContentPermissionChanges() {
        if (mContentPermissionsObserver != null) {
            mContentPermissionsProvider.contentPermissions.removeObserver(mContentPermissionsObserver!!)
            // Clearing the field lets the next onViewCreated register a new observer.
            mContentPermissionsObserver = null
        }
    }

    protected open fun onContentPermissionsChanged() {
    }

    open fun onPageSelected() {

    }

    protected open val isOverlayFragment = false

    /**
     * Hiding and showing a fragment does not resume it, so the screen is tracked again here when
     * it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            onCustomResume()
        }
    }

    open fun onCustomResume() {
        trackScreen()
    }

    protected fun recordScreenViewEvents() {
        // With the default empty tracking info nothing is recorded; subclasses override
        // getTrackingInfo to supply a screen.
        getTrackingInfo().forEach { recordScreenViewEvents(it) }
    }

    protected fun recordScreenViewEvents(trackingInfo: ScreenTrackingInfo) {
        ivwTracker.trackScreenView(trackingInfo)
        ga4Tracker.trackScreenView(trackingInfo)
    }

    protected open fun trackScreen() {
        recordScreenViewEvents()
    }

    protected open fun getTrackingInfo(): Option<ScreenTrackingInfo> {
        return Option.empty
    }

    protected open fun initView() {
    }

    protected fun getMainActivity(): MainActivity? {
        // Gives null when detached or hosted by another activity, whereas requireMainActivity
        // throws.
        return activity as? MainActivity
    }

    protected fun requireMainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }
}
