/*
 * Hosts the news screen: it shows the current EPG date, sends toolbar clicks to the main
 * activity's navigation and manages a child NewsFragment in the news frame. Leaving the screen, by
 * pause or by being hidden, suspends that child. Resuming or being shown again calls
 * requestInterstitial with the news ad unit. Both paths must stay paired, because hiding and
 * showing a fragment do not by themselves trigger onPause or onResume.
 */
package com.cyrolio.tvmovie.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertising.NEWS_AD_UNIT
import com.cyrolio.tvmovie.databinding.FragmentNewsScreenBinding
import com.cyrolio.tvmovie.extensions.setSingleClickListener
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.timeline.formatEEDDMMMM
import com.cyrolio.tvmovie.ui.base.BaseFragment
import com.cyrolio.tvmovie.ui.main.mainActivity
import com.cyrolio.tvmovie.ui.main.requestInterstitial
import com.cyrolio.tvmovie.ui.navigation.Screen
import com.cyrolio.tvmovie.utils.TimeUtils

class NewsScreenFragment : BaseFragment(), Screen {

    private lateinit var binding: FragmentNewsScreenBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The date label follows Now.epg.localDate through viewLifecycleOwner, so the observation ends
     * with the view, not with the fragment. The 2015 and now buttons open the overview at the
     * dates TimeUtils returns. Each call goes through mainActivity, which is nullable, so a click
     * does nothing while it is absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Now.epg.localDate
                .observe(viewLifecycleOwner) { date -> binding.homeDate.text = date.formatEEDDMMMM() }
        binding.toolbar.button2015.setSingleClickListener {
            mainActivity?.openOverview(TimeUtils.getDate2015())
        }
        binding.toolbar.buttonNow.setSingleClickListener {
            mainActivity?.openOverview(TimeUtils.getDateCurrent())
        }
        // Search is opened from the centre of the clicked button
        binding.toolbar.btnSearch.setOnClickListener { clicked ->
            clicked.run { mainActivity?.onSearchSelected(x + width / 2, y + height / 2) }
        }
        binding.toolbar.btnFavorite.setSingleClickListener { mainActivity?.openFavorite() }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The as? cast makes this a no-op when the news frame holds no NewsFragment or holds another
     * fragment type.
     */
    fun onSuspend() {
        (childFragmentManager.findFragmentById(R.id.news_frame) as? NewsFragment)?.onSuspend()
    }

    override fun onPause() {
        super.onPause()
        onSuspend()
    }

    override fun onResume() {
        super.onResume()
        requestInterstitial(NEWS_AD_UNIT)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) { onSuspend() } else { requestInterstitial(NEWS_AD_UNIT) }
    }

    override fun trackAppearance() {
        ivwTracker.track("TVMm_News")
        ga4Tracker.screenView("News", NEWS_AD_UNIT, "TVMm_News")
    }
}
