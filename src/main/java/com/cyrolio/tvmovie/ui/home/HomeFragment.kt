/*
 * Home screen that hosts the Hot7 and News child fragments declared in its layout frames and shows
 * the current guide date in its header. It wires the toolbar buttons to navigation on the main
 * activity. Both children are suspended when the fragment pauses or is hidden. An interstitial for
 * the Hot7 ad unit is requested when the fragment resumes or becomes visible. The screen view it
 * reports depends on which children are present.
 */
package com.cyrolio.tvmovie.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.HOT7_AD_UNIT
import com.cyrolio.tvmovie.advertising.NEWS_AD_UNIT
import com.cyrolio.tvmovie.databinding.FragmentHomeBinding
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.timeline.formatEEDDMMMM
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.ui.navigation.Screen
import com.cyrolio.tvmovie.ui.news.NewsFragment
import com.cyrolio.tvmovie.utils.TimeUtils

import java.time.LocalDate

class HomeFragment : BaseFragment(), Screen {

    private lateinit var binding: FragmentHomeBinding

    private var mHot7Fragment: Hot7Fragment? = null
    private var mNewsFragment: NewsFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `as?` yields null if a frame holds no fragment or one of another type; every later child
        // call is null-safe because of this.
        mHot7Fragment = childFragmentManager.findFragmentById(R.id.hot7_frame) as? Hot7Fragment
        mNewsFragment = childFragmentManager.findFragmentById(R.id.news_frame) as? NewsFragment

        // Bound to the view lifecycle, so header updates stop when the view is destroyed.
        Now.epg.localDate.observe(viewLifecycleOwner) { date: LocalDate ->
            binding.homeDate.text = date.formatEEDDMMMM()
        }

        initView()

        // Asks for window insets to be dispatched again to the freshly created view.
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Shared by pause and hide so both children stop their work in either case.
     */
    fun onSuspend() {
        mHot7Fragment?.onSuspend()
        mNewsFragment?.onSuspend()
    }

    override fun onPause() {
        super.onPause()
        onSuspend()
    }

    override fun onResume() {
        super.onResume()

        requestInterstitial(HOT7_AD_UNIT)
    }

    /**
     * Hiding or showing via fragment transactions does not trigger `onPause` or `onResume`, so
     * both are handled here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onSuspend()
        } else {
            requestInterstitial(HOT7_AD_UNIT)
        }
    }

    override fun onPageSelected() {
        super.onPageSelected()

        mHot7Fragment?.showFAB()
    }

    override fun initView() {
        binding.toolbar.btnFavorite.setSingleClickListener {
            mainActivity?.openFavorite()
        }
        binding.toolbar.button2015.setSingleClickListener {
            mainActivity?.openOverview(TimeUtils.getDate2015())
        }
        binding.toolbar.buttonNow.setSingleClickListener {
            mainActivity?.openOverview(TimeUtils.getDateCurrent())
        }
        // Passes the button's centre in parent coordinates; width and height use integer division,
        // e.g. x = 100, width 41 gives 100 + 20 = 120.
        binding.toolbar.btnSearch.setOnClickListener {
            mainActivity?.onSearchSelected(it.x + (it.width / 2), it.y + (it.height / 2))
        }
    }

    /**
     * Hot7 takes precedence: News is tracked only when Hot7 is absent, and nothing is tracked if
     * both are null.
     */
    override fun trackAppearance() {
        if (mHot7Fragment != null) {
            ivwTracker.track("TVMm_Hot7")
            ga4Tracker.screenView("Hot7", HOT7_AD_UNIT, "TVMm_Hot7")
        }
        if (mHot7Fragment == null && mNewsFragment != null) {
            ivwTracker.track("TVMm_News")
            ga4Tracker.screenView("News", NEWS_AD_UNIT, "TVMm_News")
        }
    }
}
