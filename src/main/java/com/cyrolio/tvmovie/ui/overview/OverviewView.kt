/*
 * Callbacks an overview screen gives for ads, its context and channel selection.
 */
package com.cyrolio.tvmovie.ui.overview

import android.content.Context

interface OverviewView {

    fun refreshAds()
    fun context() : Context?
    fun onChannelSelected(channelId: Int, broadcastId: String?)

}
