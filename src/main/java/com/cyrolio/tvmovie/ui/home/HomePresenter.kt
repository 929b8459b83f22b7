/*
 * Builds the home screen's pager adapter with two tabs, Hot 7 and then News.
 */
package com.cyrolio.tvmovie.ui.home

import androidx.fragment.app.FragmentManager

import com.cyrolio.tvmovie.ui.base.BasePresenter
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment
import com.cyrolio.tvmovie.ui.news.NewsFragment

import common.ViewPagerAdapter

class HomePresenter() : BasePresenter<HomeView>() {

    fun getViewAdapter(manager: FragmentManager): ViewPagerAdapter {
        // Each call creates new fragment instances, so every adapter owns its own pages.
        val adapter = ViewPagerAdapter(manager)
        adapter.addFragment(Hot7Fragment(), "Hot 7")
        adapter.addFragment(NewsFragment(), "News")
        return adapter
    }

}
