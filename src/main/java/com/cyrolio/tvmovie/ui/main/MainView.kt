/*
 * What MainPresenter needs from its screen: context, broadcast opening, browser links.
 */
package com.cyrolio.tvmovie.ui.main

import android.content.Context
import com.cyrolio.tvmovie.data.Broadcast

interface MainView {

    fun context(): Context?
    fun onBroadcastSelected(broadcast: Broadcast)
    fun openURLInBrowser(url: String)

}
